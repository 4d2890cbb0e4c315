/*
 * Handles clicks for many screens through one listener class. The constructor stores a target
 * object and an integer action code. onClick switches on the code, casts the target to the type
 * that code expects and runs a UI step on it. Those steps include confirmation and delete dialogs,
 * zoom and dialog-size toggles, dismissing dialogs and incrementing a print count. Every code from
 * 0 to 10 has its own branch, and any other value runs the utility-print branch. The caller must
 * pair each code with a matching target, because a mismatch only fails with a ClassCastException
 * when the view is clicked.
 */
package com.dordefen.menupilot;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.dordefen.MPExtentionKt;
import com.dordefen.MPUtils;
import com.dordefen.menupilot.batch.BatchDetailFragment;
import com.dordefen.menupilot.common.SharedDataViewModel;
import com.dordefen.menupilot.ui.common.instructionFileViewer.PdfViewerFragment;
import com.dordefen.menupilot.ui.common.instructionFileViewer.WebViewFragment;
import com.dordefen.menupilot.ui.dialogfrags.AddCategorySubDialogFragment;
import com.dordefen.menupilot.ui.dialogfrags.AddItemDialogFragment;
import com.dordefen.menupilot.ui.dialogfrags.DisplaySettingsFragment;
import com.dordefen.menupilot.ui.itemDetail.ItemDetailModifyFragment;
import com.dordefen.menupilot.ui.itemDetail.ItemDetailPrintFragment;
import com.dordefen.menupilot.ui.settings.location.LocationConfigurationFragment;
import com.dordefen.menupilot.ui.utilityprint.MPUtilityPrintFragment;

import app.di.DialogClickListener;

import app.databinding.ActionDialogBaseBinding;
import app.databinding.HomeBaseBinding;
import app.databinding.ItemCardBinding;
import app.databinding.PhotoPreviewBinding;

import locationsettings.ClearInitialsClickListener;

/**
 * Holds no state of its own beyond the two final fields, so any state that changes between clicks
 * lives on the target object.
 */
public final class ViewActionListener implements View.OnClickListener{
    /**
     * Selects the switch branch in onClick. It is fixed at construction, so one listener instance
     * always runs the same step.
     */
    public final int action;
    /**
     * Untyped on purpose, since each branch casts it to a different class. Its runtime type must
     * match what the branch for the current action casts to.
     */
    public final Object target;

