package app.itemdetail

import android.util.TypedValue
import android.widget.TextView
import com.dordefen.menupilot.R
import com.dordefen.menupilot.ui.itemDetail.ItemDetailFragment
import com.google.android.material.tabs.TabLayout

/**
 * a and c apply 16sp in app_color and b applies 14sp in black, so change these values together.
 */
internal class ItemDetailTabListener(
    private val fragment: ItemDetailFragment
) : TabLayout.d_2 {

    override fun a(g: TabLayout.g_2?) {
        g?.apply {
            g.g.findViewById<TextView>(R.id.tv_text).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f)
                // The color is set only while the fragment has a context, but the size is always
                // set.
                fragment.context?.apply {
                    g.g.findViewById<TextView>(R.id.tv_text).setTextColor(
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
     * Unlike a and c, g is non-null here, so there is no null guard.
     */
    override fun b(g: TabLayout.g_2) {
        g.g.findViewById<TextView>(R.id.tv_text).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f)
            fragment.context?.apply {
                g.g.findViewById<TextView>(R.id.tv_text).setTextColor(
                    androidx.core.content.ContextCompat.getColor(
                        this,
                        R.color.black
                    )
                )
            }
        }
    }

    /**
     * Same styling as a.
     */
    override fun c(g: TabLayout.g_2?) {
        g?.apply {
            g.g.findViewById<TextView>(R.id.tv_text).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f)
                fragment.context?.apply {
                    g.g.findViewById<TextView>(R.id.tv_text).setTextColor(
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
