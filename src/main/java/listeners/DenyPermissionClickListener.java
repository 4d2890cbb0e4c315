package listeners;

import android.content.DialogInterface;

import com.dordefen.menupilot.splash.SplashActivity;

/**
 * "No": without the permissions the app cannot go on, so the splash screen closes.
 */
public final class DenyPermissionClickListener implements DialogInterface.OnClickListener {
  public final SplashActivity activity;

  public DenyPermissionClickListener(SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    activity.finish();
  }
}
