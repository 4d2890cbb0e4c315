/*
 * A single-method callback that receives a LocationConfigurationFragment to act on.
 */
package locationsettings;

import com.dordefen.menupilot.ui.settings.location.LocationConfigurationFragment;

public interface LocationCallback {
    void handleFragment(LocationConfigurationFragment locationConfigurationFragment);
}
