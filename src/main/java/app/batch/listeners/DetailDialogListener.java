/*
 * Closes an AlertDialog when a view is clicked, with actionId choosing whether the keyboard is
 * hidden first, so one class can serve several buttons of the same dialog through different ids.
 */
package app.batch.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.dordefen.MPUtils;

/**
 * Dialog button handler; actionId 0 also hides the keyboard before dismissing.
 */
public final class DetailDialogListener implements View.OnClickListener {

    public final int actionId;
    public final androidx.appcompat.app.AlertDialog dialog;

    public DetailDialogListener(androidx.appcompat.app.AlertDialog dialog, int actionId) {
        this.actionId = actionId;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        int actionId = this.actionId;
        androidx.appcompat.app.AlertDialog customDialog = this.dialog;
        switch (actionId) {
            case 0:
                // The clicked view is passed so the keyboard can be hidden for that view's window.
                MPUtils.instance.hideKeyboard(it);
                customDialog.dismiss();
                return;
            // Every id other than 0, negatives included, dismisses the dialog without touching the
            // keyboard.
            default:
                customDialog.dismiss();
                return;
        }
    }
}
