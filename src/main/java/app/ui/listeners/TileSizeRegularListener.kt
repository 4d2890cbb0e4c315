/*
 * One of three checkbox listeners that make checkOne, checkThree and checkFive act as a single
 * choice. This one ties checkThree to REGULAR and stores that size in the shared Ref.
 */
package app.ui.listeners

import android.widget.CompoundButton
import com.dordefen.TILE_SIZE
import com.dordefen.menupilot.ui.dialogfrags.DisplaySettingsFragment
import kotlin.jvm.internal.Ref

class TileSizeRegularListener(
    val fragment: DisplaySettingsFragment,
    val tileSizeRef: Ref.ObjectRef<TILE_SIZE>
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when {
            isChecked -> {
                // Unchecking the other two fires their listeners with false; they see checkThree
                // already checked and leave it alone.
                fragment.binding.checkFive.isChecked = false
                fragment.binding.checkOne.isChecked = false
                tileSizeRef.element = TILE_SIZE.REGULAR
            }
            // If the user unchecks the only checked box, it is checked again, which reruns this
            // listener with true.
            !fragment.binding.checkFive.isChecked && !fragment.binding.checkOne.isChecked -> {
                fragment.binding.checkThree.isChecked = true
            }
        }
    }
}
