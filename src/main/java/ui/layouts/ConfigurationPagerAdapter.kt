/*
 * Supplies the pages for a ViewPager2 that hosts configuration screens. Position 0 shows
 * rotational settings, position 1 shows nutritional settings, and any other position shows an
 * empty Fragment.
 */
package ui.layouts

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.dordefen.menupilot.ui.settings.layouts.NutritionalConfigurationFragment
import com.dordefen.menupilot.ui.settings.layouts.RotationalConfigurationFragment

class ConfigurationPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity.supportFragmentManager, activity.lifecycle)
{
    /**
     * The page count equals this list's size, so titles must be added before the pager asks for
     * items; an empty list shows no pages.
     */
    @JvmField val tabTitles = ArrayList<String>()

    override fun createFragment(position: Int): Fragment
    {
        when (position)
        {
            0 ->
            {
                return RotationalConfigurationFragment()
            }
            1 ->
            {
                return NutritionalConfigurationFragment()
            }
            else -> return Fragment()
        }
    }

    override fun getItemCount(): Int
    {
        return tabTitles.size
    }
}
