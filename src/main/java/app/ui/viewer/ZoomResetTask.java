/*
 * Runnable that writes the fragment's stored zoomScale into the binding's imagePdfContent view and
 * then clears the fragment's pdfOpening flag.
 */
package app.ui.viewer;

import com.dordefen.menupilot.ui.common.instructionFileViewer.PdfViewerFragment;

import app.databinding.PhotoPreviewBinding;

import kotlin.jvm.internal.Intrinsics;

// Restores the saved zoom scale once the PDF has been opened
public final class ZoomResetTask implements Runnable {
    public final PdfViewerFragment pdfViewer;

    public ZoomResetTask(PdfViewerFragment pdfViewer) {
        this.pdfViewer = pdfViewer;
    }

    @Override
    public final void run() {
        PdfViewerFragment fragment = this.pdfViewer;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        PhotoPreviewBinding photoPreviewBinding = fragment.binding;
        // Throws if the fragment's binding is null when the task runs.
        Intrinsics.checkNotNull(photoPreviewBinding);
        photoPreviewBinding.imagePdfContent.setzoomScale(fragment.zoomScale);
        // Cleared only after the zoom is set, so pdfOpening stays true if the binding check
        // throws.
        fragment.pdfOpening = false;
    }
}
