package admin;

import com.dordefen.menupilot.ui.settings.admin.AdminPasswordConfigurationFragment;

/**
 * Fragment-component hook that injects an AdminPasswordConfigurationFragment.
 */
public interface AdminPasswordConfigurationFragmentComponent {
    void inject(AdminPasswordConfigurationFragment fragment);
}
