/*
 * When the dialog it listens to is dismissed, this clears MainActivity's syncDialog field, so the
 * activity no longer holds that dialog.
 */
package app.di;

import android.content.DialogInterface;

import com.dordefen.menupilot.MainActivity;

public final class MainDismissListener implements DialogInterface.OnDismissListener{
    public final MainActivity activity;
    @Override
    public final void onDismiss(DialogInterface dialogInterface){
        MainActivity mainActivity=this.activity;mainActivity.syncDialog=null;
    }
    public MainDismissListener(MainActivity activity){
        this.activity=activity;
    }
}
