/*
 * Copies the text typed in the watched field into the dialog's titleText on every change, as a
 * live preview; the before and after callbacks do nothing.
 */
package app.ui.listeners

import android.text.Editable
import android.text.TextWatcher
import com.dordefen.menupilot.ui.dialogfrags.AddCategorySubDialogFragment

class CategoryNameWatcher(
    val fragment: AddCategorySubDialogFragment
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        fragment.binding.includedLayout.titleText.setText(s)
    }

    override fun afterTextChanged(s: Editable?) {}
}
