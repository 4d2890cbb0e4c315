package iteminjectors;

import com.dordefen.menupilot.ui.item.ItemListFragment;

/**
 * Fragment-component hook that injects an ItemListFragment.
 */
public interface ItemListFragmentInjector {
    void injectItemListFragment(ItemListFragment fragment);
}
