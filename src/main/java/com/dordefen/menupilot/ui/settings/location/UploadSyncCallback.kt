/*
 * Reports the end of an upload sync back to LocationConfigurationFragment by posting to the main
 * looper 100 ms later. On success it continues to PIN validation; on failure it shows an error
 * toast.
 */
package com.dordefen.menupilot.ui.settings.location

import android.os.Handler
import android.os.Looper
import com.dordefen.makeStatusToast
import com.dordefen.menupilot.repository.SyncError
import callback.SyncCallback

// Sync Callback Implementation
class UploadSyncCallback(val fragment: LocationConfigurationFragment) : SyncCallback {
    override fun onSyncComplete(uploadSyncSuccess: SyncError, uploadMenuDataSuccess: Boolean) {
        if (uploadSyncSuccess == SyncError.SUCCESS) {
            Handler(Looper.getMainLooper()).postDelayed({
                // The loader is dismissed before onValidatePin runs.
                fragment.loader.dismiss()
                fragment.onValidatePin.invoke()

            }, 100L)

        } else {
            Handler(Looper.getMainLooper()).postDelayed({
                fragment.loader.dismiss()
                // If the fragment detached during the delay, the toast is skipped after the loader
                // is dismissed.
                val activity = fragment.activity ?: return@postDelayed
                makeStatusToast("Something went wrong while applying changes.", activity, false)
            }, 100L)
        }
    }
}
