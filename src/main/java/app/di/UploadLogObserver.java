/*
 * Watches an app-log upload job. Once the job has succeeded, it reads the job's output result,
 * dismisses the progress display and shows a localized success or failure toast.
 */
package app.di;

import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

import com.dordefen.MPExtentionKt;
import com.dordefen.menupilot.MainActivity;
import com.dordefen.menupilot.R;

import kotlin.jvm.internal.Intrinsics;

public final class UploadLogObserver implements Observer {
    public final MainActivity activity;

    public UploadLogObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        MainActivity mainActivity = this.activity;
        WorkInfo workInfo = (WorkInfo) obj;
        // Null info and every state other than SUCCEEDED are ignored; only a succeeded job reports
        // its outcome, through its output data.
        if (workInfo == null || workInfo.getState() != WorkInfo.State.SUCCEEDED) {
            return;
        }
        String result = workInfo.getOutputData().getString("result_upload_app_log_worker");
        // The worker's own result string picks the message; any other value, or none, leaves the
        // progress display as it is.
        if (Intrinsics.areEqual(result, "result_upload_app_log_worker_success")) {
            mainActivity.dismissProgress();
            String message = mainActivity.getSharedDataViewModel().getLocalisedString("upload_completed", mainActivity.getString(R.string.upload_completed));
            MPExtentionKt.makeStatusToast(message, mainActivity, true);
            return;
        }
        if (Intrinsics.areEqual(result, "result_upload_app_log_worker_failed")) {
            mainActivity.dismissProgress();
            String errorMessage = mainActivity.getSharedDataViewModel().getLocalisedString("error_uploading", mainActivity.getString(R.string.error_uploading));
            MPExtentionKt.makeStatusToast(errorMessage, mainActivity, false);
        }
    }
}
