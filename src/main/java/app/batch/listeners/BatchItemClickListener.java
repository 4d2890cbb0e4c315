/*
 * Handles a plain tap on one row of the batch details list. It acts only while the adapter is in
 * selection mode, passing the row's position and item id to the adapter's listener with false. A
 * tap outside selection mode does nothing.
 */
package app.batch.listeners;

import android.view.View;

import com.dordefen.menupilot.batch.BatchDetailsAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class BatchItemClickListener implements View.OnClickListener {
    public final BatchDetailsAdapter adapter;
    public final int position;

    public BatchItemClickListener(BatchDetailsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        BatchDetailsAdapter adapter = this.adapter;
        int position = this.position;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        if (adapter.selectionEnabled) {
            adapter.listener.onItemChanged(position, adapter.items.get(position).itemId, false);
        }
    }
}
