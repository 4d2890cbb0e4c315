/*
 * Handles the barcode dialog's scan button. It hides the keyboard, starts the key-label screen
 * through the activity's result launcher, and closes the dialog.
 */
package app.di;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.dordefen.MPUtils;
import com.dordefen.menupilot.MainActivity;
import com.dordefen.menupilot.ui.dialogfrags.MPKeyLabelDialogFragment;

public final class KeyLabelClickListener implements View.OnClickListener {
  public final MainActivity activity;

  public final AlertDialog dialog;

  public KeyLabelClickListener(MainActivity activity, AlertDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View param) {
    // MainActivity

    MPUtils.instance.hideKeyboard(param);
    Intent intent = new Intent(activity, MPKeyLabelDialogFragment.class);
    activity.resultLauncher.launch(intent);
    // Dismissal follows the launch with no condition. Any result comes back through
    // resultLauncher's callback.
    dialog.dismiss();
  }
}
