/*
 * Sends text to the printing SDK instance, skipped when none exists.
 */
package com.dordefen.menupilot.ui.itemDetail

import com.dordefen.menupilot.printing.BasePrintingSDK

internal suspend fun printZplText(text: String) {
    BasePrintingSDK.getInstance()?.printText(text)
}
