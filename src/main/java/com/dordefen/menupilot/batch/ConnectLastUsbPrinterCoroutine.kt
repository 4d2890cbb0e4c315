/*
 * Handles a missing USB printing SDK: it hides MainActivity's progress dialog, so the host
 * activity must be a MainActivity. Only when the last printer name is the no_usb_attached marker
 * does it also mark the printer disconnected and warn the user; a non-null SDK does nothing.
 */
package com.dordefen.menupilot.batch

import com.dordefen.PrinterStatus
import com.dordefen.makeStatusToast
import com.dordefen.menupilot.MainActivity
import com.dordefen.menupilot.R
import com.dordefen.menupilot.printing.BasePrintingSDK

suspend fun BatchDetailFragment.connectLastUsbPrinter(
    printingSDK: BasePrintingSDK?,
    lastConnectedPrinterName: String?
) {
    if (printingSDK == null) {
        // --- No USB connection ---
        activity?.let {
            (it as MainActivity).dismissProgress()
        }
        if (lastConnectedPrinterName == "no_usb_attached") {
            updatePrinterStatus(PrinterStatus.NOT_CONNECTED,null)
            activity?.let {
                // The printer name doubles as the localisation key here, since inside this branch
                // it equals no_usb_attached.
                makeStatusToast(
                    sharedDataViewModel.getLocalisedString(
                        lastConnectedPrinterName,
                        getString(R.string.no_usb_attached)
                    ),
                    it,
                    false
                )
            }
        }
    }
}
