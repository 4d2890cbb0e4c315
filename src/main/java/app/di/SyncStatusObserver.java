/*
 * Observes either a location sync result or a category list for the main activity, depending on
 * the kind given at construction. With kind 0 it shows progress while loading; on completion it
 * dismisses the loader and toasts a localized message. Success also starts observing sync timer
 * info and requests the sync time. Any other kind stores the emitted list as the activity's
 * category list.
 */
package app.di;

import androidx.lifecycle.Observer;

import com.dordefen.MPExtentionKt;
import com.dordefen.menupilot.MainActivity;
import com.dordefen.menupilot.R;
import api.ApiResult;

import java.util.ArrayList;

public final class SyncStatusObserver implements Observer {
    public final MainActivity activity;
    public final int kind;

    public SyncStatusObserver(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                MainActivity mainActivity = this.activity;
                ApiResult apiResult = (ApiResult) obj;
                switch (apiResult.status) {
                    case LOADING:
                        MPExtentionKt.showProgress(mainActivity, MainActivity.ProgressType.SyncData, false, false, () -> kotlin.Unit.INSTANCE, () -> kotlin.Unit.INSTANCE);
                        return;
                    case SUCCESS:
                        // Each SUCCESS registers a new observer on the sync timer info, with the
                        // activity as lifecycle owner, and then asks the view model for the sync
                        // time.
                        mainActivity.getMainViewModel().getSyncTimerInfo().observe(mainActivity, new UiDataObserver(mainActivity, 0));
                        mainActivity.getMainViewModel().getSyncTime();
                        mainActivity.getLoader().dismiss();
                        // A stored admin-password-sync flag switches the success toast to the
                        // admin password message; otherwise the location sync message is shown.
                        if (mainActivity.getUserPreferences().getBooleanValue("is_for_admin_password_sync", false)) {
                            String adminMessage = mainActivity.getSharedDataViewModel().getLocalisedString("settings_admin_pw_success_message", mainActivity.getString(R.string.settings_admin_pw_success_message));
                            MPExtentionKt.makeStatusToast(adminMessage, mainActivity, true);
                            return;
                        }
                        String syncMessage = mainActivity.getSharedDataViewModel().getLocalisedString("sync_location_success", mainActivity.getString(R.string.sync_location_success));
                        MPExtentionKt.makeStatusToast(syncMessage, mainActivity, true);
                        return;
                    case FAILED:
                        mainActivity.getLoader().dismiss();
                        String errorMessage = mainActivity.getSharedDataViewModel().getLocalisedString("error", mainActivity.getString(R.string.error));
                        MPExtentionKt.makeStatusToast(errorMessage, mainActivity, false);
                        return;
                    default:
                        return;
                }
            default:
                MainActivity mainActivity2 = this.activity;
                ArrayList arrayList = (ArrayList) obj;
                // Stores the list as it is, replacing any earlier category list.
                mainActivity2.categoryList = arrayList;
                return;
        }
    }
}
