package ui.layouts;

/**
 * Fragment-component hook for RotationalConfigurationFragment, which has no injected fields.
 */
public interface RotationalConfigurationComponent {
    void inject();
}
