package iteminjectors;

import com.dordefen.menupilot.ui.item.ItemHomeFragment;

/**
 * Fragment-component hook that injects an ItemHomeFragment.
 */
public interface ItemHomeFragmentInjector {
    void injectItemHomeFragment(ItemHomeFragment fragment);
}
