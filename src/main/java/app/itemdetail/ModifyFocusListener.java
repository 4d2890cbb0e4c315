/*
 * Copies the item name field into the on-label name field each time focus changes on the view this
 * listener is attached to.
 */
package app.itemdetail;

import android.view.View;

import com.dordefen.menupilot.ui.itemDetail.ItemDetailModifyFragment;

import app.databinding.SettingsBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ModifyFocusListener implements View.OnFocusChangeListener {
    public final ItemDetailModifyFragment fragment;

    public ModifyFocusListener(ItemDetailModifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View view, boolean b) {
        ItemDetailModifyFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");

        SettingsBinding binding = fragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        // The focus flag is ignored, so the copy runs both when focus is gained and when it is
        // lost, overwriting the label name with the item name each time.
        binding.etItemNameOnLabel.setText(binding.etItemName.getText());
    }
}
