/*
 * Dismisses an AlertDialog on click, with actionId choosing whether the keyboard for the clicked
 * view is hidden first; one class serves different buttons through different ids.
 */
package app.batch.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.dordefen.MPUtils;

/**
 * Dialog button handler; actionIds other than 0 also hide the keyboard before dismissing.
 */
public final class PrintDialogListener implements View.OnClickListener {

    public final int actionId;
    public final AlertDialog dialog;

    public PrintDialogListener(AlertDialog dialog, int actionId) {
        this.actionId = actionId;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        int actionId = this.actionId;
        AlertDialog customDialog = this.dialog;
        switch (actionId) {
            case 0:
                // Id 0 closes the dialog directly and leaves the keyboard as it is.
                customDialog.dismiss();
                return;
            default:
                // The default branch applies to every nonzero id, negatives included.
                MPUtils.instance.hideKeyboard(it);
                customDialog.dismiss();
                return;
        }
    }
}
