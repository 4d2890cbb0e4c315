/*
 * Runs Hilt injection for MainActivity once its context becomes available, through the activity's
 * generated component.
 */
package app.di;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

import com.dordefen.menupilot.Hilt_MainActivity;
import com.dordefen.menupilot.MainActivity;

public final class HiltActivityInjector implements OnContextAvailableListener {
  public final Hilt_MainActivity activity;

  public HiltActivityInjector(Hilt_MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    // The flag is set before perform, so a repeated callback skips injection.
    if (!activity.injected) {
      activity.injected = true;
      ((MainActivityAction) activity.generatedComponent()).perform((MainActivity) activity);
    }
  }
}
