package app.ui.listeners;

import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.DialogFragment;

// Closes a dialog screen when the back key is released: kind 0 is the PIN dialog, kind 1 the
// utility print dialog.
public final class PinKeyListener implements View.OnKeyListener {
    public final DialogFragment dialogFragment;
    public final int kind;

    public PinKeyListener(DialogFragment dialogFragment, int kind) {
        this.dialogFragment = dialogFragment;
        this.kind = kind;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            dialogFragment.dismiss();
            return true;
        }
        return false;
    }
}
