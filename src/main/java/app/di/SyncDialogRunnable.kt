/*
 * Logs, then opens the activity's sync dialog; SyncTimerTask posts it to the UI thread.
 */
package app.di

import android.util.Log
import com.dordefen.menupilot.MainActivity

class SyncDialogRunnable(private val activity: MainActivity) : Runnable {
    override fun run() {
        Log.d("SYNC Dialog", "runOnUiThread ")
        activity.openSyncDialog()
    }
}
