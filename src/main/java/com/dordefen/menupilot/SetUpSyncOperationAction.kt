/*
 * Resets the is_for_admin_password_sync preference to false, then calls the activity's syncData.
 */
package com.dordefen.menupilot

/**
 * Sets up sync operation.
 */
internal class SetUpSyncOperationAction(
    private val activity: MainActivity,
) : () -> Unit {
    override fun invoke() {
        activity.userPreferences.saveBoolean("is_for_admin_password_sync", false)
        activity.syncData()
    }
}
