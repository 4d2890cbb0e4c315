/*
 * Runnable that opens the PDF viewer for a training instruction. It packs the instruction type,
 * id, title and HTML text into a Bundle, then navigates from the given fragment along the
 * trainingInstr_to_pdfViewer action.
 */
package app.training.ui;

import android.os.Bundle;

import com.dordefen.menupilot.R;
import com.dordefen.menupilot.data.model.entitymodel.TrainingInstruction;
import com.dordefen.menupilot.ui.training.TrainingInstructionFragment;

import kotlin.Pair;

import androidx.navigation.fragment.NavHostFragment;

public final class OpenPdfRunnable implements Runnable {
    public final TrainingInstruction instruction;
    public final TrainingInstructionFragment fragment;

    @Override
    public final void run() {
        TrainingInstruction instruction = this.instruction;
        TrainingInstructionFragment fragment = this.fragment;
        // Four entries; unlike the web viewer path, this one has no downloaded-HTML entry and no
        // network check.
        Pair[] pairs = new Pair[4];
        pairs[0] = new Pair<>("INSTRUCTION_TYPE", "training");
        Integer id = instruction.getInstructionId();
        pairs[1] = new Pair<>("INSTRUCTION_ID", id);
        String title = instruction.getInstructionTitle();
        pairs[2] = new Pair<>("WEB_TITLE", title);
        String htmlUrl = instruction.getHtmlText();
        pairs[3] = new Pair<>("HTML_URL", htmlUrl);
        // bundleOf picks a Bundle put method from each value's type, so a null id, title or URL is
        // stored as a null entry.
        Bundle bundle = androidx.core.os.BundleKt.bundleOf(pairs);
        // findNavController requires the fragment to sit inside a NavHostFragment. Passing null
        // NavOptions keeps the action's own defaults.
        NavHostFragment.findNavController(fragment).navigate(R.id.trainingInstr_to_pdfViewer, bundle, null);
    }

    public OpenPdfRunnable(TrainingInstruction instruction, TrainingInstructionFragment fragment) {
        this.instruction = instruction;
        this.fragment = fragment;
    }
}
