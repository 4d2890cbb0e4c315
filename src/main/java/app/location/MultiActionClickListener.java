/*
 * Dispatches a click by action. With 0 it runs a positive callback and then dismisses its dialog.
 * With 1 it dismisses a progress dialog and then runs a cancel callback. With 2 it saves the user
 * initial chosen in UserInitialDialogFragment, and any other value stores a new admin password.
 * target and extra carry the objects each case casts, so they must fit the action. The second
 * constructor fixes action 1. The user-initial case writes the name and a save time to PrefsStore
 * and notifies the fragment's dialogListener.
 */
package app.location;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import app.databinding.InputDialogBaseBinding;
import app.databinding.PrintSettingsBinding2;
import app.core.PrefsStore;

import com.dordefen.MPExtentionKt;
import com.dordefen.MPUtils;
import com.dordefen.menupilot.R;
import com.dordefen.menupilot.data.model.entitymodel.UserConfiguration;
import com.dordefen.menupilot.ui.common.progress.CustomProgressDialog;
import com.dordefen.menupilot.ui.dialogfrags.UserInitialDialogFragment;
import com.dordefen.menupilot.ui.settings.admin.AdminPasswordConfigurationFragment;
import com.dordefen.menupilot.ui.settings.admin.AdminPasswordViewModel;
import com.google.android.material.button.MaterialButton;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

public final class MultiActionClickListener implements View.OnClickListener {
    /**
     * Selects the switch case. Any value other than 0, 1 or 2 falls to the admin password case.
     */
    public final int action;
    public final Object extra;
    public final Object target;

