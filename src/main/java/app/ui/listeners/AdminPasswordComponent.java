package app.ui.listeners;

import com.dordefen.menupilot.ui.dialogfrags.AdminPasswordDialogFragment;

/**
 * Fragment-component hook that injects an AdminPasswordDialogFragment.
 */
public interface AdminPasswordComponent {
    void inject(AdminPasswordDialogFragment fragment);
}
