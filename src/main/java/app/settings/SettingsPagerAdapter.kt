/*
 * Supplies the settings pager with its pages, mapping positions 0 to 3 to the location, print
 * system, layout and admin password fragments. The page count comes only from the size of
 * pageKeys, so that list must be filled before the pager asks for a count.
 */
package app.settings

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dordefen.menupilot.ui.settings.admin.AdminPasswordConfigurationFragment
import com.dordefen.menupilot.ui.settings.layouts.LayoutConfigurationFragment
import com.dordefen.menupilot.ui.settings.location.LocationConfigurationFragment
import com.dordefen.menupilot.ui.settings.print.PrintSystemConfigurationFragment

class SettingsPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity.supportFragmentManager,activity.lifecycle){

/**
 * Starts empty, so the pager shows no pages until keys are added; only its size is read.
 */
val pageKeys: ArrayList<String> = arrayListOf()
    override fun createFragment(position: Int): Fragment {
        when (position) {
            0 -> return LocationConfigurationFragment()
            1 -> return PrintSystemConfigurationFragment()
            2 -> return LayoutConfigurationFragment()
            3 -> return AdminPasswordConfigurationFragment()
            else -> return Fragment()
        }

    }

    override fun getItemCount(): Int {
        return pageKeys.size
    }



}
