/*
 * Single-method callback that is handed a SettingsFragment instance.
 */
package app.settings;

import com.dordefen.menupilot.ui.settings.SettingsFragment;

public interface SettingsListener {
    void onSettingsAttached(SettingsFragment fragment);
}
