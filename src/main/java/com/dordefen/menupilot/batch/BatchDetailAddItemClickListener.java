/*
 * Confirms the add-item dialog of BatchDetailFragment. It reads the category, item name and item
 * id the fragment holds as selection state. A category must be chosen first, then an item; each
 * missing step shows its own localised toast and leaves the dialog open. When both are set, a
 * coroutine adds the item to the batch, the three selection fields are reset, and the dialog
 * closes.
 */
package com.dordefen.menupilot.batch;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dordefen.MPExtentionKt;
import com.dordefen.menupilot.R;

import androidx.appcompat.app.AppCompatDialog;



import kotlin.jvm.internal.Intrinsics;

public final class BatchDetailAddItemClickListener implements View.OnClickListener {
    public final androidx.appcompat.app.AlertDialog dialog;
    public final BatchDetailFragment fragment;

    @Override
    public final void onClick(View view) {
        BatchDetailFragment detailFragment = this.fragment;
        androidx.appcompat.app.AlertDialog customDialog = this.dialog;
        Intrinsics.checkNotNullParameter(detailFragment, "this$0");
        Intrinsics.checkNotNullParameter(customDialog, "$customDialog");
        // The category counts as chosen only if selectedCategory is non-empty; an empty string
        // produces the first toast.
        boolean categoryEmpty = true;
        if (detailFragment.selectedCategory.length() > 0) {
            categoryEmpty = false;
        }
        if (categoryEmpty) {
            FragmentActivity activity = detailFragment.getActivity();
            if (activity != null) {
                MPExtentionKt.makeStatusToast(detailFragment.getSharedDataViewModel().getLocalisedString("batch_add_item_select_category", detailFragment.getString(R.string.batch_add_item_select_category)),
                        activity, false);
            }
        } else if (!(detailFragment.selectedItemName.length() > 0)) {
            FragmentActivity activity = detailFragment.getActivity();
            if (activity != null) {
                MPExtentionKt.makeStatusToast(detailFragment.getSharedDataViewModel().getLocalisedString("batch_add_item_select_item", detailFragment.getString(R.string.please_select_item)), activity, false);
            }
        } else {
            // The name and id are copied to locals before the fields are cleared below, so the
            // coroutine still receives the chosen item.
            String itemName = detailFragment.selectedItemName;
            String itemId = detailFragment.selectedItemId;
            kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
            // Uses the Default dispatcher and a standalone scope; the add runs independently of
            // the dialog.
            kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(dispatcher), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                        (scope, continuation) -> AddNewItemToBatchCoroutineKt.addNewItemToBatch(detailFragment, itemId, itemName, continuation));
            // Clearing the selection right after launching means the next add starts from nothing,
            // and the dialog closes without waiting for the add to finish.
            detailFragment.selectedItemName = "";
            detailFragment.selectedCategory = "";
            detailFragment.selectedItemId = "";
            customDialog.dismiss();
        }
    }

    public BatchDetailAddItemClickListener(BatchDetailFragment fragment, androidx.appcompat.app.AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }
}
