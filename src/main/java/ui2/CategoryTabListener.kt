/*
 * Restyles tab custom views in a TabLayout as selection moves: the selected tab gets 16sp text in
 * app_color with 30dp icons, and the unselected one 14sp black text with 20dp icons. Both pixel
 * sizes are computed once at construction from the fragment's display metrics, so the fragment
 * must be attached then. Each custom view must contain tv_text, cat_color and iv_cat, because
 * every lookup is forced with !!.
 */
package ui2

import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dordefen.menupilot.R
import com.dordefen.menupilot.ui.item.ItemHomeFragment
import com.google.android.material.tabs.TabLayout
import androidx.core.content.ContextCompat

class CategoryTabListener(fragment: ItemHomeFragment) : TabLayout.OnTabSelectedListener {

    /**
     * The dp value is converted to pixels and truncated by toInt: at density 2.0, 20dp gives 40px,
     * and at 1.5 it gives 30px.
     */
    private val unselectedIconSize =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 20f,
            fragment.resources.displayMetrics
        ).toInt()
    private val selectedIconSize =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 30f,
            fragment.resources.displayMetrics
        ).toInt()

    private val fragment: ItemHomeFragment = fragment

    /**
     * A null tab is ignored here, whereas onTabUnselected expects a non-null tab.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab ?: return




        // SP units make the 16 follow the user's font scale, unlike the icon sizes, which are in
        // dp.
        tab.customView!!.findViewById<TextView>(R.id.tv_text).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        // The colour is changed only while context is non-null. Otherwise the text keeps its
        // previous colour.
        fragment.context?.let { ctx ->
            tab.customView!!.findViewById<TextView>(R.id.tv_text)
                .setTextColor(ContextCompat.getColor(ctx, R.color.app_color))
        }

        // Only the colour marker's height changes; its width stays as laid out.
        var catIconParams =
            tab.customView!!.findViewById<View>(R.id.cat_color).layoutParams
        catIconParams.height = selectedIconSize
        var iconParams = tab.customView!!.findViewById<ImageView>(R.id.iv_cat).layoutParams
        iconParams.width = selectedIconSize
        iconParams.height = selectedIconSize
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        val cnt = fragment
        // Must undo each change onTabSelected makes, so switching tabs leaves the old tab at 14sp, black and
        // 20dp.
        tab.customView!!.findViewById<TextView>(R.id.tv_text).setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        cnt.context?.let { ctx ->
            tab.customView!!.findViewById<TextView>(R.id.tv_text)
                .setTextColor(ContextCompat.getColor(ctx, R.color.black))
        }

        var catIconParams =
            tab.customView!!.findViewById<View>(R.id.cat_color).layoutParams
        catIconParams.height = unselectedIconSize
        var iconParams = tab.customView!!.findViewById<ImageView>(R.id.iv_cat).layoutParams
        iconParams.width = unselectedIconSize
        iconParams.height = unselectedIconSize

    }

    /**
     * Reselecting changes nothing, so the tab keeps its selected style.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

}
