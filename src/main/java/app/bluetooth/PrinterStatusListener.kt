/*
 * Callback that receives a printer status with an optional message.
 */
package app.bluetooth

import com.dordefen.menupilot.printing.BasePrintingSDK

interface PrinterStatusListener {
    fun onPrinterStatusChanged(
        message: String?,
        printerStatus: BasePrintingSDK.PrinterStatus
    )
}
