package app.ui.listeners;

/**
 * Fragment-component hook for AddCategoryDialogFragment, which has no injected fields.
 */
public interface AddCategoryComponent {
    void inject();
}