    public MultiActionClickListener(Object target, Object extra, int action) {
        this.action = action;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public void onClick(View view) {
        switch (this.action) {
            case 0:
                Function0 positiveClick = (Function0) this.target;
                AlertDialog customDialog = (AlertDialog) this.extra;
                Intrinsics.checkNotNullParameter(positiveClick, "$positiveClick");
                Intrinsics.checkNotNullParameter(customDialog, "$customDialog");
                // Callback first and dismiss second, the reverse of the cancel case below.
                positiveClick.invoke();
                customDialog.dismiss();
                return;
            case 1:
                CustomProgressDialog progressDialog = (CustomProgressDialog) this.extra;
                Function0 cancelAction = (Function0) this.target;
                Intrinsics.checkNotNullParameter(progressDialog, "this$0");
                Intrinsics.checkNotNullParameter(cancelAction, "$cancelaction");
                // Here the progress dialog is dismissed before cancelAction runs.
                progressDialog.dismiss();
                cancelAction.invoke();
                return;
            case 2:
                UserInitialDialogFragment userInitialDialogFragment = (UserInitialDialogFragment) this.target;
                // Optional preset initial. It matters only when neither radio button is checked:
                // then a non-empty value makes the click do nothing beyond hiding the keyboard.
                String str = (String) this.extra;
                int initialCode = UserInitialDialogFragment.defaultCode;
                Intrinsics.checkNotNullParameter(userInitialDialogFragment, "this$0");
                MPUtils utils = MPUtils.instance;
                PrintSettingsBinding2 printSettingsBinding2 = userInitialDialogFragment.binding;
                // binding must be non-null whenever this case runs. Each re-read below is checked
                // the same way and throws if it is null.
                Intrinsics.checkNotNull(printSettingsBinding2);
                MaterialButton materialButton = printSettingsBinding2.btnOk;
                Intrinsics.checkNotNullExpressionValue(materialButton, "binding.btnOk");
                // The keyboard is hidden on every path of this case, even when nothing is saved.
                utils.hideKeyboard(materialButton);
                // The save time is taken once from the current clock and shared by whichever
                // branch stores it.
                String savedDateTime = utils.formatMillisToDate(String.valueOf(System.currentTimeMillis()));
                PrintSettingsBinding2 printSettingsBinding22 = userInitialDialogFragment.binding;
                Intrinsics.checkNotNull(printSettingsBinding22);
                // Logged-in option: the stored name is the radio button's own label and the text
                // field is locked. The dialog is left open on this path.
                if (printSettingsBinding22.radioLoggedIn.isChecked()) {
                    // In every branch the listener gets the fragment's initialValue, not the text
                    // being saved.
                    userInitialDialogFragment.dialogListener.onNameSaved(userInitialDialogFragment.initialValue);
                    PrintSettingsBinding2 printSettingsBinding23 = userInitialDialogFragment.binding;
                    Intrinsics.checkNotNull(printSettingsBinding23);
                    printSettingsBinding23.edtUserInitial.setEnabled(false);
                    PrefsStore sharedPreferences = userInitialDialogFragment.getSharedPreferences();
                    PrintSettingsBinding2 printSettingsBinding24 = userInitialDialogFragment.binding;
                    Intrinsics.checkNotNull(printSettingsBinding24);
                    sharedPreferences.saveString("user_initial_name", printSettingsBinding24.radioLoggedIn.getText().toString());
                    userInitialDialogFragment.getSharedPreferences().saveString("SP_USER_INITIALS_SAVED_DATE_TIME", savedDateTime);
                    return;
                }
                PrintSettingsBinding2 printSettingsBinding25 = userInitialDialogFragment.binding;
                Intrinsics.checkNotNull(printSettingsBinding25);
                if (printSettingsBinding25.radioDifferent.isChecked()) {
                    PrintSettingsBinding2 printSettingsBinding26 = userInitialDialogFragment.binding;
                    Intrinsics.checkNotNull(printSettingsBinding26);
                    // The text is trimmed first, so input of only spaces counts as empty. For
                    // example, " AB " is stored as "AB".
                    String userInitialValue = kotlin.text.StringsKt.trim((CharSequence) String.valueOf(printSettingsBinding26.edtUserInitial.getText())).toString();
                    // Non-empty input saves the name and the time, notifies the listener, then
                    // dismisses. A null dialog only skips the dismiss.
                    if (userInitialValue.length() > 0) {
                        userInitialDialogFragment.getSharedPreferences().saveString("user_initial_name", userInitialValue);
                        userInitialDialogFragment.getSharedPreferences().saveString("SP_USER_INITIALS_SAVED_DATE_TIME", savedDateTime);
                        userInitialDialogFragment.dialogListener.onNameSaved(userInitialDialogFragment.initialValue);
                        Dialog dialog = userInitialDialogFragment.getDialog();
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    } else if (userInitialDialogFragment.getContext() != null) {
                        FragmentActivity activity = userInitialDialogFragment.getActivity();
                        if (activity != null) {
                            MPExtentionKt.makeStatusToast(userInitialDialogFragment.getViewModel().getLocalisedString("please_enter_user_initial", userInitialDialogFragment.getString(R.string.please_enter_user_initials)), activity, false);
                        }
                    }
                    PrintSettingsBinding2 printSettingsBinding27 = userInitialDialogFragment.binding;
                    Intrinsics.checkNotNull(printSettingsBinding27);
                    // Runs for both outcomes, so the field stays editable while the different-name
                    // option is chosen.
                    printSettingsBinding27.edtUserInitial.setEnabled(true);
                    return;
                }
                // Neither radio button is checked: the editTextName field supplies the name, but
                // only when no preset was given.
                if (str == null || str.length() == 0) {
                    PrintSettingsBinding2 printSettingsBinding28 = userInitialDialogFragment.binding;
                    Intrinsics.checkNotNull(printSettingsBinding28);
                    String userInitial = kotlin.text.StringsKt.trim((CharSequence) String.valueOf(printSettingsBinding28.editTextName.getText())).toString();
                    // Same order as above: name, time, listener, then dismiss.
                    if (userInitial.length() > 0) {
                        userInitialDialogFragment.getSharedPreferences().saveString("user_initial_name", userInitial);
                        userInitialDialogFragment.getSharedPreferences().saveString("SP_USER_INITIALS_SAVED_DATE_TIME", savedDateTime);
                        userInitialDialogFragment.dialogListener.onNameSaved(userInitialDialogFragment.initialValue);
                        Dialog dialog2 = userInitialDialogFragment.getDialog();
                        if (dialog2 != null) {
                            dialog2.dismiss();
                            return;
                        }
                        return;
                    }
                    // Empty name: the same localised prompt, which here needs only an activity.
                    FragmentActivity activity2 = userInitialDialogFragment.getActivity();
                    if (activity2 != null) {
                        MPExtentionKt.makeStatusToast(userInitialDialogFragment.getViewModel().getLocalisedString("please_enter_user_initial", userInitialDialogFragment.getString(R.string.please_enter_user_initials)), activity2, false);
                        return;
                    }
                    return;
                }
                return;
            default:
                AdminPasswordConfigurationFragment adminPasswordConfigurationFragment = (AdminPasswordConfigurationFragment) this.target;
                UserConfiguration userConfiguration = (UserConfiguration) this.extra;
                int position = AdminPasswordConfigurationFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(adminPasswordConfigurationFragment, "this$0");
                Intrinsics.checkNotNullParameter(userConfiguration, "$userConfiguration");
                // binding must be non-null here too; it is read twice in this case.
                InputDialogBaseBinding inputDialogBaseBinding = adminPasswordConfigurationFragment.binding;
                Intrinsics.checkNotNull(inputDialogBaseBinding);
                // Focus is cleared first, then the success toast is shown, and only then is the
                // password passed to the repository.
                inputDialogBaseBinding.inputField.clearFocus();
                FragmentActivity activity3 = adminPasswordConfigurationFragment.getActivity();
                if (activity3 != null) {
                    MPExtentionKt.makeStatusToast(adminPasswordConfigurationFragment.getSharedDataViewModel().getLocalisedString("settings_admin_pw_success_message", adminPasswordConfigurationFragment.getString(R.string.settings_admin_pw_success_message)), activity3, true);
                }
                AdminPasswordViewModel adminPasswordViewModel = adminPasswordConfigurationFragment.getAdminPasswordViewModel();
                int userId = userConfiguration.getId();
                InputDialogBaseBinding inputDialogBaseBinding2 = adminPasswordConfigurationFragment.binding;
                Intrinsics.checkNotNull(inputDialogBaseBinding2);
                // The password is the input field's current text, saved against the
                // configuration's id.
                String password = String.valueOf(inputDialogBaseBinding2.inputField.getText());
                Objects.requireNonNull(adminPasswordViewModel);
                adminPasswordViewModel.adminSettingRepository.updateAdminPassword(userId, password);
                return;
        }
    }

    /**
     * Fixes action 1. extra holds the progress dialog and target holds the callback, which matches
     * the casts in case 1.
     */
    public MultiActionClickListener(CustomProgressDialog progressDialog, Function0 cancelAction) {
        this.action = 1;
        this.extra = progressDialog;
        this.target = cancelAction;
    }
}
