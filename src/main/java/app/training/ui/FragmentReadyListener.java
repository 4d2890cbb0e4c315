/*
 * Callback interface that receives a TrainingInstructionFragment once it is reported ready.
 */
package app.training.ui;

import com.dordefen.menupilot.ui.training.TrainingInstructionFragment;

public interface FragmentReadyListener {
    void onFragmentReady(TrainingInstructionFragment fragment);
}
