/*
 * One-shot observer for sync timer info. On the first non-null value it decides whether the sync
 * dialog is due now, schedules repeating SyncTimerTask runs on the activity's timer, and removes
 * itself. A value whose syncDialogAppear is not true only removes it, and a null value leaves it
 * registered.
 */
package app.di

import android.util.Log
import androidx.lifecycle.Observer
import com.dordefen.menupilot.MainActivity
import com.dordefen.menupilot.data.model.queryModel.QMSyncTimerInfo

class SyncTimerObserver(
    private var synTimeAvailableInMinutes: Long,
    private val currentTimeInMillis: Long,
    private var lastSyncInMillis: Long,
    private val activity: MainActivity
) : Observer<QMSyncTimerInfo?> {
    override fun onChanged(syncTimerInfo: QMSyncTimerInfo?) {
        if (syncTimerInfo != null) {
            if (syncTimerInfo.syncDialogAppear == true) {
                synTimeAvailableInMinutes = syncTimerInfo.announcementSyncMinutes?.toLong() ?: 0L
                if (synTimeAvailableInMinutes == 0L) {
                    synTimeAvailableInMinutes = 1440L // in case of '0' set 1440 by default
                }
                val synTimeAvailable: Long =
                    synTimeAvailableInMinutes * 60 * 1000 // minutes to milliseconds
                // Example: 30 minutes gives 1800000 ms. If 600000 ms have passed since the last
                // sync, the first run comes in 1200000 ms. If 2000000 ms have passed, the dialog
                // opens now and the first run waits a full 1800000 ms.
                val timeRemainingMillis: Long = currentTimeInMillis - lastSyncInMillis
                Log.d("SYNC Dialog", "synTimeAvailable $synTimeAvailable")
                Log.d("SYNC Dialog", "timeRemainingMillis $timeRemainingMillis")
                if (timeRemainingMillis >= synTimeAvailable) {
                    Log.d("SYNC Dialog", "timeRemainingMillis >= synTimeAvailableInMillis: ")
                    activity.openSyncDialog()
                }
                activity.timer.schedule(
                    SyncTimerTask(
                        activity
                    ),
                    if (timeRemainingMillis < synTimeAvailable) (synTimeAvailable - timeRemainingMillis) else synTimeAvailable,
                    synTimeAvailable
                )
            }
            activity.mainViewModel.syncTimerInfo.removeObserver(this)
        }
    }
}
