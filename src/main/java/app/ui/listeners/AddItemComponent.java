package app.ui.listeners;

/**
 * Fragment-component hook for AddItemDialogFragment, which has no injected fields.
 */
public interface AddItemComponent {
    void inject();
}
