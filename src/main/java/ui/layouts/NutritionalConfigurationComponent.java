package ui.layouts;

/**
 * Fragment-component hook for NutritionalConfigurationFragment, which has no injected fields.
 */
public interface NutritionalConfigurationComponent {
    void inject();
}
