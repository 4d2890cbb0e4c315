/*
 * Dismisses an AlertDialog from one of its buttons. Type 0 first hides the keyboard using the
 * tapped view, and any other type only dismisses.
 */
package app.batch.listeners;

import android.view.View;

import com.dordefen.MPUtils;
import com.dordefen.menupilot.batch.BatchPrintFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DialogButtonClickListener implements View.OnClickListener {

    public final int type;

    public final androidx.appcompat.app.AlertDialog dialog;

    public DialogButtonClickListener(androidx.appcompat.app.AlertDialog customDialog, int type) {

        this.type = type;
        this.dialog = customDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                // Hides the keyboard before closing the dialog
                final androidx.appcompat.app.AppCompatDialog customDialog = dialog;
                final int i = BatchPrintFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(customDialog, "$customDialog");
                MPUtils mPUtils = MPUtils.INSTANCE;
                // The tapped view must be non-null. It is used to hide the keyboard while the
                // dialog is still showing, which is why dismiss comes last.
                Intrinsics.checkNotNullExpressionValue(view, "it");
                mPUtils.hideKeyboard(view);
                customDialog.dismiss();
                return;
            // Every type other than 0 arrives here and only dismisses the dialog.
            default:
                final androidx.appcompat.app.AppCompatDialog closingDialog = dialog;
                Intrinsics.checkNotNullParameter(closingDialog, "$customDialog");
                closingDialog.dismiss();
                return;
        }

    }

}
