/*
 * Companion extension that logs the insert result, then shows the scanned-and-saved toast on
 * success or the scan-failed toast otherwise.
 */
package com.dordefen.menupilot

import android.util.Log
import com.dordefen.makeStatusToast

internal suspend fun MainActivity.Companion.saveBarcodeResult(insert: Long, activity: MainActivity) {
    Log.d("TAG", "saveBarcode: insert: $insert")
    // Only a positive value counts as saved; 0 or any negative value shows the failure toast.
    if (insert > 0) {
        makeStatusToast(
            activity.sharedDataViewModel.getLocalisedString("scanned_and_saved", activity.getString(R.string.scanned_and_saved)),
            activity,
            true
        )
    } else {
        makeStatusToast(
            activity.sharedDataViewModel.getLocalisedString("scan_failed", activity.getString(R.string.scan_failed)),
            activity,
            false
        )
    }
}
