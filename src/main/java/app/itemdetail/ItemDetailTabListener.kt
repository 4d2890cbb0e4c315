/*
 * Restyles the custom text view inside each tab whenever the tab gains, keeps or loses selection.
 * The size changes every time, but the colour changes only while the fragment is attached to a
 * context. None of the three callbacks change which tab is selected; they only change how the text
 * looks.
 */
package app.itemdetail

import android.util.TypedValue
import android.widget.TextView
import com.dordefen.menupilot.R
import com.dordefen.menupilot.ui.itemDetail.ItemDetailFragment
import com.google.android.material.tabs.TabLayout

/**
 * Selected and reselected apply 16sp in app_color and unselected applies 14sp in black, so change these values together.
 */
internal class ItemDetailTabListener(
    private val fragment: ItemDetailFragment
) : TabLayout.OnTabSelectedListener {

    override fun onTabReselected(g: TabLayout.Tab?) {
        g?.apply {
            // Each tab must use a custom view that holds R.id.tv_text, otherwise findViewById
            // returns null and setTextSize throws.
            g.view.findViewById<TextView>(R.id.tv_text).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f)
                // A detached fragment has no context, so in that case only the size is updated and
                // the colour stays as it was.
                fragment.context?.apply {
                    g.view.findViewById<TextView>(R.id.tv_text).setTextColor(
                        androidx.core.content.ContextCompat.getColor(
                            this,
                            R.color.app_color
                        )
                    )
                }
            }
        }
    }

    /**
     * Unlike the other two, g is non-null here, so there is no null guard.
     */
    override fun onTabUnselected(g: TabLayout.Tab) {
        // Unlike the other callbacks, there is no null check on this lookup, so a tab without
        // tv_text throws here.
        g.view.findViewById<TextView>(R.id.tv_text).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f)
            fragment.context?.apply {
                g.view.findViewById<TextView>(R.id.tv_text).setTextColor(
                    androidx.core.content.ContextCompat.getColor(
                        this,
                        R.color.black
                    )
                )
            }
        }
    }

    /**
     * Same styling as onTabReselected.
     */
    override fun onTabSelected(g: TabLayout.Tab?) {
        g?.apply {
            g.view.findViewById<TextView>(R.id.tv_text).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f)
                fragment.context?.apply {
                    g.view.findViewById<TextView>(R.id.tv_text).setTextColor(
                        androidx.core.content.ContextCompat.getColor(
                            this,
                            R.color.app_color
                        )
                    )
                }
            }
        }
    }
}
