/*
 * Routes LiveData emissions to screen-specific handlers through one Observer class: the
 * constructor stores a host object and an index, and onChanged casts the host and the emitted
 * value to the types that index expects. The indexes cover history-sync results in MainActivity,
 * user configuration in BatchDetailFragment, a PDF path, voice-button alignment, search results,
 * rotational layouts, an app-log upload worker, and any other index falls to printer-label
 * mappings. Host and index must be paired correctly, because a mismatched host fails its cast with
 * a ClassCastException the moment a value arrives.
 */
package com.dordefen.menupilot;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

import com.dordefen.MPExtentionKt;
import com.dordefen.menupilot.api.Status;
import com.dordefen.menupilot.batch.BatchDetailFragment;
import com.dordefen.menupilot.batch.BatchPrintFragment;
import com.dordefen.menupilot.common.SharedDataViewModel;
import com.dordefen.menupilot.data.model.entitymodel.PrinterLabelMapping;
import com.dordefen.menupilot.data.model.entitymodel.UserConfiguration;
import com.dordefen.menupilot.model.BatchItemList;
import com.dordefen.menupilot.ui.common.instructionFileViewer.PdfViewerFragment;
import com.dordefen.menupilot.ui.item.ItemHomeFragment;
import com.dordefen.menupilot.ui.item.ItemSearchFragment;
import com.dordefen.menupilot.ui.settings.layouts.RotationalConfigurationFragment;
import com.dordefen.menupilot.ui.settings.location.LocationConfigurationFragment;
import com.dordefen.menupilot.ui.settings.print.PrintSystemConfigurationFragment;
import com.dordefen.menupilot.viewmodel.BatchViewModel;

import app.databinding.HomeBaseBinding;
import app.databinding.UserSettingsBaseBinding;

import java.util.ArrayList;
import java.util.List;


import kotlin.jvm.internal.Intrinsics;

import api.ApiResult;

import app.di.MainActivityTask;

/**
 * Shared observer whose {@code index} selects which screen's handler runs.
 */
public final class ObserverDispatcher implements Observer {
    /**
     * Selects the branch in onChanged; indexes 0 to 7 have their own cases and any other value
     * goes to the PrintSystemConfigurationFragment branch.
     */
    public final int index;
    /**
     * The host that receives the result, cast per branch to MainActivity or one of the fragments.
     */
    public final Object target;

