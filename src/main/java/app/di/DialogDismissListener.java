/*
 * Clears the activity's syncDialog field when the dialog closes, so the activity stops holding the
 * dismissed dialog; the activity is fixed at construction and never replaced.
 */
package app.di;

import android.content.DialogInterface;

import com.dordefen.menupilot.MainActivity;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final MainActivity activity;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        MainActivity mainActivity = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        mainActivity.syncDialog = null;
    }

    public DialogDismissListener(MainActivity activity) {
        this.activity = activity;
    }
}
