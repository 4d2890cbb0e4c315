/*
 * Runnable that opens the web viewer for a training instruction. When there is no downloaded HTML
 * and no network, it shows a localised status toast instead. Otherwise it builds a Bundle with the
 * same four entries as the PDF path plus the downloaded HTML, and navigates along the
 * trainingInstr_to_webVeiwer action.
 */
package app.training.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.dordefen.MPExtentionKt;
import com.dordefen.MPUtils;
import com.dordefen.menupilot.R;
import com.dordefen.menupilot.common.SharedDataViewModel;
import com.dordefen.menupilot.data.model.entitymodel.TrainingInstruction;
import com.dordefen.menupilot.ui.training.TrainingInstructionFragment;

import kotlin.Pair;

import androidx.navigation.fragment.NavHostFragment;

public final class OpenWebViewerRunnable implements Runnable {
    public final TrainingInstruction instruction;
    public final TrainingInstructionFragment fragment;

    @Override
    public final void run() {
        TrainingInstruction instruction = this.instruction;
        TrainingInstructionFragment fragment = this.fragment;
        String downloadedHtml = instruction.getDownloadedHtmlText();
        // A null downloaded copy is treated as empty, so the single length check below covers both
        // cases.
        if (downloadedHtml == null) {
            downloadedHtml = "";
        }
        // Without a downloaded copy the page can only be opened online
        if (downloadedHtml.length() == 0 && !MPUtils.INSTANCE.isNetworkAvailable()) {
            // The activity is null when the fragment is detached; the toast is then skipped and
            // the runnable does nothing.
            FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
                SharedDataViewModel model = fragment.getSharedDataViewModel();
                // Resource text passed as the fallback for the internet_connection key in the
                // shared view model's lookup.
                String fallback = fragment.getString(R.string.internet_connection);
                MPExtentionKt.makeStatusToast(model.getLocalisedString("internet_connection", fallback), activity, false);
            }
        } else {
            // Reached whenever a downloaded copy exists (even offline) or the network is
            // available.
            Pair[] pairs = new Pair[5];
            pairs[0] = new Pair<>("INSTRUCTION_TYPE", "training");
            Integer id = instruction.getInstructionId();
            pairs[1] = new Pair<>("INSTRUCTION_ID", id);
            String title = instruction.getInstructionTitle();
            pairs[2] = new Pair<>("WEB_TITLE", title);
            String htmlUrl = instruction.getHtmlText();
            pairs[3] = new Pair<>("HTML_URL", htmlUrl);
            // Holds an empty string rather than null when nothing was downloaded, because null was
            // replaced above.
            pairs[4] = new Pair<>("HTML_DOWNLOADED", downloadedHtml);
            Bundle bundle = androidx.core.os.BundleKt.bundleOf(pairs);
            NavHostFragment.findNavController(fragment).navigate(R.id.trainingInstr_to_webVeiwer, bundle, null);
        }
    }

    public OpenWebViewerRunnable(TrainingInstruction instruction, TrainingInstructionFragment fragment) {
        this.instruction = instruction;
        this.fragment = fragment;
    }
}
