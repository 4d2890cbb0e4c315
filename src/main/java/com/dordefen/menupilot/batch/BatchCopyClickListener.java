/*
 * Handles the confirm tap in a batch-name dialog opened from BatchDetailFragment. Each click hides
 * the keyboard, trims the typed name, and then either starts a BatchCopyDialogTask on an IO
 * coroutine or shows a localised toast asking for a name. The binding, activity, fragment and
 * dialog are captured once in the constructor and read again on every click.
 */
package com.dordefen.menupilot.batch;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.databinding.BatchNameBaseBinding;

import com.dordefen.MPExtentionKt;
import com.dordefen.MPUtils;
import com.dordefen.menupilot.R;


import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the dialog's views and its owners so the click can read the input and hand everything on
 * to the copy task.
 */
public final class BatchCopyClickListener implements View.OnClickListener {
    public final androidx.appcompat.app.AlertDialog dialog;
    public final BatchNameBaseBinding binding;
    public final FragmentActivity activity;
    public final BatchDetailFragment fragment;

    public BatchCopyClickListener(BatchNameBaseBinding binding, FragmentActivity activity, BatchDetailFragment fragment, androidx.appcompat.app.AlertDialog dialog) {
            this.binding = binding;
            this.activity = activity;
            this.fragment = fragment;
            this.dialog = dialog;
        }

    @Override
    public final void onClick(View view) {
            BatchNameBaseBinding nameBinding = this.binding;
            FragmentActivity fragmentActivity = this.activity;
            BatchDetailFragment detailFragment = this.fragment;
            androidx.appcompat.app.AlertDialog customDialog = this.dialog;
            // Throws before any work if the fragment or the dialog is null; the binding and the
            // activity are not checked here.
            Intrinsics.checkNotNullParameter(detailFragment, "this$0");
            Intrinsics.checkNotNullParameter(customDialog, "$customDialog");
            MPUtils utils = MPUtils.instance;
            Intrinsics.checkNotNullExpressionValue(view, "it");
            utils.hideKeyboard(view);
            // Trimming means whitespace-only input such as "   " becomes empty and goes to the
            // toast branch, not to the copy task.
            String batchName = kotlin.text.StringsKt.trim((CharSequence) String.valueOf(nameBinding.passwordInput.getText())).toString();
            if (batchName.length() > 0) {
                // A standalone scope on the IO dispatcher runs the task, so it is not cancelled
                // with the fragment; the dialog is passed to the task and is not dismissed here.
                kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                        (scope, continuation) -> new BatchCopyDialogTask(detailFragment, batchName, fragmentActivity, customDialog).run(scope, continuation));
            } else if (fragmentActivity != null) {
                // The toast appears only while an activity exists; the localised key
                // "enter_batch_name" falls back to R.string.enter_batch_name.
                MPExtentionKt.makeStatusToast(detailFragment.getSharedDataViewModel().getLocalisedString("enter_batch_name", detailFragment.getString(R.string.enter_batch_name)), fragmentActivity, false);
            }
        }
}
