package bluetooth

import app.bluetooth.Rs232Listener
import com.dordefen.menupilot.printing.RongtaPrintSDK

/**
 * The Rongta SDK's listener for its serial connections.
 */
class PrinterEventListener(val sdk: RongtaPrintSDK) : Rs232Listener
