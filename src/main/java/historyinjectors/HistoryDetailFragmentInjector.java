package historyinjectors;

/**
 * Fragment-component hook for HistoryDetailFragment, which has no injected fields.
 */
public interface HistoryDetailFragmentInjector {
    void injectHistoryDetailFragment();
}
