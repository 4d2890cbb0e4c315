/*
 * Callback that logs the user out through the activity when invoked.
 */
package com.dordefen.menupilot

internal class ShowUserNotExistAlertAction(
    private val activity: MainActivity,
) : () -> Unit {
    override fun invoke() {
        activity.logout()
    }
}
