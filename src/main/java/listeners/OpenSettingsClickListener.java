package listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.dordefen.menupilot.splash.SplashActivity;

/**
 * "Go to Settings": opens the app's details page in the system settings, where the permissions
 * that were denied for good can be allowed.
 */
public final class OpenSettingsClickListener implements DialogInterface.OnClickListener {
  public final SplashActivity activity;

  public OpenSettingsClickListener(SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
        Uri.fromParts("package", activity.getPackageName(), null));
    activity.startActivity(intent);
  }
}
