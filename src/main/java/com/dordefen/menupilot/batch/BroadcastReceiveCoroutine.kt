/*
 * Asks the shared printing SDK for its status, then switches to the main thread to run
 * handleBroadcastFailure.
 */
package com.dordefen.menupilot.batch

import com.dordefen.menupilot.printing.BasePrintingSDK
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun BatchDetailFragment.handleBroadcastReceive() {
    val printingSDK = BasePrintingSDK.getInstance()
    printingSDK?.getStatus()
    withContext(Dispatchers.Main) {
        handleBroadcastFailure()
    }
}
