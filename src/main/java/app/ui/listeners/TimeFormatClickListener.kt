/*
 * Turns a tapped row's trimmed label into a time pattern on the fragment by comparing it with the
 * localized 12- and 24-hour strings.
 */
package app.ui.listeners

import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import com.dordefen.menupilot.R
import com.dordefen.menupilot.ui.dialogfrags.DisplaySettingsFragment

/**
 * Click listener for selecting the time format
 */
class TimeFormatClickListener(private val fragment: DisplaySettingsFragment) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

        val formatString = view!!.findViewById<TextView>(R.id.tv_cat_name).text.trim().toString()

        // A label matching neither leaves selectedTimeFormat unchanged; the 12-hour label gives
        // "hh:mm a", shown as 03:05 PM.
        if (formatString == fragment.getString(R.string._12hrs))
            fragment.selectedTimeFormat = "hh:mm a"
        else if (formatString == fragment.getString(R.string._24hrs))
            fragment.selectedTimeFormat = "HH:mm"
    }
}
