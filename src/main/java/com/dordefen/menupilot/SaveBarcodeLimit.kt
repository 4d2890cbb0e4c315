/*
 * Companion extension that shows the localised scan-limit message as a status toast with its flag
 * false.
 */
package com.dordefen.menupilot

import com.dordefen.makeStatusToast

internal suspend fun MainActivity.Companion.saveBarcodeLimit(activity: MainActivity) {
    makeStatusToast(
        activity.sharedDataViewModel.getLocalisedString("scan_limit", activity.getString(R.string.scan_limit)),
        activity,
        false
    )
}
