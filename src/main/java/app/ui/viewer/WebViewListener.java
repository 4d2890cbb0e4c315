/*
 * Callback interface whose one method takes a WebViewFragment as its event.
 */
package app.ui.viewer;

import com.dordefen.menupilot.ui.common.instructionFileViewer.WebViewFragment;

public interface WebViewListener {
  void onWebViewEvent(WebViewFragment event) ;
}
