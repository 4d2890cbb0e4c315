/*
 * Shares one click handler across many screens. Each instance pairs a target screen object with an
 * integer type, and onClick casts the target to the class that type expects and runs that screen's
 * action. The actions include starting a network sync from the main activity, dismissing dialogs,
 * stepping zoom and counter values, and opening a layout-setting dialog. Type and target must
 * match when the listener is built, because a mismatched pair fails at the cast with a
 * ClassCastException. The listener keeps no state of its own; every effect lands on the target's
 * fields, bindings or view models.
 */
package com.dordefen.menupilot;

import android.app.Dialog;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import app.batch.listeners.DialogButtonClickListener;
import app.databinding.AnimatedDialogBinding;
import app.databinding.PhotoPreviewBinding;
import app.databinding.SettingsBinding;

import com.dordefen.MPExtentionKt;
import com.dordefen.MPUtils;
import com.dordefen.menupilot.batch.BatchDetailFragment;
import com.dordefen.menupilot.common.SharedDataViewModel;
import com.dordefen.menupilot.data.model.queryModel.QMLayoutWithPrinterMapping;
import com.dordefen.menupilot.help.HelpFragment;
import com.dordefen.menupilot.ui.common.VideoViewActivity;
import com.dordefen.menupilot.ui.common.instructionFileViewer.PdfViewerFragment;
import com.dordefen.menupilot.ui.dialogfrags.AddCategorySubDialogFragment;
import com.dordefen.menupilot.ui.dialogfrags.AddItemDialogFragment;
import com.dordefen.menupilot.ui.dialogfrags.DisplaySettingsFragment;
import com.dordefen.menupilot.ui.dialogfrags.MPDialogFragment;
import com.dordefen.menupilot.ui.history.HistoryDetailFragment;
import com.dordefen.menupilot.ui.item.CategoryDeleteClickListener;
import com.dordefen.menupilot.ui.item.ItemHomeFragment;
import com.dordefen.menupilot.ui.itemDetail.ItemDetailModifyFragment;
import com.dordefen.menupilot.ui.itemDetail.ItemDetailPrintFragment;
import com.dordefen.menupilot.ui.settings.location.LocationConfigurationFragment;
import com.dordefen.menupilot.ui.utilityprint.MPUtilityPrintFragment;

import java.util.List;

import androidx.navigation.fragment.NavHostFragment;

import kotlin.jvm.internal.Intrinsics;

public final class MenuClickListener implements View.OnClickListener {
    /**
     * Selects the branch of onClick: 0 to 12 each have their own case, and any other value falls
     * to the utility-print branch.
     */
    public final int type;
    /**
     * The screen the selected branch acts on; its runtime class must match the type, e.g. type 4
     * needs a PdfViewerFragment.
     */
    public final Object target;

