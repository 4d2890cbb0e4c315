package bluetooth

import app.bluetooth.Rs232Listener
import com.dordefen.menupilot.printing.BasePrintingSDK
import com.dordefen.menupilot.printing.RongtaPrintSDK

/**
 * The Rongta SDK's listener for its serial connections: what the printer sends back reaches the
 * SDK's status callback as text.
 */
class PrinterEventListener(val sdk: RongtaPrintSDK) : Rs232Listener {
    override fun onDataReceived(data: ByteArray) {
        sdk.callback?.onPrinterStatusChanged(String(data), BasePrintingSDK.PrinterStatus.UNKNOWN)
    }
}
