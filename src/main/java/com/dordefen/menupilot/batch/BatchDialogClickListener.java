/*
 * One click listener serves two dialogs, chosen by kind. Kind 0 renames a batch from
 * BatchDetailFragment by launching a RenameBatchTask on an IO coroutine. Any other kind copies a
 * batch from BatchPrintFragment by calling its copyBatch. Both paths hide the keyboard, trim the
 * typed name, and show a localised toast when the name is empty. The generic host, payload and
 * binding fields are cast to concrete types according to kind.
 */
package com.dordefen.menupilot.batch;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import app.databinding.BatchNameBaseBinding;
import app.databinding.RenameBatchBindingBase;

import com.dordefen.MPExtentionKt;
import com.dordefen.MPUtils;
import com.dordefen.menupilot.R;
import com.dordefen.menupilot.common.SharedDataViewModel;
import com.dordefen.menupilot.model.BatchItemList;


import kotlin.jvm.internal.Intrinsics;

public final class BatchDialogClickListener implements View.OnClickListener {
    // 0: rename a batch in BatchDetailFragment, otherwise: copy a batch in BatchPrintFragment
    public final int kind;
    /**
     * Kind 0 expects a FragmentActivity here; the copy path expects a BatchPrintFragment.
     */
    public final Object host;
    /**
     * Kind 0 expects a BatchDetailFragment; the copy path expects the BatchItemList being copied.
     */
    public final Object payload;
    public final androidx.appcompat.app.AlertDialog dialog;
    /**
     * A mismatch between kind and the stored objects throws ClassCastException at click time, not
     * at construction.
     */
    public final ViewDataBinding binding;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                RenameBatchBindingBase renameBinding = (RenameBatchBindingBase) this.binding;
                FragmentActivity activity = (FragmentActivity) this.host;
                BatchDetailFragment detailFragment = (BatchDetailFragment) this.payload;
                androidx.appcompat.app.AlertDialog renameDialog = this.dialog;
                // The rename path checks the fragment and the dialog for null; the activity may be
                // null and only suppresses the toast.
                Intrinsics.checkNotNullParameter(detailFragment, "this$0");
                Intrinsics.checkNotNullParameter(renameDialog, "$customDialog");
                MPUtils utils = MPUtils.instance;
                Intrinsics.checkNotNullExpressionValue(view, "it");
                utils.hideKeyboard(view);
                // Whitespace-only names trim to empty and are rejected like an empty field.
                String newBatchName = kotlin.text.StringsKt.trim((CharSequence) String.valueOf(renameBinding.newBatchInput.getText())).toString();
                if (newBatchName.length() > 0) {
                    // The rename runs as a RenameBatchTask on an IO scope not tied to the
                    // fragment; the dialog is handed to the task instead of being dismissed here.
                    kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                        (scope, continuation) -> new RenameBatchTask(detailFragment, newBatchName, activity, renameDialog).run(scope, continuation));
                } else if (activity != null) {
                    // Uses the key "enter_batch_name" with R.string.please_enter_batch_name as the
                    // fallback text.
                    MPExtentionKt.makeStatusToast(detailFragment.getSharedDataViewModel().getLocalisedString("enter_batch_name", detailFragment.getString(R.string.please_enter_batch_name)), activity, false);
                }
                return;
            // Every kind other than 0 takes the copy path.
            default:
                BatchNameBaseBinding nameBinding = (BatchNameBaseBinding) this.binding;
                BatchPrintFragment printFragment = (BatchPrintFragment) this.host;
                BatchItemList batch = (BatchItemList) this.payload;
                androidx.appcompat.app.AlertDialog copyDialog = this.dialog;
                int defaultIndex = BatchPrintFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(printFragment, "this$0");
                // The copy path requires the fragment, the source batch and the dialog to be
                // non-null.
                Intrinsics.checkNotNullParameter(batch, "$batch");
                Intrinsics.checkNotNullParameter(copyDialog, "$customDialog");
                String batchName = kotlin.text.StringsKt.trim((CharSequence) String.valueOf(nameBinding.passwordInput.getText())).toString();
                MPUtils printUtils = MPUtils.instance;
                Intrinsics.checkNotNullExpressionValue(view, "it");
                printUtils.hideKeyboard(view);
                if (batchName.length() > 0) {
                    // copyBatch is called directly on the click thread and receives the dialog, so
                    // dismissing it is up to the fragment.
                    printFragment.copyBatch(batchName, batch, copyDialog);
                } else {
                    FragmentActivity fragmentActivity = printFragment.getActivity();
                    if (fragmentActivity != null) {
                        SharedDataViewModel model = printFragment.getSharedDataViewModel();
                        String message = printFragment.getString(R.string.enter_batch_name);
                        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.enter_batch_name)");
                        // The empty-name toast here uses the key "empty_batch_name", unlike the
                        // rename path.
                        MPExtentionKt.makeStatusToast(model.getLocalisedString("empty_batch_name", message), fragmentActivity, false);
                    }
                }
                return;
        }
    }

    /**
     * kind comes last among the arguments; it selects how host, payload and binding are cast in
     * onClick.
     */
    public BatchDialogClickListener(ViewDataBinding binding, Object host, Object payload, androidx.appcompat.app.AlertDialog dialog, int kind) {
        this.kind = kind;
        this.binding = binding;
        this.host = host;
        this.payload = payload;
        this.dialog = dialog;
    }
}
