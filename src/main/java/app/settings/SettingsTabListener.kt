/*
 * Restyles the text of a settings tab as it gains or loses selection: a selected or reselected tab
 * gets 16sp text in the app color, and an unselected one gets 14sp text in black. Each tab needs a
 * custom view containing tv_text, or the non-null assertions throw.
 */
package app.settings

import android.util.TypedValue
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dordefen.menupilot.R
import com.dordefen.menupilot.ui.settings.SettingsFragment
import com.google.android.material.tabs.TabLayout

class SettingsTabListener(private val fragment: SettingsFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.let {
            it.customView!!.findViewById<TextView>(R.id.tv_text).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F)
            // The size change always applies, but the color is set only while the fragment has a
            // context.
            fragment.context?.let { context ->
                it.customView!!.findViewById<TextView>(R.id.tv_text).setTextColor(
                    ContextCompat.getColor(context, R.color.app_color))
            }
        }
    }


    override fun onTabUnselected(tab: TabLayout.Tab) {
        tab.customView!!.findViewById<TextView>(R.id.tv_text).setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F)
        fragment.context?.let { context ->
            tab.customView!!.findViewById<TextView>(R.id.tv_text).setTextColor(
                ContextCompat.getColor(context, R.color.black))
        }
    }

    /**
     * Applies the same styling as a selection, so a tapped tab that is already selected keeps its
     * look.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {
        tab?.let {
            it.customView!!.findViewById<TextView>(R.id.tv_text).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F)
            fragment.context?.let { context ->
                it.customView!!.findViewById<TextView>(R.id.tv_text).setTextColor(
                    ContextCompat.getColor(context, R.color.app_color))
            }
        }
    }
}