    /**
     * Both values are fixed for the listener's lifetime, so one instance always runs the same
     * branch against the same screen.
     */
    public MenuClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Holds the current navigation destination id in case 0; it stays null when there is no
        // current destination, and the checks below test for null before comparing.
        Integer num = null;
        // Device serial sent with a sync; it keeps its initial empty value when getDeviceSerial
        // returns null.
        String serial = "";
        // The type selects which screen's click handler runs; target is that screen.
        switch (this.type) {
            // Sync control on the main activity. The home fragment is refreshed first. Then, if
            // the network is available, the current destination picks the action: item home runs a
            // home sync, settings asks for confirmation, history runs a history sync, and any
            // other destination does nothing.
            case 0:
                MainActivity mainActivity = (MainActivity) this.target;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                mainActivity.refreshHomeFragment();
                MPUtils networkUtils = MPUtils.instance;
                if (networkUtils.isNetworkAvailable()) {
                    NavController navController = mainActivity.navController;
                    if (navController == null) {
                        // A null nav controller raises the Kotlin uninitialized-property
                        // exception, so this branch requires the controller to be assigned before
                        // any click.
                        Intrinsics.throwUninitializedPropertyAccessException("navController");
                        throw null;
                    }
                    NavDestination destination = navController.getCurrentDestination();
                    if (destination == null) {
                        num = null;
                    } else {
                        num = destination.getId();
                    }
                    // A null id fails both inner comparisons below, so no sync or dialog is
                    // started in that case.
                    if (num == null || num.intValue() != R.id.itemHomeFragment) {
                        if (num != null && num.intValue() == R.id.settingsFragment) {
                            // On the settings screen nothing syncs directly;
                            // SetUpSyncOperationAction is handed to the confirmation alert
                            // instead.
                            if (networkUtils.isNetworkAvailable()) {
                                String string = mainActivity.getString(R.string.sync_alert);
                                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.sync_alert)");
                                MPUtils.INSTANCE.showCustomAlertDialog(mainActivity, string, mainActivity.getSharedDataViewModel().getLocalisedString("user_setting_alert_message", mainActivity.getString(R.string.user_setting_alert_message)), mainActivity.getSharedDataViewModel().getLocalisedString("sync_title", mainActivity.getString(R.string.sync_title)), new SetUpSyncOperationAction(mainActivity), () -> kotlin.Unit.INSTANCE);
                            } else {
                                MPExtentionKt.makeStatusToast(mainActivity.getSharedDataViewModel().getLocalisedString("internet_connection", mainActivity.getString(R.string.no_connection)), mainActivity, false);
                            }
                        } else if (num != null && num.intValue() == R.id.historyFragment) {
                            if (networkUtils.isNetworkAvailable()) {
                                // Clears the admin-password-sync flag before the history sync
                                // starts, as the item-home branch does before a home sync.
                                mainActivity.getUserPreferences().saveBoolean("is_for_admin_password_sync", false);
                                String deviceSerial = networkUtils.getDeviceSerial(mainActivity);
                                if (deviceSerial != null) {
                                    serial = deviceSerial;
                                }
                                mainActivity.getHistorySynViewModel().performHistorySync(serial);
                            } else {
                                MPExtentionKt.makeStatusToast(mainActivity.getSharedDataViewModel().getLocalisedString("internet_connection", mainActivity.getString(R.string.internet_connection)), mainActivity, false);
                            }
                        }
                    } else if (networkUtils.isNetworkAvailable()) {
                        mainActivity.getUserPreferences().saveBoolean("is_for_admin_password_sync", false);
                        String deviceSerial2 = networkUtils.getDeviceSerial(mainActivity);
                        if (deviceSerial2 != null) {
                            serial = deviceSerial2;
                        }
                        mainActivity.getMainViewModel().performHomeSync(serial, false);
                    } else {
                        MPExtentionKt.makeStatusToast(mainActivity.getSharedDataViewModel().getLocalisedString("internet_connection", mainActivity.getString(R.string.no_connection)), mainActivity, false);
                    }
                } else {
                    // Offline: only a toast is shown, and neither the destination nor the serial
                    // is read.
                    MPExtentionKt.makeStatusToast(mainActivity.getSharedDataViewModel().getLocalisedString("internet_connection", mainActivity.getString(R.string.internet_connection)), mainActivity, false);
                }
                return;
            // Reconnects the last Bluetooth printer only while the fragment is attached to an
            // activity; otherwise the click is ignored.
            case 1:
                BatchDetailFragment batchDetailFragment = (BatchDetailFragment) this.target;
                Intrinsics.checkNotNullParameter(batchDetailFragment, "this$0");
                if (batchDetailFragment.getActivity() != null) {
                    batchDetailFragment.connectLastBluetoothPrinter();
                    return;
                }
                return;
            case 2:
                HelpFragment helpFragment = (HelpFragment) this.target;
                int helpPosition = HelpFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(helpFragment, "this$0");
                helpFragment.dismiss();
                return;
            // The close control of the video screen goes through the activity's back-press path.
            case 3:
                VideoViewActivity videoViewActivity = (VideoViewActivity) this.target;
                Intrinsics.checkNotNullParameter(videoViewActivity, "this$0");
                videoViewActivity.onBackPressed();
                return;
            // Zoom-in step: each click adds 0.5 to zoomScale, e.g. 1.0 becomes 1.5, and pushes the
            // new value to the image view.
            case 4:
                PdfViewerFragment pdfViewerFragment = (PdfViewerFragment) this.target;
                Intrinsics.checkNotNullParameter(pdfViewerFragment, "this$0");
                pdfViewerFragment.zoomScale += 0.5f;
                PhotoPreviewBinding photoPreviewBinding = pdfViewerFragment.binding;
                Intrinsics.checkNotNull(photoPreviewBinding);
                photoPreviewBinding.imagePdfContent.setzoomScale(pdfViewerFragment.zoomScale);
                float currentZoom = pdfViewerFragment.zoomScale;
                PhotoPreviewBinding photoPreviewBinding2 = pdfViewerFragment.binding;
                Intrinsics.checkNotNull(photoPreviewBinding2);
                // Once the new scale reaches the view's maxScale, zoom-in is greyed and disabled.
                // For example, with maxScale 3.0, a click from 2.5 gives 3.0 and turns the button
                // off.
                if (currentZoom >= photoPreviewBinding2.imagePdfContent.maxScale) {
                    PhotoPreviewBinding photoPreviewBinding3 = pdfViewerFragment.binding;
                    Intrinsics.checkNotNull(photoPreviewBinding3);
                    photoPreviewBinding3.imgZoomPlus.setImageResource(R.drawable.ic_zoom_plus_grey);
                    PhotoPreviewBinding photoPreviewBinding4 = pdfViewerFragment.binding;
                    Intrinsics.checkNotNull(photoPreviewBinding4);
                    photoPreviewBinding4.imgZoomPlus.setEnabled(false);
                }
                // Zoom-out is re-enabled after every zoom-in, since there is now at least one step
                // to go back.
                PhotoPreviewBinding photoPreviewBinding5 = pdfViewerFragment.binding;
                Intrinsics.checkNotNull(photoPreviewBinding5);
                photoPreviewBinding5.imgZoomMinus.setImageResource(R.drawable.ic_zoom_minus);
                PhotoPreviewBinding photoPreviewBinding6 = pdfViewerFragment.binding;
                Intrinsics.checkNotNull(photoPreviewBinding6);
                photoPreviewBinding6.imgZoomMinus.setEnabled(true);
                return;
            // Cancel control of the add-category dialog; when getDialog returns null the click
            // does nothing.
            case 5:
                AddCategorySubDialogFragment addCategorySubDialogFragment = (AddCategorySubDialogFragment) this.target;
                Intrinsics.checkNotNullParameter(addCategorySubDialogFragment, "this$0");
                Dialog dialog = addCategorySubDialogFragment.getDialog();
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            case 6:
                // Minus control for the end count: steps the number down by one and never below
                // zero.
                AddItemDialogFragment addItemDialogFragment = (AddItemDialogFragment) this.target;
                Intrinsics.checkNotNullParameter(addItemDialogFragment, "this$0");
                if (String.valueOf(addItemDialogFragment.getBinding().endCountEdit.getText()).length() > 0) {
                    int parseInt = Integer.parseInt(String.valueOf(addItemDialogFragment.getBinding().endCountEdit.getText()));
                    // Example: text 3 becomes 2 with the cursor at its end; text 0 is rewritten as
                    // 0 with the cursor after it.
                    if (parseInt > 0) {
                        addItemDialogFragment.getBinding().endCountEdit.setText(String.valueOf(parseInt - 1));
                        addItemDialogFragment.getBinding().endCountEdit.setSelection(String.valueOf(parseInt - 1).length());
                        return;
                    }
                    addItemDialogFragment.getBinding().endCountEdit.setText("0");
                    addItemDialogFragment.getBinding().endCountEdit.setSelection(1);
                    return;
                }
                // An empty field is reset to 0; unlike the other paths, the selection is not
                // moved.
                addItemDialogFragment.getBinding().endCountEdit.setText("0");
                return;
            case 7:
                // Only swaps in the background drawable of the first dropdown's list.
                DisplaySettingsFragment displaySettingsFragment = (DisplaySettingsFragment) this.target;
                Intrinsics.checkNotNullParameter(displaySettingsFragment, "this$0");
                AutoCompleteTextView autoCompleteTextView = displaySettingsFragment.getBinding().dropdownOne;
                Resources resources = displaySettingsFragment.getResources();
                autoCompleteTextView.setDropDownBackgroundDrawable(androidx.core.content.res.ResourcesCompat.getDrawable(resources, R.drawable.filter_spinner_dropdown_bg, null));
                return;
            case 8:
                // Back control: pops the back stack of the navigation controller found from this
                // fragment.
                HistoryDetailFragment historyDetailFragment = (HistoryDetailFragment) this.target;
                Intrinsics.checkNotNullParameter(historyDetailFragment, "this$0");
                NavHostFragment.findNavController(historyDetailFragment).popBackStack();
                return;
            case 9:
                // Delete-category control; it only acts on categories added locally.
                ItemHomeFragment itemHomeFragment = (ItemHomeFragment) this.target;
                Intrinsics.checkNotNullParameter(itemHomeFragment, "this$0");
                itemHomeFragment.getSelectedCategory();
                // The dialog opens only when categoryIsLocallyAdded is exactly TRUE. A false or null value
                // ignores the click.
                if (Intrinsics.areEqual(itemHomeFragment.getSelectedCategory().getCategoryIsLocallyAdded(), Boolean.TRUE)) {
                    String categoryId = itemHomeFragment.getSelectedCategory().getId();
                    String categoryName = itemHomeFragment.getSelectedCategory().getName();
                    // Reuses the delete-batch layout as the confirmation dialog; if inflation
                    // returns null, no dialog is shown.
                    AnimatedDialogBinding animatedDialogBinding = (AnimatedDialogBinding) DataBindingUtil.inflate(LayoutInflater.from(itemHomeFragment.requireContext()), R.layout.layout_delete_batch, null, false, null);
                    // A theme id of 0 makes the builder use the context's default alert dialog
                    // theme.
                    AlertDialog alertDialog = new AlertDialog.Builder(itemHomeFragment.requireContext(), 0).create();
                    Window window = alertDialog.getWindow();
                    if (window != null) {
                        // A transparent window background leaves only the layout's card visible.
                        window.setBackgroundDrawableResource(android.R.color.transparent);
                    }
                    if (animatedDialogBinding != null) {
                        TextView textView = animatedDialogBinding.nameText;
                        SharedDataViewModel sharedDataViewModel = itemHomeFragment.getSharedDataViewModel();
                        String deleteTitle = itemHomeFragment.getString(R.string.delete_category);
                        Intrinsics.checkNotNullExpressionValue(deleteTitle, "getString(R.string.delete_category)");
                        textView.setText(sharedDataViewModel.getLocalisedString("delete_category", deleteTitle));
                        // These visibility changes set up the shared layout as a category warning:
                        // the animation view, subtitle and OK button are shown, and the delete
                        // animation is hidden.
                        animatedDialogBinding.animationView.setVisibility(View.VISIBLE);
                        animatedDialogBinding.animationDelete.setVisibility(View.GONE);
                        animatedDialogBinding.subtitleText.setVisibility(View.VISIBLE);
                        TextView textView2 = animatedDialogBinding.subtitleText;
                        SharedDataViewModel sharedDataViewModel2 = itemHomeFragment.getSharedDataViewModel();
                        String deleteWarning = itemHomeFragment.getString(R.string.delete_category_warning_message);
                        Intrinsics.checkNotNullExpressionValue(deleteWarning, "getString(R.string.delet\u2026category_warning_message)");
                        textView2.setText(sharedDataViewModel2.getLocalisedString("delete_category_warning_message", deleteWarning));
                        animatedDialogBinding.okButton.setVisibility(View.VISIBLE);
                        alertDialog.setView(animatedDialogBinding.dialogCard);
                        // Not cancelable, so back presses and outside touches do not close it;
                        // only its buttons do.
                        alertDialog.setCancelable(false);
                        alertDialog.show();
                        // The category id and name are read once, before the dialog is built, and
                        // passed to the OK handler together with the dialog and fragment.
                        animatedDialogBinding.okButton.setOnClickListener(new CategoryDeleteClickListener(alertDialog, itemHomeFragment, categoryName, categoryId));
                        animatedDialogBinding.closeButton.setOnClickListener(new DialogButtonClickListener(alertDialog, 1));
                        return;
                    }
                    return;
                }
                return;
            // Plus control for the expiry-days field: adds one while the value is below 9999.
            case 10:
                ItemDetailModifyFragment itemDetailModifyFragment = (ItemDetailModifyFragment) this.target;
                Intrinsics.checkNotNullParameter(itemDetailModifyFragment, "this$0");
                SettingsBinding settingsBinding = itemDetailModifyFragment.binding;
                if (settingsBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else if (!TextUtils.isEmpty(String.valueOf(settingsBinding.etExpire2Days.getText()))) {
                    try {
                        SettingsBinding settingsBinding2 = itemDetailModifyFragment.binding;
                        if (settingsBinding2 != null) {
                            int parseInt2 = Integer.parseInt(String.valueOf(settingsBinding2.etExpire2Days.getText()));
                            SettingsBinding settingsBinding3 = itemDetailModifyFragment.binding;
                            if (settingsBinding3 != null) {
                                settingsBinding3.etExpire2Days.requestFocus();
                                // Example: 5 becomes 6. A value of 9999 or more is left unchanged,
                                // and a negative number is written back as it was.
                                if (parseInt2 < 9999) {
                                    SettingsBinding settingsBinding4 = itemDetailModifyFragment.binding;
                                    if (settingsBinding4 != null) {
                                        TextView textView3 = settingsBinding4.etExpire2Days;
                                        MPUtils mPUtils = MPUtils.instance;
                                        String str = "";
                                        textView3.setText(str + (parseInt2 >= 0 ? parseInt2 + 1 : parseInt2));
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                }
                                SettingsBinding settingsBinding5 = itemDetailModifyFragment.binding;
                                if (settingsBinding5 != null) {
                                    // The cursor moves to the end of the text on every non-error
                                    // path here, whether or not the value changed.
                                    settingsBinding5.etExpire2Days.setSelection(String.valueOf(settingsBinding5.etExpire2Days.getText()).length());
                                    return;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } catch (Exception exception) {
                        FragmentActivity activity = itemDetailModifyFragment.getActivity();
                        if (activity != null) {
                            MPExtentionKt.makeStatusToast("Out of Range", activity, false);
                        }
                        SettingsBinding settingsBinding6 = itemDetailModifyFragment.binding;
                        if (settingsBinding6 != null) {
                            settingsBinding6.etExpire2Days.setText("0");
                            exception.printStackTrace();
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    // An empty field is written as 0.
                    SettingsBinding settingsBinding7 = itemDetailModifyFragment.binding;
                    if (settingsBinding7 != null) {
                        settingsBinding7.etExpire2Days.setText("0");
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
            // Opens the layout-setting dialog for printing, or shows only a no-data toast when the
            // view model has no layouts.
            case 11:
                ItemDetailPrintFragment itemDetailPrintFragment = (ItemDetailPrintFragment) this.target;
                Intrinsics.checkNotNullParameter(itemDetailPrintFragment, "this$0");
                MPDialogFragment.DialogType dialogType = MPDialogFragment.DialogType.LayoutSetting;
                Integer headerLayout = Integer.valueOf(R.layout.layout_dialog_header);
                List layouts = itemDetailPrintFragment.getItemDetailViewModel().getLayouts();
                if (layouts.isEmpty()) {
                    FragmentActivity activity = itemDetailPrintFragment.getActivity();
                    if (activity != null) {
                        SharedDataViewModel sharedViewModel = itemDetailPrintFragment.getSharedViewModel();
                        String noDataText = itemDetailPrintFragment.getString(R.string.no_data_available);
                        Intrinsics.checkNotNullExpressionValue(noDataText, "getString(R.string.no_data_available)");
                        MPExtentionKt.makeStatusToast(sharedViewModel.getLocalisedString("no_data_available", noDataText), activity, false);
                        return;
                    }
                    return;
                }
                FragmentActivity loadingActivity = itemDetailPrintFragment.getActivity();
                if (loadingActivity != null) {
                    // The loading progress is shown while the dialog is built and is dismissed
                    // right after show is called.
                    MPExtentionKt.showProgress(loadingActivity, MainActivity.ProgressType.Loading, false, false, () -> kotlin.Unit.INSTANCE, () -> kotlin.Unit.INSTANCE);
                }
                QMLayoutWithPrinterMapping layoutMapping = itemDetailPrintFragment.layoutMapping;
                // The dialog receives the layouts, the fragment's dialog listener and its current
                // layout mapping.
                DialogFragment dialogFragment = new MPDialogFragment(dialogType, headerLayout, layouts, itemDetailPrintFragment.dialogListener, layoutMapping);
                // Replaces any dialog already shown under the "dialog" tag.
                FragmentManager fragmentManager = itemDetailPrintFragment.getParentFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                Fragment previousDialog = itemDetailPrintFragment.getParentFragmentManager().findFragmentByTag("dialog");
                if (previousDialog != null) {
                    transaction.remove(previousDialog);
                }
                // Adding the transaction to the back stack means a back press removes the dialog
                // and restores any previous one removed here.
                transaction.addToBackStack(null);
                dialogFragment.show(transaction, "dialog");
                // Dismissing progress casts the host to MainActivity, so this branch expects to
                // run inside that activity.
                FragmentActivity hostActivity = itemDetailPrintFragment.getActivity();
                if (hostActivity != null) {
                    ((MainActivity) hostActivity).dismissProgress();
                    return;
                }
                return;
            // Passes Download as the action for the verification PIN dialog.
            case 12:
                LocationConfigurationFragment locationConfigurationFragment = (LocationConfigurationFragment) this.target;
                Intrinsics.checkNotNullParameter(locationConfigurationFragment, "this$0");
                locationConfigurationFragment.showVerificationPinDialog("Download");
                return;
            // Any type outside 0 to 12 casts the target to MPUtilityPrintFragment and opens its
            // device picker.
            default:
                ((MPUtilityPrintFragment) this.target).showDevicePicker();
                return;
        }
    }
}
