package app.printing;

import com.dordefen.menupilot.ui.settings.print.PrintSystemConfigurationFragment;

public interface PrintSettingsCallback {
    /**
     * Receives the print system configuration fragment once print settings are opened.
     */
    void onPrintSettingsOpened(PrintSystemConfigurationFragment fragment);
}
