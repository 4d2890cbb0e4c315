/*
 * Runs when the user confirms a delete in the batch detail screen's dialog. With deleteAll true it
 * deletes the fragment's selected item ids from the current batch; with it false it deletes the
 * whole batch. Either way it shows a loader with a delete animation, hands the request to the
 * batch view model, dismisses the confirmation dialog, and one second later posts a follow-up
 * runnable, different for each branch, to the main thread. The fragment's batchId must be set
 * beforehand, or the click throws after the loader is already on screen.
 */
package app.batch.listeners;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.emoji2.text.l_2;
import androidx.emoji2.text.m_2;

import com.dordefen.menupilot.R;
import com.dordefen.menupilot.batch.BatchDetailFragment;
import com.dordefen.menupilot.ui.common.progress.CustomProgressDialog;
import com.dordefen.menupilot.viewmodel.BatchViewModel;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class BatchDeleteClickListener implements View.OnClickListener {
    /**
     * True sends the fragment's selected item ids for deletion; false deletes the batch identified
     * by batchId.
     */
    public final boolean deleteAll;
    public final BatchDetailFragment fragment;
    public final AlertDialog dialog;

    public BatchDeleteClickListener(boolean deleteAll, BatchDetailFragment fragment, AlertDialog dialog) {
        this.deleteAll = deleteAll;
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        boolean deleteAll = this.deleteAll;
        BatchDetailFragment fragment = this.fragment;
        AlertDialog customDialog = this.dialog;
        BatchDetailFragment.Companion ignored = BatchDetailFragment.Companion;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(customDialog, "$customDialog");
        if (deleteAll) {
            // The loader is shown before the view-model call, so it is already visible while the
            // deletion request runs.
            CustomProgressDialog loader = fragment.getLoader();
            // The loader text comes from m_2.a, given the fragment, the string resource, its key
            // and the shared data view model.
            String loaderMessage = m_2.a(fragment, R.string.deleting_batch_items, "getString(R.string.deleting_batch_items)", fragment.getSharedDataViewModel(), "deleting_batch_items");
            CustomProgressDialog.showLoader(loader, loaderMessage, R.raw.delete_animation, null, false, null, 20);
            BatchViewModel batchViewModel = fragment.getBatchViewModel();
            ArrayList<String> arrayList = fragment.selectedItemIds;
            String batchId = fragment.batchId;
            if (batchId == null) {
                Intrinsics.throwUninitializedPropertyAccessException("batchId");
                throw null;
            }
            // Only the ids in selectedItemIds are removed, scoped to this batch.
            batchViewModel.deleteSelectedBatchItems(arrayList, batchId);
        } else {
            CustomProgressDialog loader2 = fragment.getLoader();
            String loaderMsg = m_2.a(fragment, R.string.deleting_batch, "getString(R.string.deleting_batch)", fragment.getSharedDataViewModel(), "deleting_batch");
            CustomProgressDialog.showLoader(loader2, loaderMsg, R.raw.delete_animation, null,
               false, null, 20);
            BatchViewModel batchViewModel2 = fragment.getBatchViewModel();
            String batchId = fragment.batchId;
            if (batchId == null) {
                Intrinsics.throwUninitializedPropertyAccessException("batchId");
                throw null;
            }
            batchViewModel2.deleteBatch(batchId);
        }
        // The confirmation dialog is dismissed only after the loader is up and the request has
        // been handed off.
        customDialog.dismiss();

        if (deleteAll) {
            // After a 1000 ms delay on the main looper, the item path runs FragmentRunnable with 0
            // and the batch path runs l_2 with 1.
            new Handler(Looper.getMainLooper()).postDelayed(new FragmentRunnable(fragment, 0), 1000);
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(new l_2(fragment, 1), 1000);
        }
    }
}
