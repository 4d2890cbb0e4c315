/*
 * Reloads a batch by asking the fragment's batch view model for the batch whose id the fragment
 * holds. Being a Runnable, it can be posted to a Handler. The fragment's batchId must be set by
 * the time run executes, or run throws.
 */
package app.batch.listeners;

import com.dordefen.menupilot.batch.BatchDetailFragment;
import com.dordefen.menupilot.viewmodel.BatchViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class BatchRefreshRunnable implements Runnable {
    public final BatchDetailFragment fragment;

    public BatchRefreshRunnable(BatchDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        BatchDetailFragment fragment = this.fragment;
        BatchViewModel batchViewModel = fragment.getBatchViewModel();
        String batchId = fragment.batchId;
        if (batchId == null) {
            Intrinsics.throwUninitializedPropertyAccessException("batchId");
            throw null;
        }
        batchViewModel.getBatchDataById(batchId);
    }
}
