/*
 * Reacts to LiveData changes for two screens, choosing its behavior by the kind fixed at
 * construction and casting both the payload and each value to match. For kind 0 the payload must
 * be a LoginActivity and each value an ApiResult. Loading shows a progress loader, success shows a
 * status toast and moves on to MainActivity, and failure dismisses the loader and toasts the
 * error. For any other kind the payload must be a HistoryFragment and each value a list that is
 * handed to it.
 */
package app.login;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Observer;

import api.ApiResult;
import com.dordefen.MPExtentionKt;
import com.dordefen.menupilot.MainActivity;
import com.dordefen.menupilot.R;
import com.dordefen.menupilot.login.LoginActivity;
import com.dordefen.menupilot.login.LoginViewModel;
import com.dordefen.menupilot.ui.common.progress.CustomProgressDialog;
import com.dordefen.menupilot.ui.history.HistoryFragment;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/** Shared observer: kind 0 handles the login sync states, any other kind feeds the history list. */
public final class ViewStateObserver implements Observer<Object> {

    /**
     * Cast on every change to LoginActivity or HistoryFragment according to kind; the constructor
     * does not check the pair, so a mismatch throws ClassCastException at the first value.
     */
    public final Object payload;

    public final int kind;

    public ViewStateObserver(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {

            case 0: {
                LoginActivity activity = (LoginActivity) this.payload;
                // An unchecked cast: a value of another type fails here, and a null value fails
                // when its status is read below.
                ApiResult resource = (ApiResult) value;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Any status other than the three handled falls to the default branch and leaves
                // the UI untouched.
                switch (resource.status) {
                    case LOADING: {
                        activity.isLoading = true;
                        CustomProgressDialog progressDialog;
                        LoginViewModel viewModel;
                        // The IsRepair preference, false when unset, picks the repair text and
                        // animation; otherwise the loading text and login animation are used, both
                        // with no-op callbacks.
                        if (activity.getSharedPreferences().getBooleanValue("IsRepair", false)) {
                            progressDialog = activity.getProgressDialog();
                            viewModel = activity.getViewModel();
                            // getLocalizedText gets a key together with the bundled string for
                            // that key.
                            String s = activity.getString(R.string.repairing);
                            Intrinsics.checkNotNullExpressionValue(s, "getString(R.string.repairing)");
                            progressDialog.showLoader(viewModel.getLocalizedText("repairing", s), R.raw.repair_animation, () -> kotlin.Unit.INSTANCE, false, () -> kotlin.Unit.INSTANCE);
                            return;
                        }
                        progressDialog = activity.getProgressDialog();
                        viewModel = activity.getViewModel();
                        String loadingText = activity.getString(R.string.loading);
                        Intrinsics.checkNotNullExpressionValue(loadingText, "getString(R.string.loading)");
                        progressDialog.showLoader(viewModel.getLocalizedText("loading", loadingText), R.raw.login_progress, () -> kotlin.Unit.INSTANCE, false, () -> kotlin.Unit.INSTANCE);
                        return;
                    }
                    case SUCCESS: {
                        activity.isLoading = false;
                        activity.getProgressDialog().dismiss();
                        Intent intent = new Intent(activity, MainActivity.class);
                        // extras stays null unless the result data is a Bundle; a Bundle also
                        // supplies showInstrErrorUpload for MainActivity, false when absent.
                        Bundle extras = null;
                        LoginViewModel viewModel = activity.getViewModel();
                        String successText = activity.getString(R.string.sync_success);
                        Intrinsics.checkNotNullExpressionValue(successText, "getString(R.string.sync_success)");
                        // Starts as the sync-success text; the branches below may replace it and
                        // clear isSuccess.
                        String messageKey = viewModel.getLocalizedText("sync_success", successText);
                        Object data = resource.data;
                        boolean isSuccess = true;
                        if (data instanceof Bundle) {
                            intent.putExtra("showInstrErrorUpload", ((Bundle) data).getBoolean("showInstrErrorUpload", false));
                            extras = (Bundle) data;
                        }
                        // Repair takes precedence over any Error entry: the flag is cleared so the
                        // next load shows the normal loader, and the repair-success text is used.
                        if (activity.getSharedPreferences().getBooleanValue("IsRepair", false)) {
                            activity.getSharedPreferences().saveBoolean("IsRepair", false);
                            LoginViewModel repairViewModel = activity.getViewModel();
                            String repairSuccessText = activity.getString(R.string.repair_success);
                            Intrinsics.checkNotNullExpressionValue(repairSuccessText, "getString(R.string.repair_success)");
                            messageKey = repairViewModel.getLocalizedText("repair_success", repairSuccessText);
                        } else if (extras != null) {
                            String error = extras.getString("Error", "sync_success");
                            if (error.equals("sync_success")) {
                                LoginViewModel syncViewModel = activity.getViewModel();
                                String syncSuccessText = activity.getString(R.string.sync_success);
                                Intrinsics.checkNotNullExpressionValue(syncSuccessText, "getString(R.string.sync_success)");
                                messageKey = syncViewModel.getLocalizedText("sync_success", syncSuccessText);
                            } else {
                                if (error.equals("no_data_available")) {
                                    LoginViewModel errorViewModel = activity.getViewModel();
                                    String errorText = activity.getString(R.string.error);
                                    Intrinsics.checkNotNullExpressionValue(errorText, "getString(R.string.error)");
                                    messageKey = errorViewModel.getLocalizedText("error", errorText);
                                } else {
                                    LoginViewModel userExistViewModel = activity.getViewModel();
                                    String userExistText = activity.getString(R.string.user_exist);
                                    Intrinsics.checkNotNullExpressionValue(userExistText, "getString(R.string.user_exist)");
                                    messageKey = userExistViewModel.getLocalizedText("user_exist", userExistText);
                                }
                                isSuccess = false;
                            }
                        }
                        // MainActivity is started for every success result, whatever the Error
                        // entry held; finish removes the login screen so going back does not
                        // return to it.
                        MPExtentionKt.makeStatusToast(messageKey, activity, isSuccess);
                        activity.startActivity(intent);
                        activity.finish();
                        return;
                    }
                    case FAILED: {
                        // Only data exactly equal to the connectivity sentence is swapped for the
                        // localized no-connection text; other non-null data is toasted as it is,
                        // and null data only dismisses the loader.
                        activity.getProgressDialog().dismiss();
                        Object data = resource.data;
                        if (data != null) {
                            if (Intrinsics.areEqual(data, "Please check your internet connectivity and try again.")) {
                                LoginViewModel viewModel = activity.getViewModel();
                                String internetConnectionText = activity.getString(R.string.no_connection);
                                Intrinsics.checkNotNullExpressionValue(internetConnectionText, "getString(R.string.no_connection)");
                                MPExtentionKt.makeStatusToast(viewModel.getLocalizedText("internet_connection", internetConnectionText), activity, false);
                                return;
                            }
                            MPExtentionKt.makeStatusToast(data, activity, false);
                            return;
                        }
                        return;
                    }
                    default:
                        return;
                }
            }
            default: {
                // The value is cast to a raw List and passed to updateList;
                // checkNotNullExpressionValue throws if a null list is posted.
                HistoryFragment fragment = (HistoryFragment) this.payload;
                List list = (List) value;
                int defaultIndex = HistoryFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(list, "it");
                fragment.updateList(list);
                return;
            }
        }

    }
}
