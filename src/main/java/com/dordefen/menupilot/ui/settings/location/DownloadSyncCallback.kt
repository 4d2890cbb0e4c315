/*
 * Reports the end of a download sync back to LocationConfigurationFragment by posting to the main
 * looper 100 ms later, so the fragment's UI is touched on the main thread.
 */
package com.dordefen.menupilot.ui.settings.location

import android.os.Handler
import android.os.Looper
import com.dordefen.makeStatusToast
import com.dordefen.menupilot.repository.SyncError
import callback.SyncCallback

// Sync Callback Implementation
class DownloadSyncCallback(val fragment: LocationConfigurationFragment) : SyncCallback {
    override fun onSyncComplete(downloadDataSuccess: SyncError, uploadMenuDataSuccess: Boolean) {
        if (downloadDataSuccess == SyncError.SUCCESS) {
            Handler(Looper.getMainLooper()).postDelayed({
                // On success this only hands off to onDownloadPin; the loader is not dismissed
                // here.
                fragment.onDownloadPin.invoke()

            }, 100L)

        } else {
            Handler(Looper.getMainLooper()).postDelayed({
                fragment.loader.dismiss()
                // The fragment may have detached during the delay, so the toast is skipped without
                // an activity, though the loader is still dismissed.
                val activity = fragment.activity ?: return@postDelayed
                makeStatusToast("Something went wrong while applying changes.", activity, false)
            }, 100L)
        }
    }
}
