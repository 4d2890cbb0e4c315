package listeners;

import android.content.DialogInterface;

import com.dordefen.menupilot.splash.SplashActivity;

/**
 * "OK" of the permission rationale dialog: asks for the permissions again.
 */
public final class RetryPermissionClickListener implements DialogInterface.OnClickListener {
  public final SplashActivity activity;

  public RetryPermissionClickListener(SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    activity.checkPermissions();
  }
}
