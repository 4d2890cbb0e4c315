/*
 * Disconnects the current SDK instance, if one exists; otherwise does nothing.
 */
package com.dordefen.menupilot.ui.itemDetail

import com.dordefen.menupilot.printing.BasePrintingSDK

/**
 * Disconnects ZPL printer.
 */
suspend fun ItemDetailPrintFragment.disconnectZplPrinter() {
    BasePrintingSDK.getInstance()?.disconnect()
}
