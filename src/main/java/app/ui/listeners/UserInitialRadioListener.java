/*
 * Keeps the user-initial field enabled only while the checked radio button's label contains Use
 * Different, checked case-sensitively on every selection change. The checked button is found by id
 * within the group, and the fragment's binding must be set whenever the selection changes.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.databinding.PrintSettingsBinding2;

import com.dordefen.menupilot.ui.dialogfrags.UserInitialDialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class UserInitialRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final UserInitialDialogFragment fragment;

    public UserInitialRadioListener(UserInitialDialogFragment userInitialDialogFragment) {
        this.fragment = userInitialDialogFragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i2) {
        UserInitialDialogFragment userInitialDialogFragment = this.fragment;
        Intrinsics.checkNotNullParameter(userInitialDialogFragment, "this$0");
        // When the group is cleared the id is -1, no view matches, and the not-null check throws.
        View checkedView = radioGroup.findViewById(i2);
        Intrinsics.checkNotNullExpressionValue(checkedView, "group.findViewById(checkedId)");
        TextView radioButton = (RadioButton) checkedView;
        PrintSettingsBinding2 printSettingsBinding = userInitialDialogFragment.binding;
        Intrinsics.checkNotNull(printSettingsBinding);
        View view = printSettingsBinding.edtUserInitial;
        CharSequence text = radioButton.getText();
        Intrinsics.checkNotNullExpressionValue(text, "radio.text");
        // Any other label, including one worded differently, disables the field.
        view.setEnabled(kotlin.text.StringsKt.contains(text, "Use Different", false));
    }
}
