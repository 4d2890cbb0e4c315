/*
 * Starts a home sync with the device serial when a network is available, and otherwise shows the
 * localised no-connection toast; the admin-password sync flag is reset first.
 */
package com.dordefen.menupilot

import com.dordefen.MPUtils
import com.dordefen.makeStatusToast

/**
 * Starts a home sync when a connection is available.
 */
internal class OpenSyncDialogAction(
    private val activity: MainActivity,
) : () -> Unit {
    override fun invoke() {
        val mpi = MPUtils
        if (mpi.isNetworkAvailable()) {
            activity.userPreferences.saveBoolean("is_for_admin_password_sync", false)
            // A null serial becomes an empty string, so performHomeSync always receives a non-null
            // value.
            val serialNo = mpi.getDeviceSerial(activity) ?: ""
            activity.mainViewModel.performHomeSync(serialNo, false)
        } else {
            makeStatusToast(
                activity.sharedDataViewModel.getLocalisedString("internet_connection", activity.getString(R.string.no_connection)),
                activity,
                false
            )
        }
    }
}
