package supportinjectors;

/**
 * Fragment-component hook for SupportFragment, which has no injected fields.
 */
public interface SupportFragment_GeneratedInjector {
    void injectSupportFragment();
}
