package app.ui.listeners

import android.widget.CompoundButton
import com.dordefen.menupilot.ui.dialogfrags.DisplaySettingsFragment

/**
 * The left-alignment box of the display settings: checking it clears the right-alignment box and
 * records "LEFT"; it stays checked while the other is not.
 */
class AlignmentCheckListener(val fragment: DisplaySettingsFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when {
            isChecked -> {
                fragment.binding.checkFour.isChecked = false
                fragment.menuVisible = "LEFT"
            }
            !fragment.binding.checkFour.isChecked -> fragment.binding.checkTwo.isChecked = true
        }
    }
}
