/*
 * Backs a language drop-down with a list of LanguageItem, inflating one reusable row per position
 * and reporting taps on a row's label to the listener. Rows are recycled through an ItemHolder
 * stored in the view tag, so the label lookup happens once per inflated view. The adapter exposes
 * a Filter, but that filter leaves the list unchanged.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import com.dordefen.capitalizeFirst
import com.dordefen.menupilot.R
import com.dordefen.menupilot.data.model.entitymodel.LanguageItem

class LanguageDropDownAdapter(
    context: Context,
    var items: List<LanguageItem>,
    private val listener: OnLanguageSelectedListener
) : BaseAdapter(), Filterable {

    private val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    private val languageFilter = LanguageFilter()

    interface OnLanguageSelectedListener {
        fun onLanguageSelected(item: LanguageItem)
    }

    /**
     * Reads the current items list on each call, and callers may replace that list since it is a
     * var.
     */
    override fun getCount(): Int = items.size

    override fun getItem(position: Int): Any = items[position]

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View
        val holder: ItemHolder
        if (convertView == null) {
            view = inflater.inflate(R.layout.spinner_right_aligned, parent, false)
            holder = ItemHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as ItemHolder
        }

        // A null name clears whatever text a recycled row last showed.
        holder.label.text = items[position].name?.capitalizeFirst() ?: ""

        // The listener is set on every bind and replaces the one from the row's previous position,
        // so a recycled row reports the item it now shows.
        holder.label.setOnClickListener {
            listener.onLanguageSelected(items[position])
        }

        return view
    }

    override fun getFilter(): Filter {
        return languageFilter
    }

    // Filtering is not applied; results are always empty.
    class LanguageFilter : Filter() {
        /**
         * The string template turns a null name into the text "null".
         */
        override fun convertResultToString(resultValue: Any): CharSequence {
            return "${(resultValue as LanguageItem).name}"
        }

        override fun performFiltering(constraint: CharSequence): FilterResults {
            return FilterResults()
        }

        override fun publishResults(constraint: CharSequence, results: FilterResults) {
        }
    }

    private class ItemHolder internal constructor(row: View) {
        val label: TextView = row.findViewById<View>(R.id.tv_cat_name) as TextView
    }
}
