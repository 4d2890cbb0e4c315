/*
 * Lists per-user print history summaries, one row per entry, from the list handed to the
 * constructor. Each row is inflated from item_history_list and bound through TripleTextBinding. It
 * shows a formatted history timestamp, the user name and the label count, and its content area
 * gets a click handler.
 */
package app.history.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TripleTextBinding
import app.trace.AnalyticsHelper
import com.dordefen.menupilot.R
import com.dordefen.menupilot.data.model.entitymodel.PrintHistoryUserDetails

public class PrintHistoryUserAdapter(
    val historyList: List<PrintHistoryUserDetails>,
    val listeners:  HistoryActionListener,
    val storeNo: String?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
     inner class UserViewHolder(val binding: TripleTextBinding) : RecyclerView.ViewHolder(binding.rootView)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        /**
         * The item layout must contain the views that TripleTextBinding.bind looks up.
         */
        val inflater = LayoutInflater.from(parent.context).inflate(R.layout.item_history_list, parent, false)
        val binding = TripleTextBinding.bind(inflater)
        return UserViewHolder(binding)
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val userHolder = holder as UserViewHolder
        val user = historyList[position]
        // historyDate is held as text and parsed with toLong(), which throws NumberFormatException
        // on non-numeric input; the nullable store number goes to the formatter as is.
        userHolder.binding.titleText.setText(
            AnalyticsHelper.formatTimestampWith(user.historyDate.toLong(), storeNo)
        )
        userHolder.binding.footerText.setText(user.printHistoryUserName)
        userHolder.binding.valueText.setText(user.noOfLabels.toString())
        userHolder.binding.contentLayout.setOnClickListener(ClickAction(this, user, 0))
    }
    override fun getItemCount(): Int = historyList.size
}
