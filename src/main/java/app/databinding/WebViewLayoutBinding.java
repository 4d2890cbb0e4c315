/*
 * Holds a card layout that contains a label, a nested no-data view, a container and a WebView.
 * inflate() inflates web_view_layout without attaching it, optionally adds it to parent, and then
 * calls bind(). bind() treats the root as the CardView and finds the other views by id, building
 * the nested binding from the view with id content.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.dordefen.menupilot.R;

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

    @NonNull
    public CardView getRoot() {
        // The card itself is the layout root, so getRoot() returns it and callers add or show this
        // view.
        return cardView;
    }

    @NonNull
    public static WebViewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the card itself rather than parent, which bind() needs for
        // its cast. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.web_view_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebViewLayoutBinding bind(@NonNull View root) {
        // root must be a CardView, or the cast throws ClassCastException. Any id not found under
        // root yields a null field.
        return new WebViewLayoutBinding((CardView) root, root.findViewById(R.id.text_view),
                NoDataBinding.bind(root.findViewById(R.id.content)), root.findViewById(R.id.relative_layout),
                root.findViewById(R.id.web_view));
    }
}
