package app.ui.listeners;

import android.view.View;

import com.dordefen.menupilot.ui.dialogfrags.AddItemDialogFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Copies the item name into the name on the label on every focus change, gaining or losing. Any edit made
 * directly in the copy field is overwritten.
 */
public final class ItemFocusChangeListener implements View.OnFocusChangeListener {
    public final AddItemDialogFragment fragment;

    public ItemFocusChangeListener(AddItemDialogFragment addItemDialogFragment) {
        this.fragment = addItemDialogFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        AddItemDialogFragment addItemDialogFragment = this.fragment;
        int i = AddItemDialogFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(addItemDialogFragment, "this$0");
        addItemDialogFragment.getBinding().itemNameOnLabelEdit.setText(String.valueOf(addItemDialogFragment.getBinding().itemNameEdit.getText()));
    }
}
