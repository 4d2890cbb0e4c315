/*
 * Clears the dialog's firstField as soon as the field this watcher is attached to holds text after
 * an edit. Emptying that field leaves firstField alone.
 */
package app.ui.listeners

import android.text.Editable
import android.text.TextWatcher
import com.dordefen.menupilot.ui.dialogfrags.AddItemDialogFragment

class ItemFirstFieldClearWatcher(
    val fragment: AddItemDialogFragment
) : TextWatcher{
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        if (s.isNotEmpty()) {
            fragment.binding.firstField.setText("")
        }
    }
}
