/*
 * Checks the add-item dialog before the user picks items for a batch. A click reads the batch
 * detail fragment's add-item dialog binding, its selected category and its home items. When a name
 * is typed, a category is chosen and home items exist, it opens a category-item picker dialog;
 * otherwise it shows a localized status toast. The fragment's dialog binding must be set before
 * any click, or the click throws before any check runs.
 */
package app.batch.listeners;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.dordefen.MPExtentionKt;
import com.dordefen.menupilot.R;
import com.dordefen.menupilot.batch.BatchDetailFragment;
import com.dordefen.menupilot.ui.dialogfrags.MPDialogFragment;

import app.databinding.RenameDialogBaseBinding;
import kotlin.jvm.internal.Intrinsics;

public final class BatchAddItemClickListener implements View.OnClickListener {
    /**
     * This fragment's dialog binding, selected category and home items drive every check, and the
     * fragment itself is handed to the picker dialog.
     */
    public final BatchDetailFragment fragment;

    public BatchAddItemClickListener(BatchDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        BatchDetailFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        RenameDialogBaseBinding renameDialogBaseBinding = fragment.dialogBindingAddItem;
        if (renameDialogBaseBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialogBindingAddItem");
            throw null;
        }
        CharSequence charSequence = renameDialogBaseBinding.currentBatchName.getText();
        String str = "getString(R.string.batch_add_item_select_category)";
        String item_name = "batch_add_item_select_category";
        // Null or zero-length text fails this check, but text of only spaces passes, since the
        // length is not taken after trimming.
        if (!(charSequence == null || charSequence.length() <= 0)) {
            // An empty selectedCategory string means no category has been chosen yet.
            if (fragment.selectedCategory.length() > 0) {
                if (!fragment.homeItems.isEmpty()) {
                    // The picker is built with the CategoryItem type, the fragment's home items as
                    // its entries and the fragment itself as a further argument.
                    DialogFragment dialogFragment = new MPDialogFragment(MPDialogFragment.DialogType.CategoryItem, null, fragment.homeItems, fragment, null);
                    FragmentManager fragmentManager = fragment.getParentFragmentManager();
                    // The dialog is shown through the parent fragment manager under the tag
                    // "dialog".
                    dialogFragment.show(fragmentManager.beginTransaction(), "dialog");
                } else {
                    FragmentActivity activity = fragment.getActivity();
                    // A fragment that is no longer attached has no activity, so the toast is
                    // skipped without any message.
                    if (activity != null) {
                        MPExtentionKt.makeStatusToast(fragment.getSharedDataViewModel().getLocalisedString("no_items", fragment.getString(R.string.no_items)), activity, false);
                    }
                }
            } else {
                FragmentActivity activity2 = fragment.getActivity();
                if (activity2 != null) {
                    MPExtentionKt.makeStatusToast(fragment.getSharedDataViewModel().getLocalisedString(item_name, fragment.getString(R.string.batch_add_item_select_category)), activity2, false);
                }
            }
        } else {
            FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
                // The empty-name path shows the same localized select-category message as the
                // missing-category path above.
                MPExtentionKt.makeStatusToast(fragment.getSharedDataViewModel().getLocalisedString(item_name, fragment.getString(R.string.batch_add_item_select_category)), activity, false);
            }
        }
    }
}
