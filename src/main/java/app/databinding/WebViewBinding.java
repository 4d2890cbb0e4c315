/*
 * Pairs a ConstraintLayout root with a WebView; the constructor's rootLayout argument is stored in
 * the field named root.
 */
package app.databinding;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class WebViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final WebView  webView;

    public WebViewBinding(@NonNull ConstraintLayout rootLayout, @NonNull WebView webView) {
        this.root = rootLayout;
        this.webView = webView;
    }
}
