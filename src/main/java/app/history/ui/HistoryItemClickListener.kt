package app.history.ui

import android.view.View
import com.dordefen.menupilot.data.model.entitymodel.PrintHistoryUserDetails

/** A history row's tap opens that print's details (kind 0, the only kind). */
class HistoryItemClickListener(
    private val adapter: PrintHistoryUserAdapter,
    private val user: PrintHistoryUserDetails,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.listeners.onHistoryAction(user.historyId, user.historyDate, user.noOfLabels)
    }
}
