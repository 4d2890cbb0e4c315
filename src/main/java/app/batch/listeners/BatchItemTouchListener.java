/*
 * Handles touches on a batch detail row. On finger release, while selection mode is on, it reports
 * the row with false as the last flag. It works with BatchItemLongClickListener2 through the
 * adapter's printDisabled flag. For example, a long press sets printDisabled, so its release sends
 * nothing and only clears the flag. A later plain tap on row 5 then sends onItemChanged(5, id,
 * false).
 */
package app.batch.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.dordefen.menupilot.batch.BatchDetailsAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class BatchItemTouchListener implements View.OnTouchListener {
    public final int position;

    public final BatchDetailsAdapter adapter;

    public BatchItemTouchListener(BatchDetailsAdapter batchDetailsAdapter, int i) {

        this.adapter = batchDetailsAdapter;
        this.position = i;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        BatchDetailsAdapter adapter = this.adapter;
        int i = this.position;
        Intrinsics.checkNotNullParameter(adapter, "this$0");

        Integer action;
        // A null event gives no action, so nothing is reported and the flag is left unchanged.
        if (motionEvent == null) {
            action = null;
        } else {
            action = motionEvent.getAction();
        }
        // Action 1 is ACTION_UP
        if (action != null && action.intValue() == 1) {
            if (!adapter.printDisabled && adapter.selectionEnabled) {
                adapter.listener.onItemChanged(i, adapter.items.get(i).itemId, false);
            }
            adapter.printDisabled = false;
        }
        // The event is passed on to the view's own handling so that click and long-click detection
        // still run. With no view, the event is reported as consumed.
        return view != null ? view.onTouchEvent(motionEvent) : true;
    }

}