    public ViewActionListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // Values 0 to 10 each have a case. The default branch catches everything else, including
        // negative codes.
        switch (this.action){
            case 0:
                MainActivity mainActivity = (MainActivity) this.target;
                // Each label first asks the shared view model for a localised value by key and
                // falls back to the bundled string resource.
                String repairMessage = mainActivity.getSharedDataViewModel().getLocalisedString("repair_message", mainActivity.getString(R.string.repair_message));
                String repairTitle = mainActivity.getSharedDataViewModel().getLocalisedString("repair_title", mainActivity.getString(R.string.repair_title));
                String repair = mainActivity.getSharedDataViewModel().getLocalisedString("repair", mainActivity.getString(R.string.repair));
                // Confirming runs ShowDBRepairDialogAction on the activity. The second callback
                // only returns Unit, so the other button does nothing beyond closing.
                MPUtils.INSTANCE.showCustomAlertDialog(
                        mainActivity,
                        repairTitle,
                        repairMessage,
                        repair,
                        new ShowDBRepairDialogAction(mainActivity), () -> kotlin.Unit.INSTANCE);
                break;
            case 1:
                AlertDialog alertDialog = (AlertDialog) this.target;
                MPUtils utils = MPUtils.instance;
                // The keyboard is hidden using the clicked view's window before the dialog is
                // dismissed.
                utils.hideKeyboard(v);
                alertDialog.dismiss();
                break;
            case 2:
                BatchDetailFragment batchFragment = (BatchDetailFragment) this.target;
                HomeBaseBinding homeBaseBinding = batchFragment.binding;
                // A visible batch-name label takes priority and opens the delete dialog with
                // false. Otherwise the dialog opens with true only when at least one item id is
                // selected.
                if (homeBaseBinding.tvBatchName.getVisibility() == View.VISIBLE) {
                    batchFragment.showDeleteDialog(false);
                }
                else if (batchFragment.selectedItemIds.size() > 0) {
                    batchFragment.showDeleteDialog(true);
                }
                else {
                    // getActivity is null once the fragment is detached. In that case the "select
                    // an item" toast is skipped and the click has no effect.
                    FragmentActivity hostActivity = batchFragment.getActivity();
                    if (hostActivity != null) {
                        MPExtentionKt.makeStatusToast(batchFragment.getSharedDataViewModel().getLocalisedString("please_select_any_item_to_delete", batchFragment.getString(R.string.please_select_any_item_to_delete)),
                                hostActivity,
                                false);
                    }
                }
                break;
            case 3:
                PdfViewerFragment pdfFragment = (PdfViewerFragment)this.target;
                // Resets zoomScale to 1.4. The minus button is greyed and disabled and the plus
                // button is re-enabled, matching that reset level.
                pdfFragment.zoomScale = 1.4f;
                PhotoPreviewBinding pdfBinding = pdfFragment.binding;
                pdfBinding.imgZoomMinus.setImageResource(R.drawable.ic_zoom_minus_grey);
                pdfBinding = pdfFragment.binding;
                pdfBinding.imgZoomMinus.setEnabled(false);
                pdfBinding = pdfFragment.binding;
                pdfBinding.imgZoomPlus.setImageResource(R.drawable.ic_zoom_plus);
                pdfBinding = pdfFragment.binding;
                pdfBinding.imgZoomPlus.setEnabled(true);
                pdfBinding = pdfFragment.binding;
                // The new scale is pushed to the image view before refreshPageView redraws the
                // page, so the redraw uses the reset scale.
                pdfBinding.imagePdfContent.setzoomScale(pdfFragment.zoomScale);
                pdfFragment.refreshPageView();

                break;
            case 4:
                WebViewFragment webFragment = (WebViewFragment)this.target;
                // Goes back one destination on the fragment's navigation controller.
                androidx.navigation.fragment.NavHostFragment.findNavController(webFragment).popBackStack();
                break;
            case 5:
                AddCategorySubDialogFragment categoryFragment = (AddCategorySubDialogFragment)this.target;
                // isFirstLoad works as a toggle. When true, the colour layout is shown, the flag
                // becomes false and setDialogSize gets false. The next click hides the layout and
                // restores both.
                if (categoryFragment.isFirstLoad) {
                    categoryFragment.getBinding().colorLayout.setVisibility(View.VISIBLE);
                    categoryFragment.isFirstLoad = false;
                    categoryFragment.setDialogSize(false);
                }
                else {
                    categoryFragment.getBinding().colorLayout.setVisibility(View.GONE);
                    categoryFragment.isFirstLoad = true;
                    categoryFragment.setDialogSize(true);
                }
                break;
            case 6:
                AddItemDialogFragment addItemFragment = (AddItemDialogFragment)this.target;
                // getDialog returns null when the fragment is not currently showing as a dialog,
                // so the dismiss is skipped then.
                Dialog dialog = addItemFragment.getDialog();
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            case 7:
                DisplaySettingsFragment displayFragment = (DisplaySettingsFragment)this.target;
                // Re-applies the dropdown background drawable on every click. Passing a null theme
                // resolves the drawable without theme attributes.
                displayFragment.getBinding().dropdownTwo.setDropDownBackgroundDrawable(androidx.core.content.res.ResourcesCompat.getDrawable(displayFragment.getResources(), R.drawable.filter_spinner_dropdown_bg, null));
                break;
            case 8:
                ((ItemDetailModifyFragment) this.target).openSyncDialog();
                break;
            case 9:
                ItemDetailPrintFragment printDetailFragment = (ItemDetailPrintFragment)this.target;
                // Nothing changes unless a layout is selected. The count field is read as trimmed
                // text and handled in three ways.
                if (printDetailFragment.checkLayoutSelected()) {
                    int n = 0;
                    ActionDialogBaseBinding printBinding = printDetailFragment.getBinding();
                    boolean notEmpty = kotlin.text.StringsKt.trim((CharSequence) String.valueOf(printBinding.editFirst.getText()))
                            .toString().length() > 0;
                    if (notEmpty) {
                        try {
                            printBinding = printDetailFragment.getBinding();
                            String countText = kotlin.text.StringsKt.trim((CharSequence) String.valueOf(printBinding.editFirst.getText())).toString();
                            // Parses the trimmed count. For example, "12" becomes "13" with the
                            // cursor at position 2, and "-5" becomes "-4".
                            n = Integer.parseInt(countText);
                            // The increment stops below 9999, so the largest value this can write
                            // is 9999, reached from 9998. At 9999 or above the text is left as is.
                            if (n < 9999) {
                                printBinding = printDetailFragment.getBinding();
                                printBinding.editFirst.setText(String.valueOf(n + 1));
                                printBinding = printDetailFragment.getBinding();
                                printBinding.editFirst.setSelection(String.valueOf(n + 1).length());
                            }
                        }
                        catch (NumberFormatException ex) {
                            // Non-numeric text such as "ab", or a number too large for int, lands
                            // here and resets the field to "1" with the cursor after it.
                            ex.printStackTrace();
                            printBinding = printDetailFragment.getBinding();
                            printBinding.editFirst.setText("1");
                            printBinding = printDetailFragment.getBinding();
                            printBinding.editFirst.setSelection(1);
                        }
                    }
                    else {
                        // An empty or whitespace-only field also starts at "1".
                        printBinding = printDetailFragment.getBinding();
                        printBinding.editFirst.setText("1");
                        printBinding = printDetailFragment.getBinding();
                        printBinding.editFirst.setSelection(1);
                    }
                }

                break;
            case 10:
                LocationConfigurationFragment locationFragment = (LocationConfigurationFragment)this.target;
                // Inflates the clear-initials layout with no parent. The binding is null-checked
                // at each use below.
                ItemCardBinding itemCardBinding = (ItemCardBinding)DataBindingUtil.inflate(
                        LayoutInflater.from(locationFragment.requireContext()),
                        R.layout.layout_userinitial_clear_dialog,
                        null,
                        false,
                        null);
                // A theme id of 0 makes the builder use the context's default alert dialog theme.
                androidx.appcompat.app.AlertDialog clearDialog = new androidx.appcompat.app.AlertDialog.Builder(locationFragment.requireContext(), 0).create();
                Window window = clearDialog.getWindow();
                if (window != null) {
                    // A transparent window background means only the inflated layout's own drawing
                    // is visible.
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                }
                clearDialog.setView(itemCardBinding == null ? null : itemCardBinding.getRoot());
                // Since the dialog is not cancelable, back presses and outside touches don't close
                // it. Only the two buttons wired below can.
                clearDialog.setCancelable(false);
                // The dialog is shown before its texts are filled in. Each label uses the
                // localised-string lookup with a resource fallback.
                clearDialog.show();
                TextView tvtitle = (itemCardBinding == null ? null : itemCardBinding.titleView);
                if (tvtitle != null) {
                    SharedDataViewModel titleModel = locationFragment.getSharedViewModel();
                    String confirmText = locationFragment.getString(R.string.confirm_user_initials);
                    tvtitle.setText(titleModel.getLocalisedString("confirm_user_initials", confirmText));
                }
                TextView tvsubtitle = (itemCardBinding == null ? null : itemCardBinding.subtitleView);
                if (tvsubtitle != null) {
                    SharedDataViewModel subtitleModel = locationFragment.getSharedViewModel();
                    String resetText = locationFragment.getString(R.string.reset_user_initial);
                    tvsubtitle.setText(subtitleModel.getLocalisedString("reset_user_initial", resetText));
                }
                TextView tvButton = (itemCardBinding == null ? null : itemCardBinding.saveButton);
                if (tvButton != null) {
                    SharedDataViewModel buttonModel = locationFragment.getSharedViewModel();
                    String resetNowText = locationFragment.getString(R.string.reset_now);
                    tvButton.setText(buttonModel.getLocalisedString("reset_now", resetNowText));
                }
                if (itemCardBinding != null) {
                    View resetButton = itemCardBinding.saveButton;
                    if ( resetButton != null) {
                        // The save button gets ClearInitialsClickListener, which receives both the
                        // fragment and this dialog.
                        resetButton.setOnClickListener(new ClearInitialsClickListener(locationFragment, clearDialog));
                    }
                }
                if (itemCardBinding != null) {
                    View closeButton = itemCardBinding.imageView;
                    if ( closeButton != null) {
                        // The close image gets DialogClickListener built with this dialog and code
                        // 6.
                        closeButton.setOnClickListener(new DialogClickListener(clearDialog, 6));
                    }
                }
                break;
            default:
                // Calls the fragment's onPrintFinished listener first and only then dismisses the
                // print dialog if one is showing.
                MPUtilityPrintFragment utilityPrintFragment = (MPUtilityPrintFragment)this.target;
                utilityPrintFragment.listener.onPrintFinished();
                Dialog printDialog = utilityPrintFragment.getDialog();
                if (printDialog != null) {
                    printDialog.dismiss();
                }

                break;
        }
    }
}
