/*
 * Key listener for a PDF viewer fragment that treats a released back key as leaving the viewer,
 * but only while the fragment's loader dialog is not showing. It first restores the activity's
 * content views through showContentViews and then forwards to MainActivity.onBackPressed.
 */
package app.ui.viewer;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dordefen.MPExtentionKt;
import com.dordefen.menupilot.MainActivity;
import com.dordefen.menupilot.ui.common.instructionFileViewer.PdfViewerFragment;

import kotlin.jvm.internal.Intrinsics;

// Leaves the PDF viewer when the back key is released and no loading dialog is showing
public final class PdfBackKeyListener implements View.OnKeyListener {
    /**
     * Fragment whose loader dialog and host activity are consulted on each key.
     */
    public final PdfViewerFragment pdfViewer;

    public PdfBackKeyListener(PdfViewerFragment pdfViewer) {
        this.pdfViewer = pdfViewer;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        PdfViewerFragment fragment = this.pdfViewer;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // This fires once per press, on release.
        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            Dialog dialog = fragment.getLoader().dialog;
            // A missing dialog counts as not showing; while it shows, false is returned and the
            // key is left unconsumed.
            if (dialog != null ? !dialog.isShowing() : true) {
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    MPExtentionKt.showContentViews(activity);
                    ((MainActivity) activity).onBackPressed();
                }
                // The key is consumed even when the fragment has no activity.
                return true;
            }
        }
        return false;
    }
}
