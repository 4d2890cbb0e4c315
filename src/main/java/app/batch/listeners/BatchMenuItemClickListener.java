/*
 * Sends a tap on the batch popup menu to the batch print listener according to the item id. Delete
 * goes to onItemRemove, rename goes to onItemDuplicate, and save-as-copy goes to onItemEdit. Each
 * call receives the batch captured when the menu was opened.
 */
package app.batch.listeners;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.dordefen.menupilot.R;
import com.dordefen.menupilot.batch.BatchPrintAdapter;
import com.dordefen.menupilot.model.BatchItemList;

import kotlin.jvm.internal.Intrinsics;

public final class BatchMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final BatchItemList batch;
    public final BatchPrintAdapter.BatchPrintListener listener;
    public final int position;

    public BatchMenuItemClickListener(BatchPrintAdapter.BatchPrintListener batchPrintListener, int i, BatchItemList batchItemList) {
        this.listener = batchPrintListener;
        this.position = i;
        this.batch = batchItemList;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        BatchPrintAdapter.BatchPrintListener batchPrintListener = this.listener;
        BatchItemList batchItemList = this.batch;
        Intrinsics.checkNotNullParameter(batchPrintListener, "$mListener");
        Intrinsics.checkNotNullParameter(batchItemList, "$batch");
        // An id that matches none of the three does nothing, but true is still returned, so every
        // item tap is reported as handled.
        int itemId = menuItem.getItemId();
        if (itemId != R.id.iv_delete) {
            if (itemId != R.id.iv_rename) {
                if (itemId == R.id.iv_save_copy) {
                    batchPrintListener.onItemEdit(batchItemList);
                }
            } else {
                batchPrintListener.onItemDuplicate(batchItemList);
            }
        } else {
            batchPrintListener.onItemRemove(batchItemList);
        }
        return true;
    }
}
