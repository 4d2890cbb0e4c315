package app.trace;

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

/**
 * The dispatch kinds that R8 merged into app.support.FragmentTaskRunnable from Room (its invalidation tracker's refresh task). They call the library's obfuscated private
 * members, which have no public form, so this file stays out of the build; the app's kinds stay in
 * FragmentTaskRunnable.
 */
public final class FragmentTaskRunnableInternals {
    public int kind;
    public Object target;
    public Object obj;

    public final void run() {
        switch (kind) {
            case 0:
                ((androidx.room.c_2) obj).l.a();
                Collections.emptyList();
                return;
        }
    }
}
