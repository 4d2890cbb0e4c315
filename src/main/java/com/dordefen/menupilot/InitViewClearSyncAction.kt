package com.dordefen.menupilot

import com.dordefen.makeStatusToast

/**
 * Clears the stored sync data and confirms it with a toast.
 */
internal class InitViewClearSyncAction(
    private val activity: MainActivity,
) : () -> Unit {
    override fun invoke() {
        // Only the last sync time is reset; the toast then reports success unconditionally.
        activity.userPreferences.saveLastSyncTime("")
        makeStatusToast(
            activity.sharedDataViewModel.getLocalisedString("clear_sync_successful", activity.getString(R.string.clear_sync_successful)),
            activity,
            true
        )
    }
}
