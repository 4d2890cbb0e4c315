/*
 * Delivers a chosen category to the add-category fragment's new-category listener, then dismisses
 * the fragment's dialog if it has one. The listener runs first, so it is called while the dialog
 * is still showing. A fragment without a dialog only gets the callback.
 */
package app.ui.listeners;

import android.app.Dialog;

import com.dordefen.menupilot.data.model.entitymodel.Category;
import com.dordefen.menupilot.ui.dialogfrags.AddCategorySubDialogFragment;

public final class CategorySelectRunnable implements Runnable {
    public final AddCategorySubDialogFragment fragment;
    public final Category category;

    public CategorySelectRunnable(AddCategorySubDialogFragment addCategorySubDialogFragment, Category category) {
        this.fragment = addCategorySubDialogFragment;
        this.category = category;
    }

    @Override
    public final void run() {
        AddCategorySubDialogFragment addCategorySubDialogFragment = this.fragment;
        Category category = this.category;
        addCategorySubDialogFragment.getOnNewCategoryListener().onCategoryAdded(category);
        Dialog dialog = addCategorySubDialogFragment.getDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
