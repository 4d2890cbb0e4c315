/*
 * Handles a USB setup that produced no SDK instance: the loader is dismissed, and only when the
 * reason is a missing USB device is the connection UI reset and a localized toast shown. A
 * non-null SDK leaves everything untouched.
 */
package com.dordefen.menupilot.ui.itemDetail

import androidx.fragment.app.FragmentActivity
import com.dordefen.makeStatusToast
import com.dordefen.menupilot.R
import com.dordefen.menupilot.printing.BasePrintingSDK
import kotlin.jvm.internal.Ref

fun ItemDetailPrintFragment.connectUsbInBackground(
    printingSdk: Ref.ObjectRef<BasePrintingSDK>,
    reason: Ref.ObjectRef<String>,
    requireActivity: FragmentActivity
) {
    if (printingSdk.element == null) {

        loader.dismiss()

        if (reason.element == "no_usb_attached") {
            updateConnectionUi(
                com.dordefen.PrinterStatus.NOT_CONNECTED,
                null
            )
            // The toast appears only while the first tab is selected, so other tabs stay silent.
            if (ItemDetailFragment.selectedTabPosition == 0) {
                makeStatusToast(
                    sharedViewModel.getLocalisedString(
                        reason.element,
                        getString(R.string.no_usb_attached)
                    ),
                    requireActivity, false
                )
            }
        }
    }
}
