package app.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.dordefen.menupilot.util.AdvancedWebView;

/**
 * Plain holder for a linear layout root and its web view. There is no data binding and no view
 * model.
 */
public final class WebViewContainerBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AdvancedWebView webView;

  public WebViewContainerBinding(@NonNull LinearLayout rootView,
      @NonNull AdvancedWebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }
}
