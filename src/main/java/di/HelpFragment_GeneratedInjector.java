package di;

/**
 * Fragment-component hook for HelpFragment, which has no injected fields.
 */
public interface HelpFragment_GeneratedInjector {
    void injectHelpFragment();
}
