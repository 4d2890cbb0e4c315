/*
 * Wraps a LinearLayout root and the AdvancedWebView inside it. The static bind method builds the
 * wrapper from an already inflated view.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.dordefen.menupilot.R;
import com.dordefen.menupilot.util.AdvancedWebView;

public final class WebViewContainerBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AdvancedWebView webView;

  public WebViewContainerBinding(@NonNull LinearLayout rootView,
      @NonNull AdvancedWebView webView) {
    this.root = rootView;
    this.webView = webView;
  }

  /** Binds fragment_new_ticket: its root and the web view inside it. */
  @NonNull
  public static WebViewContainerBinding bind(@NonNull View root) {
    // The cast throws ClassCastException if root is not a LinearLayout. If there is no web_view
    // child, findViewById yields null, which is stored as the webView field.
    return new WebViewContainerBinding((LinearLayout) root, root.findViewById(R.id.web_view));
  }
}
