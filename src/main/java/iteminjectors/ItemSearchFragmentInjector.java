package iteminjectors;

import com.dordefen.menupilot.ui.item.ItemSearchFragment;

/**
 * Fragment-component hook that injects an ItemSearchFragment.
 */
public interface ItemSearchFragmentInjector {
    void injectItemSearchFragment(ItemSearchFragment fragment);
}
