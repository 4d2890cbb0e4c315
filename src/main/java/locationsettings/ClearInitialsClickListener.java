/*
 * Clears the saved user initials when a dialog's confirm button is tapped. Both the initials and
 * their saved date-time are overwritten with empty strings in the fragment's shared preferences. A
 * success toast is shown if the fragment still has an activity, and the dialog is dismissed in
 * every case.
 */
package locationsettings;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dordefen.MPExtentionKt;
import com.dordefen.menupilot.ui.settings.location.LocationConfigurationFragment;

import androidx.appcompat.app.AppCompatDialog;

import kotlin.jvm.internal.Intrinsics;

public final class ClearInitialsClickListener implements View.OnClickListener {
    public final androidx.appcompat.app.AlertDialog dialog;

    public final LocationConfigurationFragment fragment;

    public ClearInitialsClickListener(LocationConfigurationFragment locationConfigurationFragment, androidx.appcompat.app.AlertDialog customDialog) {

        this.fragment = locationConfigurationFragment;
        this.dialog = customDialog;
    }

    @Override
    public final void onClick(View view) {
        LocationConfigurationFragment locationConfigurationFragment = this.fragment;
        androidx.appcompat.app.AlertDialog customDialog = this.dialog;
        Intrinsics.checkNotNullParameter(locationConfigurationFragment, "this$0");
        Intrinsics.checkNotNullParameter(customDialog, "$customDialog");
        // Writing empty strings leaves both keys present, so readers get "" rather than a missing
        // value.
        locationConfigurationFragment.getSharedPreferences().saveString("user_initial_name", "");
        locationConfigurationFragment.getSharedPreferences().saveString("SP_USER_INITIALS_SAVED_DATE_TIME", "");
        // A detached fragment has no activity. In that case the toast is skipped, but the dialog
        // still closes.
        FragmentActivity activity = locationConfigurationFragment.getActivity();
        if (activity != null) {
            MPExtentionKt.makeStatusToast("User Initials cleared successfully", activity, true);
        }
        customDialog.dismiss();
    }

}
