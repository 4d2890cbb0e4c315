package app.ui.listeners

import android.widget.CompoundButton
import com.dordefen.menupilot.ui.dialogfrags.DisplaySettingsFragment

/**
 * The right-alignment box of the display settings (kind 0, the only kind): checking it clears the
 * left-alignment box and records "RIGHT"; it stays checked while the other is not.
 */
class ToggleCheckListener(val fragment: DisplaySettingsFragment, val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when {
            isChecked -> {
                fragment.binding.checkTwo.isChecked = false
                fragment.menuVisible = "RIGHT"
            }
            !fragment.binding.checkTwo.isChecked -> fragment.binding.checkFour.isChecked = true
        }
    }
}
