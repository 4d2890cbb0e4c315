package app.ui.listeners

import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import com.dordefen.menupilot.R
import com.dordefen.menupilot.ui.dialogfrags.DisplaySettingsFragment

/**
 * Click listener that stores the clicked item's text as the selected date format
 */
class CategoryNameClickListener(private val fragment: DisplaySettingsFragment) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

        // Throws if the view is null. Stores the trimmed row text as the selected date format.
        fragment.selectedDateFormat = view!!.findViewById<TextView>(R.id.tv_cat_name).text.trim().toString()

    }
}
