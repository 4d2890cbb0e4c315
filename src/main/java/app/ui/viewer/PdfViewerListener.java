/*
 * Callback interface whose one method takes a PdfViewerFragment as its event.
 */
package app.ui.viewer;

import com.dordefen.menupilot.ui.common.instructionFileViewer.PdfViewerFragment;

public interface PdfViewerListener {
  void onPdfViewerEvent(PdfViewerFragment event) ;
}
