/*
 * One of three checkbox listeners that make checkOne, checkThree and checkFive act as a single
 * choice. This one ties checkOne to LARGE and stores that size in the shared Ref.
 */
package app.ui.listeners

import android.widget.CompoundButton
import com.dordefen.TILE_SIZE
import com.dordefen.menupilot.ui.dialogfrags.DisplaySettingsFragment
import kotlin.jvm.internal.Ref

class TileSizeLargeListener(
    val fragment: DisplaySettingsFragment,
    val tileSizeRef: Ref.ObjectRef<TILE_SIZE>
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when {
            isChecked -> {
                // Unchecking the other two fires their listeners with false; they see checkOne
                // already checked and leave it alone.
                fragment.binding.checkFive.isChecked = false
                fragment.binding.checkThree.isChecked = false
                tileSizeRef.element = TILE_SIZE.LARGE
            }
            // If the user unchecks the only checked box, it is checked again, which reruns this
            // listener with true.
            !fragment.binding.checkFive.isChecked && !fragment.binding.checkThree.isChecked -> {
                fragment.binding.checkOne.isChecked = true
            }
        }
    }
}
