/*
 * Observes LiveData on behalf of MainActivity in one of two modes, chosen by kind. Kind 0 follows
 * the status of a sync request: it shows progress while loading, restarts the activity on success,
 * and shows alerts on failure. Any other kind stores each non-null user configuration on the
 * activity. Each instance stays bound to one activity and one mode.
 */
package com.dordefen.menupilot;

import android.util.Log;

import androidx.lifecycle.Observer;

import com.dordefen.MPExtentionKt;
import com.dordefen.MPUtils;
import com.dordefen.menupilot.api.Status;
import com.dordefen.menupilot.data.model.entitymodel.UserConfiguration;

import api.ApiResult;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

public final class SyncStateObserver implements Observer {
    /**
     * 0 reads each value as an ApiResult and any other value reads it as a UserConfiguration, so
     * the observer must be attached to LiveData of the matching type.
     */
    public final int kind;
    public final MainActivity owner;

    public SyncStateObserver(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.owner = mainActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                MainActivity mainActivity = this.owner;
                ApiResult apiResult = (ApiResult) obj;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Status status = apiResult.status;
                Pair pair = null;
                // Set only when the success data is the pair (isInstructionDownloadSuccess,
                // false); it is passed on to restartActivity.
                boolean instructionDownloadFailed = false;
                switch (status) {
                    case LOADING:
                        MPExtentionKt.showProgress(mainActivity, MainActivity.ProgressType.SyncData, false, false, () -> kotlin.Unit.INSTANCE, () -> kotlin.Unit.INSTANCE);
                        break;
                    case SUCCESS:
                        Object successData = apiResult.data;
                        if (successData != null) {
                            Pair successPair = (Pair) successData;
                            // Both parts must match; any other payload, or none, restarts with the
                            // flag false.
                            if (Intrinsics.areEqual(successPair.getFirst(), "isInstructionDownloadSuccess") && Intrinsics.areEqual(successPair.getSecond(), Boolean.FALSE)) {
                                instructionDownloadFailed = true;
                            }
                        }
                        mainActivity.getLoader().dismiss();
                        MPExtentionKt.makeStatusToast(mainActivity.getSharedDataViewModel().getLocalisedString("sync_success", mainActivity.getString(R.string.sync_success)), mainActivity, true);
                        mainActivity.getBinding().frame.getId();
                        // The activity is restarted after every successful sync, carrying the
                        // instruction-download flag.
                        mainActivity.restartActivity(instructionDownloadFailed);
                        break;
                    case FAILED:
                        mainActivity.getLoader().dismiss();
                        Object failureData = apiResult.data;
                        if (failureData != null) {
                            pair = (Pair) failureData;
                        }
                        // Only a (USER_NOT_EXIST, true) payload gets the dedicated alert. Every
                        // other failure, including null data, shows the instruction error alert
                        // and an error toast.
                        if (pair != null && Intrinsics.areEqual(pair.getFirst(), "USER_NOT_EXIST") && Intrinsics.areEqual(pair.getSecond(), Boolean.TRUE)) {
                            MPUtils mPUtils = MPUtils.instance;
                            MPUtils.INSTANCE.showCustomAlertDialog(mainActivity, mainActivity.getSharedDataViewModel().getLocalisedString("sync_alert", mainActivity.getString(R.string.sync_alert)), mainActivity.getSharedDataViewModel().getLocalisedString("user_exist", mainActivity.getString(R.string.user_exist)), mainActivity.getSharedDataViewModel().getLocalisedString("category_ok", mainActivity.getString(R.string.category_ok)), new ShowUserNotExistAlertAction(mainActivity), () -> kotlin.Unit.INSTANCE);
                            break;
                        }
                        mainActivity.showInstructionErrorAlert();
                        MPExtentionKt.makeStatusToast(mainActivity.getSharedDataViewModel().getLocalisedString("error", mainActivity.getString(R.string.error)), mainActivity, false);
                        break;
                    // Any other status changes nothing.
                    default:
                        break;
                }
                return;
            default:
                MainActivity mainActivity2 = this.owner;
                UserConfiguration userConfiguration = (UserConfiguration) obj;
                Intrinsics.checkNotNullParameter(mainActivity2, "this$0");
                Log.d("TAG", Intrinsics.stringPlus("setupObservers: sharedDataViewModel.userConfiguration: ", userConfiguration));
                // Null values are ignored, so the activity keeps the last non-null configuration.
                if (userConfiguration != null) {
                    mainActivity2.userConfiguration = userConfiguration;
                    return;
                }
                return;
        }
    }
}