    @Override
    public final void onChanged(Object value) {
        kotlin.Unit unit;
        switch (this.index) {
            case 0:
                MainActivity this$0 = (MainActivity) this.target;
                ApiResult apiResult = (ApiResult) value;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                switch (apiResult.status) {
                    case LOADING:
                        // The second lambda is the cancel action of the HistorySync progress; it
                        // runs MainActivityStopHistorySync1 against this activity.
                        this$0.showProgress(MainActivity.ProgressType.HistorySync, () -> kotlin.Unit.INSTANCE, () -> { new MainActivityStopHistorySync1(this$0).invoke(); return kotlin.Unit.INSTANCE; });
                        break;
                    case SUCCESS: {
                        Object data = apiResult.data;
                        if (data != null) {
                            String message = (String) data;
                            if (message.equals("history_sync_disabled")) {
                                // Progress stays up here; MainActivityTask with code 1 runs on the
                                // main thread 2000 ms later.
                                new Handler(Looper.getMainLooper()).postDelayed(new MainActivityTask(this$0, 1), 2000L);
                                break;
                            }
                            // LogoutSync goes entirely to logout; progress is not dismissed
                            // here.
                            if (message.equals("LogoutSync")) {
                                this$0.logout();
                                break;
                            }
                            // Any other success message must match a string resource name: the key
                            // and that resource's text both go to getLocalisedString, and the
                            // result is shown as a positive status toast.
                            this$0.dismissProgress();
                            SharedDataViewModel sharedDataViewModel = this$0.getSharedDataViewModel();
                            // The message is the name of a string resource
                            String string = this$0.getString(this$0.getResources().getIdentifier(message, "string", this$0.getPackageName()));
                            Intrinsics.checkNotNullExpressionValue(string, "getString(resources.getI\u2026, \"string\", packageName))");
                            MPExtentionKt.makeStatusToast(sharedDataViewModel.getLocalisedString(message, string), this$0, true);
                            break;
                        }
                        // A success with null data gets the generic history_sync_msg toast
                        // instead.
                        this$0.dismissProgress();
                        MPExtentionKt.makeStatusToast(this$0.getSharedDataViewModel().getLocalisedString("history_sync_msg", this$0.getString(R.string.history_sync_msg)), this$0, true);
                        break;
                    }
                    case FAILED:
                        this$0.dismissProgress();
                        MPExtentionKt.makeStatusToast(this$0.getSharedDataViewModel().getLocalisedString("history_sync_error", this$0.getString(R.string.history_sync_error)), this$0, false);
                        break;
                    // Statuses other than LOADING, SUCCESS and FAILED are ignored and leave the
                    // progress as it was.
                    default:
                        break;
                }
                return;
            case 1:
                BatchDetailFragment this$02 = (BatchDetailFragment) this.target;
                UserConfiguration userConfiguration = (UserConfiguration) value;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                // A null configuration is not tolerated; it reaches the IllegalStateException at
                // the end of this case.
                if (userConfiguration != null) {
                    this$02.getBatchViewModel().userConfig = userConfiguration;
                    UserConfiguration userConfiguration2 = this$02.getBatchViewModel().userConfig;
                    // USB shows only when getEnableUSB is exactly TRUE; for null, areEqual(null,
                    // TRUE) is false, so the radio is hidden and Bluetooth is checked instead.
                    if (Intrinsics.areEqual(userConfiguration2 == null ? null : userConfiguration2.getEnableUSB(), Boolean.TRUE)) {
                        HomeBaseBinding homeBaseBinding = this$02.binding;
                        Intrinsics.checkNotNull(homeBaseBinding);
                        homeBaseBinding.rbUsb.setVisibility(View.VISIBLE);
                    } else {
                        HomeBaseBinding homeBaseBinding2 = this$02.binding;
                        Intrinsics.checkNotNull(homeBaseBinding2);
                        homeBaseBinding2.rbUsb.setChecked(false);
                        HomeBaseBinding homeBaseBinding3 = this$02.binding;
                        Intrinsics.checkNotNull(homeBaseBinding3);
                        homeBaseBinding3.rbBluetooth.setChecked(true);
                        HomeBaseBinding homeBaseBinding4 = this$02.binding;
                        Intrinsics.checkNotNull(homeBaseBinding4);
                        // The hidden radio takes no layout space.
                        homeBaseBinding4.rbUsb.setVisibility(View.GONE);
                    }
                    BatchItemList batchItemList = this$02.batchItem;
                    // batchItem is a late-set field; reading it before it is assigned throws
                    // UninitializedPropertyAccessException.
                    if (batchItemList == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("batchItem");
                        throw null;
                    }
                    if (!batchItemList.batchItemList.isEmpty()) {
                        Log.d(BatchDetailFragment.LOG_TAG, "setObserver: loading 168");
                        // If the fragment has no context at this point, nothing is loaded and no
                        // progress is shown.
                        Context context = this$02.getContext();
                        if (context != null) {
                            MPExtentionKt.showProgress(this$02.requireActivity(), MainActivity.ProgressType.Loading, false, false, () -> kotlin.Unit.INSTANCE, () -> kotlin.Unit.INSTANCE);
                            BatchViewModel batchViewModel2 = this$02.getBatchViewModel();
                            BatchItemList batchItemList2 = this$02.batchItem;
                            if (batchItemList2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("batchItem");
                                throw null;
                            }
                            // The loading progress shown just above stays up while
                            // fetchAllBatchDetails works on the current item list.
                            batchViewModel2.fetchAllBatchDetails(context, batchItemList2.batchItemList, false);
                            return;
                        }
                        return;
                    }
                    // With no batch items, the last printer is reconnected and the empty state is
                    // shown instead of fetching details.
                    this$02.connectLastPrinter();
                    this$02.showEmptyState(true);
                    return;
                }
                throw new IllegalStateException("UserConfig cannot be null");
            case 2:
                BatchPrintFragment this$03 = (BatchPrintFragment) this.target;
                Integer it = (Integer) value;
                int defaultIndex = BatchPrintFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                // The emitted Integer must be non-null here, or this check throws.
                Intrinsics.checkNotNullExpressionValue(it, "it");
                it.intValue();
                return;
            case 3:
                ((PdfViewerFragment) this.target).loadPdfFile((String) value);
                return;
            case 4:
                ItemHomeFragment this$04 = (ItemHomeFragment) this.target;
                String it2 = (String) value;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                // Branches 4 and 5 both reject a null value before passing it to the fragment.
                Intrinsics.checkNotNullExpressionValue(it2, "it");
                this$04.applyVoiceButtonAlignment(it2);
                return;
            case 5:
                ItemSearchFragment this$05 = (ItemSearchFragment) this.target;
                List list = (List) value;
                Intrinsics.checkNotNullParameter(this$05, "this$0");
                Intrinsics.checkNotNullExpressionValue(list, "it");
                this$05.showResults(list);
                return;
            case 6:
                RotationalConfigurationFragment this$06 = (RotationalConfigurationFragment) this.target;
                Integer num = (Integer) value;
                int defaultPosition = RotationalConfigurationFragment.defaultPosition;
                Intrinsics.checkNotNullParameter(this$06, "this$0");
                // A null value skips the re-subscription entirely.
                if (num != null) {
                    int intValue2 = num.intValue();
                    // Observers are removed before re-observing, so repeated emissions do not
                    // stack extra setupLayouts observers on the same lifecycle.
                    this$06.getLayoutsViewModel().getRotationalLayouts().removeObservers(this$06.getViewLifecycleOwner());
                    this$06.getLayoutsViewModel().getRotationalLayouts().observe(this$06.getViewLifecycleOwner(), this$06::setupLayouts);
                    return;
                }
                return;
            case 7:
                LocationConfigurationFragment this$07 = (LocationConfigurationFragment) this.target;
                WorkInfo workInfo = (WorkInfo) value;
                Intrinsics.checkNotNullParameter(this$07, "this$0");
                // Only a finished WorkInfo (succeeded, failed or cancelled) is handled; enqueued
                // or running states are ignored.
                if (workInfo != null && workInfo.getState().isFinished()) {
                    String result = workInfo.getOutputData().getString("result_upload_app_log_worker");
                    // The loader closes for every finished state, including results that match
                    // neither key below.
                    this$07.getLoader().dismiss();
                    if (Intrinsics.areEqual(result, "result_upload_app_log_worker_success")) {
                        FragmentActivity activity = this$07.getActivity();
                        if (activity != null) {
                            MPExtentionKt.makeStatusToast(this$07.getSharedViewModel().getLocalisedString("upload_completed", this$07.getString(R.string.upload_completed)), activity, true);
                        }
                        UserSettingsBaseBinding userSettingsBaseBinding = this$07.binding;
                        Intrinsics.checkNotNull(userSettingsBaseBinding);
                        // The button keeps its space in the layout.
                        userSettingsBaseBinding.downloadButton.setVisibility(View.INVISIBLE);
                        // After a successful upload the error-log flag is turned off in shared
                        // preferences.
                        this$07.getSharedPreferences().saveBoolean("IS_ERROR_LOG_ENABLED", false);
                        return;
                    } else if (Intrinsics.areEqual(result, "result_upload_app_log_worker_failed")) {
                        FragmentActivity activity = this$07.getActivity();
                        if (activity != null) {
                            // A failed upload keeps the button and the error-log flag as they were
                            // and only shows an error toast.
                            MPExtentionKt.makeStatusToast(this$07.getSharedViewModel().getLocalisedString("error_uploading", this$07.getString(R.string.error_uploading)), activity, false);
                            return;
                        }
                        return;
                    } else {
                        return;
                    }
                }
                return;
            default:
                PrintSystemConfigurationFragment this$08 = (PrintSystemConfigurationFragment) this.target;
                List<PrinterLabelMapping> list2 = (List) value;
                Intrinsics.checkNotNullParameter(this$08, "this$0");
                if (list2 != null) {
                    // Each non-null list fully replaces the mapping list and rebuilds
                    // checkedStates from scratch.
                    this$08.printerLayoutMapping = list2;
                    this$08.checkedStates.clear();
                    for (PrinterLabelMapping printerLabelMapping : list2) {
                        String macAddress = printerLabelMapping.getMacAddress();
                        // Mappings without a MAC address get no entry, and a repeated MAC just
                        // writes TRUE to the same key again.
                        if (macAddress != null) {
                            this$08.checkedStates.put(macAddress, Boolean.TRUE);
                        }
                    }
                    // The device list is redrawn only once the adapter exists.
                    if (this$08.mAdapter != null) {
                        this$08.setupDeviceList();
                    }
                    unit = kotlin.Unit.INSTANCE;
                } else {
                    unit = null;
                }
                // unit is null only when the emitted list was null; the screen then falls back to
                // an empty mapping list with no checked devices.
                if (unit == null) {
                    this$08.printerLayoutMapping = new ArrayList<>();
                    this$08.checkedStates.clear();
                    return;
                }
                return;
        }
    }

    /**
     * The target must be the host type that the given index casts to.
     */
    public ObserverDispatcher(Object target, int index) {
        this.index = index;
        this.target = target;
    }
}
