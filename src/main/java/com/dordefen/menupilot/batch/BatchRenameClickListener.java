/*
 * Confirms the rename dialog for a batch listed in BatchPrintFragment. A click hides the keyboard,
 * trims the new name, and passes it with the batch and the dialog to the fragment's renameBatch.
 * An empty name instead shows a localised toast, while the fragment is still attached to an
 * activity.
 */
package com.dordefen.menupilot.batch;

import android.view.View;

import com.dordefen.MPExtentionKt;
import com.dordefen.MPUtils;
import com.dordefen.menupilot.R;
import com.dordefen.menupilot.common.SharedDataViewModel;
import com.dordefen.menupilot.model.BatchItemList;


import app.databinding.RenameBatchBindingBase;

import kotlin.jvm.internal.Intrinsics;

public final class BatchRenameClickListener implements View.OnClickListener {
    public final androidx.appcompat.app.AlertDialog dialog;
    public final BatchItemList batch;
    public final BatchPrintFragment fragment;
    public final RenameBatchBindingBase binding;

    public BatchRenameClickListener(RenameBatchBindingBase binding, BatchPrintFragment fragment, BatchItemList batch, androidx.appcompat.app.AlertDialog dialog) {
            this.binding = binding;
            this.fragment = fragment;
            this.batch = batch;
            this.dialog = dialog;
        }

    @Override
    public final void onClick(View view) {
            RenameBatchBindingBase renameBinding = this.binding;
            BatchPrintFragment printFragment = this.fragment;
            BatchItemList currentBatch = this.batch;
            androidx.appcompat.app.AlertDialog customDialog = this.dialog;
            int defaultIndex = BatchPrintFragment.DEFAULT_INDEX;
            Intrinsics.checkNotNullParameter(printFragment, "this$0");
            // Throws before any work if the fragment, the batch or the dialog is null.
            Intrinsics.checkNotNullParameter(currentBatch, "$batch");
            Intrinsics.checkNotNullParameter(customDialog, "$customDialog");
            MPUtils utils = MPUtils.instance;
            Intrinsics.checkNotNullExpressionValue(view, "it");
            utils.hideKeyboard(view);
            // Whitespace-only input trims to empty and goes to the toast branch.
            String newBatchName = kotlin.text.StringsKt.trim((CharSequence) String.valueOf(renameBinding.newBatchInput.getText())).toString();
            if (newBatchName.length() > 0) {
                // The dialog is passed along, so the fragment decides when to dismiss it.
                printFragment.renameBatch(newBatchName, currentBatch, customDialog);
            } else if (printFragment.getActivity() != null) {
                SharedDataViewModel model = printFragment.getSharedDataViewModel();
                String message = printFragment.getString(R.string.please_enter_batch_name);
                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.please_enter_batch_name)");
                MPExtentionKt.makeStatusToast(model.getLocalisedString("empty_batch_name", message), printFragment.requireActivity(), false);
            }
        }
}
