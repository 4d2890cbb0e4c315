package app.ui.listeners;

import android.view.View;

import com.dordefen.menupilot.ui.dialogfrags.AddItemDialogFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Copies nameInput into nameCopyInput on every focus change, gaining or losing. Any edit made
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
        int i = AddItemDialogFragment.DEFAULT_INT;
        Intrinsics.checkNotNullParameter(addItemDialogFragment, "this$0");
        addItemDialogFragment.getBinding().nameCopyInput.setText(String.valueOf(addItemDialogFragment.getBinding().nameInput.getText()));
    }
}
