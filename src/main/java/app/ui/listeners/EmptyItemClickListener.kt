/*
 * A single stateless handler that can be attached to any AdapterView whose rows are checked text
 * views.
 */
package app.ui.listeners

import android.view.View
import android.widget.AdapterView
import androidx.appcompat.widget.AppCompatCheckedTextView

/**
 * Reads the clicked item's text without storing it
 */
object EmptyItemClickListener : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

        // The cast requires each row view to be an AppCompatCheckedTextView whose text is a
        // String.
        val listItem = (view as AppCompatCheckedTextView).text as String

    }
}
