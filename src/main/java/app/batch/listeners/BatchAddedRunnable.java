/*
 * Runs after a batch is added. It asks the fragment's batch view model for fresh data. Then, only
 * while the fragment still has a context, it shows a success toast whose text comes from
 * getLocalisedString, with the bundled string resource passed as the second argument.
 */
package app.batch.listeners;

import com.dordefen.MPExtentionKt;
import com.dordefen.menupilot.R;
import com.dordefen.menupilot.batch.BatchPrintFragment;
import com.dordefen.menupilot.common.SharedDataViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class BatchAddedRunnable implements Runnable {
    public final BatchPrintFragment fragment;

    public BatchAddedRunnable(BatchPrintFragment batchPrintFragment) {
        this.fragment = batchPrintFragment;
    }

    @Override
    public final void run() {
        BatchPrintFragment batchPrintFragment = this.fragment;
        int i = BatchPrintFragment.DEFAULT_INDEX;
        batchPrintFragment.getBatchViewModel().getBatchData();
        // Without a context, getString and requireActivity would throw. In that case the toast is
        // skipped, but the data request above has already been made.
        if (batchPrintFragment.getContext() != null) {
            SharedDataViewModel sharedDataViewModel = batchPrintFragment.getSharedDataViewModel();
            String string = batchPrintFragment.getString(R.string.batch_added_successfully);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.batch_added_successfully)");
            MPExtentionKt.makeStatusToast(sharedDataViewModel.getLocalisedString("batch_added_successfully", string), batchPrintFragment.requireActivity(), true);
        }
    }
}
