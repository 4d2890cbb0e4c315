/*
 * Companion extension that shows the scanned-and-saved toast with flag true, without checking any
 * insert result.
 */
package com.dordefen.menupilot

import com.dordefen.makeStatusToast

internal suspend fun MainActivity.Companion.saveBarcodeSaved(activity: MainActivity) {
    makeStatusToast(
        activity.sharedDataViewModel.getLocalisedString("scanned_and_saved", activity.getString(R.string.scanned_and_saved)),
        activity,
        true
    )
}
