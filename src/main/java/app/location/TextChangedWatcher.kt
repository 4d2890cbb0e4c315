/*
 * Text watcher that passes the complete text to the callback after each edit and ignores the
 * earlier hooks.
 */
package app.location

import android.text.Editable
import android.text.TextWatcher

internal class TextChangedWatcher(
    private val listener: (String) -> Unit
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // A null Editable arrives at the callback as the string "null".
        listener.invoke(s.toString())
    }
}
