/*
 * Handles two button clicks through one View.OnClickListener, with index picking the host and
 * action. Index 0 opens a copy-batch name dialog over BatchDetailFragment: it inflates the layout,
 * shows a non-cancelable AlertDialog, fills its labels with localised text and attaches listeners
 * to the OK button and the logo image. Any other index belongs to BatchPrintFragment and either
 * creates a batch automatically or opens the new-batch dialog, depending on the user
 * configuration.
 */
package com.dordefen.menupilot.batch;

import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dordefen.menupilot.R;
import com.dordefen.menupilot.common.SharedDataViewModel;
import com.dordefen.menupilot.data.model.entitymodel.UserConfiguration;

import app.databinding.BatchNameBaseBinding;


import app.batch.listeners.DetailDialogListener;

import kotlin.jvm.internal.Intrinsics;

public final class BatchClickListener implements View.OnClickListener {
    /**
     * 0 selects the BatchDetailFragment copy dialog; any other value selects the
     * BatchPrintFragment new-batch action.
     */
    public final int index;
    public final Fragment owner;

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                BatchDetailFragment this$0 = (BatchDetailFragment) this.owner;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // The activity is read before the dialog is built and passed on to the OK button's
                // listener; it may be null if the fragment is not attached.
                FragmentActivity activity = this$0.getActivity();
                // Inflated with no parent, because the dialog hosts the root view itself.
                BatchNameBaseBinding batchNameBaseBinding = (BatchNameBaseBinding) DataBindingUtil.inflate(LayoutInflater.from(this$0.requireContext()), R.layout.layout_copy_batch, null, false, null);
                AlertDialog dialog = new AlertDialog.Builder(this$0.requireContext(), 0).create();
                Window window = dialog.getWindow();
                if (window != null) {
                    // A transparent window background lets the inflated layout's own background
                    // show instead of the default dialog frame.
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                }
                dialog.setView(batchNameBaseBinding == null ? null : batchNameBaseBinding.getRoot());
                // Back presses and taps outside do not dismiss the dialog.
                dialog.setCancelable(false);
                // The labels are filled after show(), which works because they are the same live
                // views the dialog already holds.
                dialog.show();
                TextView textView = null;
                TextView textView2 = batchNameBaseBinding == null ? null : batchNameBaseBinding.titleText;
                if (textView2 != null) {
                    SharedDataViewModel titleModel = this$0.getSharedDataViewModel();
                    String titleDefault = this$0.getString(R.string.batch_print_batch_name);
                    Intrinsics.checkNotNullExpressionValue(titleDefault, "getString(R.string.batch_print_batch_name)");
                    // Each label takes the localised string for its key, with the bundled resource
                    // string passed as the fallback text.
                    textView2.setText(titleModel.getLocalisedString("batch_print_batch_name", titleDefault));
                }
                TextView textView3 = batchNameBaseBinding == null ? null : batchNameBaseBinding.passwordInput;
                if (textView3 != null) {
                    SharedDataViewModel hintModel = this$0.getSharedDataViewModel();
                    String hintDefault = this$0.getString(R.string.enter_batch_name);
                    Intrinsics.checkNotNullExpressionValue(hintDefault, "getString(R.string.enter_batch_name)");
                    // The hint uses the key batch_detail_enter_name, while its fallback comes from
                    // the enter_batch_name resource.
                    textView3.setHint(hintModel.getLocalisedString("batch_detail_enter_name", hintDefault));
                }
                if (batchNameBaseBinding != null) {
                    textView = batchNameBaseBinding.okButton;
                }
                if (textView != null) {
                    SharedDataViewModel saveModel = this$0.getSharedDataViewModel();
                    String saveDefault = this$0.getString(R.string.user_initial_save);
                    Intrinsics.checkNotNullExpressionValue(saveDefault, "getString(R.string.user_initial_save)");
                    textView.setText(saveModel.getLocalisedString("user_initial_save", saveDefault));
                }
                if (batchNameBaseBinding != null) {
                    View view2 = batchNameBaseBinding.okButton;
                    if (view2 != null) {
                        // BatchCopyClickListener receives the binding, activity, fragment and
                        // dialog, so it can read the typed name and work with the open dialog.
                        view2.setOnClickListener(new BatchCopyClickListener(batchNameBaseBinding, activity, this$0, dialog));
                    }
                }
                if (batchNameBaseBinding != null) {
                    View view3 = batchNameBaseBinding.logoImage;
                    if (view3 != null) {
                        // The logo image gets DetailDialogListener with code 0 and the same
                        // dialog.
                        view3.setOnClickListener(new DetailDialogListener(dialog, 0));
                        return;
                    }
                    return;
                }
                return;
            default:
                BatchPrintFragment this$02 = (BatchPrintFragment) this.owner;
                int defaultIndex = BatchPrintFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                UserConfiguration userConfiguration = this$02.userConfiguration;
                // userConfiguration is a late-set field; clicking before it is assigned throws
                // UninitializedPropertyAccessException.
                if (userConfiguration == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("userConfiguration");
                    throw null;
                } else if (Intrinsics.areEqual(userConfiguration.getAutoBatchEnabled(), Boolean.TRUE)) {
                    this$02.createAutoBatch();
                    return;
                } else {
                    // requireActivity throws IllegalStateException when the fragment is detached,
                    // so no dialog opens in that case.
                    this$02.requireActivity();
                    this$02.showNewBatchDialog();
                    return;
                }
        }
    }

    /**
     * The fragment must be the type the index casts to: BatchDetailFragment for 0,
     * BatchPrintFragment otherwise.
     */
    public BatchClickListener(Fragment fragment, int index) {
        this.index = index;
        this.owner = fragment;
    }
}
