/*
 * Handles a long press on a batch detail row by turning on selection mode and reporting the
 * pressed item as selected.
 */
package app.batch.listeners;

import android.view.View;

import com.dordefen.menupilot.batch.BatchDetailsAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class BatchItemLongClickListener2 implements View.OnLongClickListener {
    public final int position;

    public final BatchDetailsAdapter adapter;

    public BatchItemLongClickListener2(BatchDetailsAdapter batchDetailsAdapter, int i) {

        this.adapter = batchDetailsAdapter;
        this.position = i;
    }

    @Override
    public final boolean onLongClick(View view) {
        BatchDetailsAdapter adapter = this.adapter;
        int i = this.position;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        // Setting printDisabled tells BatchItemTouchListener to skip its finger-release report for
        // this same press. That listener then clears the flag.
        adapter.printDisabled = true;
        if (adapter.editable && !adapter.selectionEnabled) {
            adapter.selectionEnabled = true;
        }
        // Selection mode is entered only on an editable adapter. On a read-only adapter with
        // selection off, nothing is reported. Returning true consumes the long press.
        if (adapter.selectionEnabled) {
            adapter.listener.onItemChanged(i, adapter.items.get(i).itemId, true);
        }
        return true;
    }

}
