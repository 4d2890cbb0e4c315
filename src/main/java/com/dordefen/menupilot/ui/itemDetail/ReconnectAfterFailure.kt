/*
 * Disconnects any existing SDK instance, then on the main thread dismisses the loader and marks
 * the connection UI as not connected, printing any exception thrown there. Exceptions from the
 * disconnect itself are not caught.
 */
package com.dordefen.menupilot.ui.itemDetail

import android.util.Log
import com.dordefen.menupilot.printing.BasePrintingSDK
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ItemDetailPrintFragment.reconnectAfterFailure() {
    val sdk = BasePrintingSDK.getInstance()
    if (sdk != null) {
        sdk.disconnect()
    }
    withContext(Dispatchers.Main) {
        try {
            loader.dismiss()
            updateConnectionUi(
                com.dordefen.PrinterStatus.NOT_CONNECTED,
                null
            )
            Log.d("TAG", "handleMessage: isFailConnect")

            Log.d("BasePrintingSDK", "onFailUSB: resetUSBDevice")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
