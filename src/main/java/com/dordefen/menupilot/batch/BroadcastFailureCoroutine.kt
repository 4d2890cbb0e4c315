/*
 * Hides the loader and marks the printer not connected, swallowing any exception so the caller is
 * never interrupted.
 */
package com.dordefen.menupilot.batch

import android.util.Log
import com.dordefen.PrinterStatus

suspend fun BatchDetailFragment.handleBroadcastFailure() {
    try {
        loader.dismiss()
        updatePrinterStatus(PrinterStatus.NOT_CONNECTED,null)
        Log.d("TAG", "handleMessage: isFailConnect")
        Log.d("BasePrintingSDK", "onFailUSB: resetUSBDevice")
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
