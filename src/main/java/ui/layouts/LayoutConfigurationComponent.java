package ui.layouts;

/**
 * Fragment-component hook for LayoutConfigurationFragment, which has no injected fields.
 */
public interface LayoutConfigurationComponent {
    void inject();
}
