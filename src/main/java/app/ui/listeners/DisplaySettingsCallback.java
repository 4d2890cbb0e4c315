/*
 * Callback contract that receives the display settings fragment to act on.
 */
package app.ui.listeners;

import com.dordefen.menupilot.ui.dialogfrags.DisplaySettingsFragment;

public interface DisplaySettingsCallback {
    void applyDisplaySettings(DisplaySettingsFragment displaySettingsFragment);
}
