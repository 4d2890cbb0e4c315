package injection;

import com.dordefen.menupilot.ui.utilityprint.MPUtilityPrintFragment;

/**
 * Fragment-component hook that injects an MPUtilityPrintFragment.
 */
public interface FragmentInjector {
    void injectMPUtilityPrintFragment(MPUtilityPrintFragment fragment);
}
