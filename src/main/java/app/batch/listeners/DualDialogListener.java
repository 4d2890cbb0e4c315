/*
 * Hides the keyboard for the clicked view and then closes an AlertDialog; both switch branches run
 * the same two steps, so the stored actionId does not change the outcome.
 */
package app.batch.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.dordefen.MPUtils;

/**
 * Dialog button handler that hides the keyboard and dismisses the dialog.
 */
public final class DualDialogListener implements View.OnClickListener {

    public final int actionId;
    public final androidx.appcompat.app.AlertDialog dialog;

    /**
     * Any int is accepted for actionId; it is read only when a click arrives.
     */
    public DualDialogListener(androidx.appcompat.app.AlertDialog dialog, int actionId) {
        this.actionId = actionId;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        int actionId = this.actionId;
        androidx.appcompat.app.AlertDialog customDialog = this.dialog;
        switch (actionId) {
            case 0:
                MPUtils.instance.hideKeyboard(it);
                customDialog.dismiss();
                return;
            default:
                // The default branch covers every nonzero id, negatives included, with the same
                // keyboard-then-dismiss order as id 0.
                MPUtils.instance.hideKeyboard(it);
                customDialog.dismiss();
                return;
        }
    }
}
