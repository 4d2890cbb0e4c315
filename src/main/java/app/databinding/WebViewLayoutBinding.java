package app.databinding;

import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

/**
 * Plain holder for the web view card layout. All five references are fixed at construction and
 * declared non-null. contentBinding holds a nested NoDataBinding rather than a single view.
 */
@SuppressWarnings("unchecked")
public final class WebViewLayoutBinding {

    @NonNull public final CardView cardView;
    @NonNull public final TextView textView;
    @NonNull
    public final NoDataBinding contentBinding;
    @NonNull public final RelativeLayout relativeLayout;
    @NonNull public final WebView webView;

    public WebViewLayoutBinding(@NonNull CardView cardView, @NonNull TextView textView, @NonNull NoDataBinding contentBinding, @NonNull RelativeLayout relativeLayout, @NonNull WebView webView) {
        this.cardView = cardView;
        this.textView = textView;
        this.contentBinding = contentBinding;
        this.relativeLayout = relativeLayout;
        this.webView = webView;
    }

}
