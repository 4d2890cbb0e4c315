/*
 * Opens the popup menu for a batch when a row's menu icon is tapped. It inflates batch_menu on a
 * context themed with CustomPopUpStyle and anchors it to the holder's menuIcon. The delete entry
 * is shown only for locally added batches, and the delete, rename and save-as-copy titles are
 * replaced with localised text. Item taps go to a BatchMenuItemClickListener built from the
 * adapter's listener, this row's position and its batch. A new menu and a new item listener are
 * created on each click, so nothing is kept between openings.
 */
package app.batch.listeners;

import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;

import com.dordefen.menupilot.R;
import com.dordefen.menupilot.batch.BatchPrintAdapter;
import com.dordefen.menupilot.common.SharedDataViewModel;
import com.dordefen.menupilot.model.BatchItemList;

import kotlin.jvm.internal.Intrinsics;

public final class BatchItemMenuClickListener implements View.OnClickListener {
    public final BatchItemList batch;
    public final BatchPrintAdapter.BatchItemViewHolder holder;
    public final int position;

    public final BatchPrintAdapter adapter;

    public BatchItemMenuClickListener(BatchPrintAdapter batchPrintAdapter, BatchPrintAdapter.BatchItemViewHolder batchItemViewHolder, int i, BatchItemList batchItemList) {
        this.adapter = batchPrintAdapter;
        this.holder = batchItemViewHolder;
        this.position = i;
        this.batch = batchItemList;
    }

    @Override
    public final void onClick(View view) {
        BatchPrintAdapter batchPrintAdapter = this.adapter;
        BatchPrintAdapter.BatchItemViewHolder batchItemViewHolder = this.holder;
        int i = this.position;
        BatchItemList batchItemList = this.batch;
        Intrinsics.checkNotNullParameter(batchPrintAdapter, "this$0");
        Intrinsics.checkNotNullParameter(batchItemViewHolder, "$holder");
        Intrinsics.checkNotNullParameter(batchItemList, "$batch");
        BatchPrintAdapter.BatchPrintListener batchPrintListener = batchPrintAdapter.listener;
        ImageView imageView = batchItemViewHolder.menuIcon;
        // Wrapping the activity in a ContextThemeWrapper gives the popup CustomPopUpStyle without
        // changing the activity's own theme.
        androidx.appcompat.view.ContextThemeWrapper themedContext = new androidx.appcompat.view.ContextThemeWrapper(batchPrintAdapter.activity, R.style.CustomPopUpStyle);
        PopupMenu popupMenu = new PopupMenu(themedContext, imageView);
        popupMenu.getMenuInflater().inflate(R.menu.batch_menu, popupMenu.getMenu());
        // Delete is visible only when batchIsLocallyAdded is exactly the string "true". Null,
        // "false", "TRUE" or any other value hides it, because the comparison is a case-sensitive
        // equals.
        Boolean bool = false;
        String str = batchItemList.batchIsLocallyAdded;
        if (str != null) {
            bool = Intrinsics.areEqual(str, "true");
        }
        popupMenu.getMenu().findItem(R.id.iv_delete).setVisible(bool);
        MenuItem findItem = popupMenu.getMenu().findItem(R.id.iv_delete);
        SharedDataViewModel sharedDataViewModel = batchPrintAdapter.sharedDataViewModel;
        // Each title is looked up by a key that matches the string resource's name, and the
        // resource text is passed along with it.
        String string = batchPrintAdapter.activity.getString(R.string.batch_detail_delete_batch);
        Intrinsics.checkNotNullExpressionValue(string, "activity.getString(R.str…atch_detail_delete_batch)");
        findItem.setTitle(sharedDataViewModel.getLocalisedString("batch_detail_delete_batch", string));
        MenuItem findItem2 = popupMenu.getMenu().findItem(R.id.iv_rename);
        SharedDataViewModel sharedDataViewModel2 = batchPrintAdapter.sharedDataViewModel;
        String string2 = batchPrintAdapter.activity.getString(R.string.batch_detail_rename_batch);
        Intrinsics.checkNotNullExpressionValue(string2, "activity.getString(R.str…atch_detail_rename_batch)");
        findItem2.setTitle(sharedDataViewModel2.getLocalisedString("batch_detail_rename_batch", string2));
        MenuItem findItem3 = popupMenu.getMenu().findItem(R.id.iv_save_copy);
        SharedDataViewModel sharedDataViewModel3 = batchPrintAdapter.sharedDataViewModel;
        String string3 = batchPrintAdapter.activity.getString(R.string.save_as_copy);
        Intrinsics.checkNotNullExpressionValue(string3, "activity.getString(R.string.save_as_copy)");
        findItem3.setTitle(sharedDataViewModel3.getLocalisedString("save_as_copy", string3));
        // The item listener is attached before show, so the first tap is already routed.
        popupMenu.setOnMenuItemClickListener(new BatchMenuItemClickListener(batchPrintListener, i, batchItemList));
        popupMenu.show();
    }

}
