/*
 * Handles a long press on one row of the batch details list. On an editable list it turns
 * selection mode on. Then, while selection is on, it reports the row's position and item id to the
 * adapter's listener with true, where a plain tap passes false.
 */
package app.batch.listeners;

import android.view.View;

import com.dordefen.menupilot.batch.BatchDetailsAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class BatchItemLongClickListener implements View.OnLongClickListener {
    public final BatchDetailsAdapter adapter;
    public final int position;

    public BatchItemLongClickListener(BatchDetailsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        BatchDetailsAdapter adapter = this.adapter;
        int position = this.position;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        // A long press switches an editable list into selection mode.
        if (adapter.editable && !adapter.selectionEnabled) {
            adapter.selectionEnabled = true;
        }

        if (adapter.selectionEnabled) {
            adapter.listener.onItemChanged(position, adapter.items.get(position).itemId, true);
        }
        // Returning true marks the long press as consumed, even on a non-editable list where
        // nothing else happened.
        return true;
    }
}
