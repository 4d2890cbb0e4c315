package com.dordefen.menupilot

import com.dordefen.makeStatusToast
import com.dordefen.menupilot.common.SharedDataViewModel

/**
 * This extension function displays an error message when a repair operation fails.
 * It ensures the repair progress UI is dismissed and shows a toast with the
 * `error_repair` text looked up through [SharedDataViewModel].
 *
 * This is called in coroutine-based repair logic in [MainActivity].
 *
 * Steps:
 * - Dismiss any loading/progress indicator using [dismissProgress].
 * - Look up the error string (`error_repair`) through shared data.
 * - Show a toast message using [makeStatusToast] with the retrieved string.
 */
fun MainActivity.showRepairError() {
    // Progress is hidden first, so the error toast is not shown while the repair indicator is
    // still on screen.
    dismissProgress()
    // The resource text and the key are both passed to getTranslation, the same pattern the USB
    // permission toast uses.
    makeStatusToast(
        sharedDataViewModel.getLocalisedString("error_repair", getString(R.string.error_repair)),
        this, false
    )
}
