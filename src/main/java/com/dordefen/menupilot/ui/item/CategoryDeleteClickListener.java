/*
 * Handles the confirm tap of a delete-category dialog on the item home screen. It closes the
 * dialog, asks the item view model to delete the fragment's selected category, and shows a delete
 * progress indicator while an activity is attached. A main-thread task posted for 2000 ms later
 * hides the progress and reloads the category tabs using the captured name.
 */
package com.dordefen.menupilot.ui.item;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.dordefen.MPExtentionKt;
import com.dordefen.menupilot.MainActivity;

import androidx.appcompat.app.AppCompatDialog;


import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryDeleteClickListener implements View.OnClickListener {
    public final androidx.appcompat.app.AlertDialog dialog;
    public final ItemHomeFragment fragment;
    public final String categoryId;
    public final String categoryName;

    public CategoryDeleteClickListener(androidx.appcompat.app.AlertDialog dialog, ItemHomeFragment fragment, String categoryId, String categoryName) {
        this.dialog = dialog;
        this.fragment = fragment;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
    }

    @Override
    public final void onClick(View v) {
        androidx.appcompat.app.AlertDialog customDialog = dialog;
        final ItemHomeFragment this$0 = fragment;
        final String categoryId = this.categoryId;
        final String categoryName = this.categoryName;
        // Kotlin null checks on the captured values; a null one throws before the dialog is
        // dismissed or anything is deleted.
        Intrinsics.checkNotNullParameter(customDialog, "$customDialog");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(categoryId, "$categoryId");
        Intrinsics.checkNotNullParameter(categoryName, "$categoryName");
        customDialog.dismiss();
        final ItemHomeViewModel itemHomeViewModel = this$0.getItemViewModel();
        Objects.requireNonNull(itemHomeViewModel);
        // Starts the deletion of the category the dialog was opened for, in a coroutine
        itemHomeViewModel.deleteCategory(this$0.getSelectedCategory());
        // The fragment may already be detached when the button is tapped, and requireActivity
        // would then throw, so progress is shown only while an activity is present.
        if (this$0.getActivity() != null) {
            // Both lambdas do nothing and just return Unit.
            MPExtentionKt.showProgress(this$0.requireActivity(), MainActivity.ProgressType.DeleteCategory, false, false, () -> kotlin.Unit.INSTANCE, () -> kotlin.Unit.INSTANCE);
        }
        // This runs a fixed 2000 ms later on the main thread, not when the deletion finishes: the
        // progress goes and the tabs reload without the deleted category.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            // Checked again inside the delayed task because the fragment can detach during the
            // wait; the cast assumes the host activity is MainActivity.
            if (this$0.getActivity() != null) {
                ((MainActivity) this$0.requireActivity()).dismissProgress();
            }
            // Runs whether or not an activity was found, using the name captured when the listener
            // was built.
            this$0.reloadCategories(categoryName);
        }, 2000L);
    }
}
