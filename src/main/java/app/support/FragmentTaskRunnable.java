/*
 * Runs one of several deferred UI actions on the object passed at construction, picked by
 * $r8$classId. Id 1 finishes a batch deletion, 2 resets a PDF image's zoom, and 3 replays a recipe
 * fragment's pending video search. Any other id resumes a barcode scanner's camera preview. The
 * last branch is the only one that skips the non-null check on its target.
 */
package app.support;

import com.dordefen.MPExtentionKt;
import com.dordefen.menupilot.R;
import com.dordefen.menupilot.batch.BatchPrintFragment;
import com.dordefen.menupilot.common.SharedDataViewModel;
import com.dordefen.menupilot.ui.common.progress.CustomProgressDialog;
import com.dordefen.menupilot.ui.common.instructionFileViewer.PdfViewerFragment;
import com.dordefen.menupilot.ui.recipe.RecipeFragment;
import com.dordefen.menupilot.util.BarcodeScannerFragment;
import com.dordefen.menupilot.util.TouchImageView;

import java.util.Collections;

import me.dm7.barcodescanner.zbar.ZBarScannerView;

import app.databinding.PhotoPreviewBinding;

public final /* synthetic */ class FragmentTaskRunnable implements Runnable {
    private final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;

    public /* synthetic */ FragmentTaskRunnable(Object obj, int classId) {
        this.$r8$classId = classId;
        this.f$0 = obj;
    }

    @Override
    public final void run() {
        switch (this.$r8$classId) {
            case 1:
                BatchPrintFragment batchPrintFragment = (BatchPrintFragment) this.f$0;
                int index = BatchPrintFragment.DEFAULT_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(batchPrintFragment, "this$0");
                CustomProgressDialog customProgressDialog = batchPrintFragment.progressDialog;
                // A progressDialog that is still null here raises the uninitialized-property error
                // under the name loader. The throw after it is never reached, because that call
                // itself throws.
                if (customProgressDialog == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("loader");
                    throw null;
                }
                customProgressDialog.dismiss();
                SharedDataViewModel sharedDataViewModel = batchPrintFragment.getSharedDataViewModel();
                String message = batchPrintFragment.getString(R.string.batch_deleted_successfully);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.batch_deleted_successfully)");
                // The toast text is looked up by the key delete_batch_successfully, with the
                // resource string passed alongside it. The true flag matches the other success
                // toasts in this code, while the error toasts pass false.
                MPExtentionKt.makeStatusToast(sharedDataViewModel.getLocalisedString("delete_batch_successfully", message), batchPrintFragment.requireActivity(), true);
                return;
            case 2:
                PdfViewerFragment pdfViewerFragment = (PdfViewerFragment) this.f$0;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pdfViewerFragment, "this$0");
                PhotoPreviewBinding binding = pdfViewerFragment.binding;
                // checkNotNull throws a NullPointerException when binding is null, so the zoom
                // reset needs the fragment's binding to be set at the moment it runs.
                kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
                TouchImageView touchImageView = binding.imagePdfContent;
                // The zoom is set to the view's own minScale, with 0.5f and 0.0f as the next two
                // arguments, and the view's current scale type is kept.
                touchImageView.setZoom(touchImageView.minScale, 0.5f, 0.0f, touchImageView.getScaleType());
                return;
            case 3:
                RecipeFragment recipeFragment = (RecipeFragment) this.f$0;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recipeFragment, "this$0");
                recipeFragment.videosFragment.search(recipeFragment.searchQuery, true);
                // The query is emptied once it has been used, the same way the instruction search
                // handles it, so running this again would search for an empty string.
                recipeFragment.searchQuery = "";
                return;
            default:
                BarcodeScannerFragment barcodeScannerFragment = (BarcodeScannerFragment) this.f$0;
                ZBarScannerView zBarScannerView = barcodeScannerFragment.scannerView;
                // The fragment becomes the scanner's result handler again and the preview resumes.
                zBarScannerView.resumeCameraPreview(barcodeScannerFragment);
                return;
        }
    }
}
