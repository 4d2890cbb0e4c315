package supportinjectors;

import com.dordefen.menupilot.ui.support.SupportSolutionFragment;

/**
 * Fragment-component hook that injects a SupportSolutionFragment.
 */
public interface SupportSolutionFragment_GeneratedInjector {
    void injectSupportSolutionFragment(SupportSolutionFragment fragment);
}
