/*
 * Handles clicks for two unrelated buttons, chosen by kind. Kind 0 runs the batch delete
 * confirmation on a BatchPrintFragment, and every other kind passes a tapped training instruction
 * to its InstructionAdapter's listener. The three Object fields are cast differently for each
 * kind, so the caller must supply them in the matching order and types, or onClick fails with a
 * ClassCastException.
 */
package app.batch.listeners;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.dordefen.menupilot.R;
import com.dordefen.menupilot.batch.BatchPrintFragment;
import com.dordefen.menupilot.data.model.entitymodel.TrainingInstruction;
import com.dordefen.menupilot.model.BatchItemList;
import com.dordefen.menupilot.ui.common.progress.CustomProgressDialog;

import app.support.FragmentTaskRunnable;

import instruction.ui.InstructionAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class BatchActionClickListener implements View.OnClickListener {

    /**
     * For kind 0, primary, secondary and tertiary hold the fragment, the batch and the
     * confirmation dialog. For any other kind they hold the view holder, the adapter and the
     * instruction.
     */
    public final Object primary;

    public final Object secondary;

    public final Object tertiary;

    public final int kind;

    public BatchActionClickListener(Object primary, Object secondary, Object tertiary, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // Deletes the batch, then reloads the batch list
                final BatchPrintFragment batchPrintFragment = (BatchPrintFragment) primary;
                final BatchItemList batchItemList = (BatchItemList) secondary;
                final androidx.appcompat.app.AppCompatDialog customDialog = (androidx.appcompat.app.AlertDialog) tertiary;
                final int i = BatchPrintFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(batchPrintFragment, "this$0");
                Intrinsics.checkNotNullParameter(batchItemList, "$batch");
                Intrinsics.checkNotNullParameter(customDialog, "$customDialog");
                // The progress dialog must already be set up. When it is null, nothing is deleted
                // and the call ends in an UninitializedPropertyAccessException.
                CustomProgressDialog customProgressDialog = batchPrintFragment.progressDialog;
                if (customProgressDialog != null) {
                    String message = batchPrintFragment.getString(R.string.deleting_batch);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.deleting_batch)");
                    // Shows the delete animation, with callbacks that do nothing, before the
                    // delete is requested, so the loader is visible while the delete runs.
                    customProgressDialog.showLoader(message, R.raw.delete_animation, () -> kotlin.Unit.INSTANCE, false, () -> kotlin.Unit.INSTANCE);
                    batchPrintFragment.getBatchViewModel().deleteBatch(batchItemList.batchId);
                    customDialog.dismiss();
                    // The FragmentTaskRunnable is posted to the main thread with a one-second
                    // delay. The batch data is requested immediately on the next line, so that
                    // request does not wait for the delay.
                    new Handler(Looper.getMainLooper()).postDelayed(new FragmentTaskRunnable(batchPrintFragment, 1), 1000L);
                    batchPrintFragment.getBatchViewModel().getBatchData();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("loader");
                throw null;
            default:
                final InstructionAdapter.InstructionViewHolder instructionViewHolder = (InstructionAdapter.InstructionViewHolder) primary;
                final InstructionAdapter instructionAdapter = (InstructionAdapter) secondary;
                final TrainingInstruction trainingInstruction = (TrainingInstruction) tertiary;
                Intrinsics.checkNotNullParameter(instructionViewHolder, "$holder");
                Intrinsics.checkNotNullParameter(instructionAdapter, "this$0");
                Intrinsics.checkNotNullParameter(trainingInstruction, "$trainingInstructionObj");
                // While the not-found view shows, the listener gets
                // no instruction and true as the last flag.
                if (instructionViewHolder.notFoundView.getVisibility() == View.VISIBLE) {
                    instructionAdapter.mListener.onInstructionClick(false, null, null, true);
                    return;
                }
                // The marker match is case-sensitive. When the marker is found, the instruction's
                // own HTML text is emptied in place before it is passed on, so the change stays on
                // that object.
                if (kotlin.text.StringsKt.contains(trainingInstruction.getDownloadedHtmlText(), "/*==>SyncInstructionIsDisabled==>*/", false)) {
                    trainingInstruction.setDownloadedHtmlText("");
                }
                instructionAdapter.mListener.onInstructionClick(false, trainingInstruction, null, false);
        }

    }

}
