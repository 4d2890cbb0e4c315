/*
 * Logs the current index and sends the ZPL text to the printing SDK instance when present.
 */
package com.dordefen.menupilot.batch

import android.util.Log
import com.dordefen.menupilot.printing.BasePrintingSDK

suspend fun BatchDetailFragment.printFromQueue(zpl: String) {
    Log.i(BatchDetailFragment.LOG_TAG, "BatchPrinting printFromQueue: zpl $currentPrintingIndex")
    BasePrintingSDK.getInstance()?.printText(zpl)
}
