/*
 * Runs on the timer's thread and posts SyncDialogRunnable to the UI thread.
 */
package app.di

import com.dordefen.menupilot.MainActivity
import java.util.TimerTask

class SyncTimerTask(private val activity: MainActivity) : TimerTask() {
    override fun run() {
        activity.runOnUiThread(SyncDialogRunnable(activity))
    }
}
