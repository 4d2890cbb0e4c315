package tabs

import com.dordefen.menupilot.ui.itemDetail.ItemDetailFragment
import com.google.android.material.tabs.TabLayout

/** Keeps the item-detail screen's selected tab, which the printer connection handler reads (print is tab 0). */
class TabSelectedListener(private val fragment: ItemDetailFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.let { ItemDetailFragment.selectedTabPosition = it.position }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {}

    override fun onTabReselected(tab: TabLayout.Tab?) {}
}
