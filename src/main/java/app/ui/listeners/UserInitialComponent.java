package app.ui.listeners;

import com.dordefen.menupilot.ui.dialogfrags.UserInitialDialogFragment;

/**
 * Fragment-component hook that injects a UserInitialDialogFragment.
 */
public interface UserInitialComponent {
    void inject(UserInitialDialogFragment fragment);
}
