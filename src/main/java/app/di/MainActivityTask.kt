/*
 * Runnable that does one of two activity jobs, chosen by mode. Mode 0 refreshes the sort icon from
 * the SORT_ASC preference and turns the stored last sync time into epoch milliseconds. It then
 * registers a SyncTimerObserver before requesting the sync timer info, so the observer is in place
 * for the answer. Any other mode shows the localised history sync message as a toast and dismisses
 * the progress indicator.
 */
package app.di

import android.view.animation.AnimationUtils
import app.trace.AnalyticsHelper
import com.dordefen.MPUtils
import com.dordefen.makeStatusToast
import com.dordefen.menupilot.MainActivity
import com.dordefen.menupilot.R
import java.util.Calendar

class MainActivityTask(
    private val activity: MainActivity,
    private val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                val m = activity
        if (m.userPreferences.getBooleanValue("SORT_ASC", false)) {
            val animation = AnimationUtils.loadAnimation(m, R.anim.fade_in)
            m.toolbarBinding.ivSort.startAnimation(animation)
            m.toolbarBinding.ivSort.setImageResource(R.drawable.ic_sort_az)
        } else {
            val animation = AnimationUtils.loadAnimation(m, R.anim.fade_in)
            m.toolbarBinding.ivSort.startAnimation(animation)
            m.toolbarBinding.ivSort.setImageResource(R.drawable.ic_sort_za)
        }
        val lastSyncTime = m.userPreferences.getLastSyncTime()
        // The stored value is reformatted into the same pattern that parseTimeMillis reads below.
        // A null or empty value passes through unchanged and leaves lastSyncInMillis at 0.
        val formattedLastSyncTime =
            if (lastSyncTime != null && lastSyncTime.isNotEmpty()) {
                MPUtils.formatUtcDate(lastSyncTime, "MM/dd/yy HH:mm:ss")
            } else {
                lastSyncTime
            }
        var lastSyncInMillis: Long = 0L
        // Captured once, here. The observer measures elapsed time against this instant, not
        // against the time the info arrives.
        val currentTimeInMillis = Calendar.getInstance().timeInMillis
        if (!formattedLastSyncTime.isNullOrEmpty()) {
            lastSyncInMillis = AnalyticsHelper.parseTimeMillis(
                formattedLastSyncTime,
                "MM/dd/yy HH:mm:ss"
            )
        }
        val synTimeAvailableInMinutes = 0L
        m.mainViewModel.syncTimerInfo.observe(
            m,
            SyncTimerObserver(
                synTimeAvailableInMinutes,
                currentTimeInMillis,
                lastSyncInMillis,
                m
            )
        )
        m.mainViewModel.getSyncTime()
            }
            else -> {
                val m = activity
                makeStatusToast(
                    m.sharedDataViewModel.getLocalisedString(
                        "history_sync_msg",
                        m.getString(R.string.history_sync_msg)
                    ), m, true)
                m.dismissProgress()
            }
        }
    }

}
