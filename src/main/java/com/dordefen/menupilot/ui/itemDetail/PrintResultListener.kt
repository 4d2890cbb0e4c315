/*
 * Reacts to printer status changes after a print job. On completion it shows a success toast,
 * records the print for the current item and layout, dismisses the loader and lets the screen
 * sleep again. Any other status just dismisses the loader.
 */
package com.dordefen.menupilot.ui.itemDetail

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.WindowManager
import com.dordefen.makeStatusToast
import com.dordefen.menupilot.R
import app.bluetooth.PrinterStatusListener
import com.dordefen.menupilot.printing.BasePrintingSDK

/**
 * Print result listener for handling print status changes.
 */
class PrintResultListener(private val fragment: ItemDetailPrintFragment) : PrinterStatusListener {
    override fun onPrinterStatusChanged(s: String?, printerStatus: BasePrintingSDK.PrinterStatus) {
        Log.d("TAG", "onPrintSuccess: dataReceived: ${s ?: "null"} status: $printerStatus")
        if (printerStatus == BasePrintingSDK.PrinterStatus.PRINT_COMPLETE) {
            fragment.activity?.let { activity ->
                makeStatusToast(
                    fragment.sharedViewModel.getLocalisedString(
                        "print_successfull",
                        fragment.getString(R.string.print_successfull)
                    ), activity, true
                )
                
                // Save print history here
                fragment.itemDetailViewModel.item.value?.let { item ->
                    val isShowKeysInLabel = fragment.sharedViewModel.visibilitySettingsMap["Key Label"] ?: false
                    // Without a layout mapping nothing is recorded and the loader stays up, though
                    // the keep-screen-on flag is still cleared below.
                    val mapping = fragment.layoutMapping ?: return@let
                    // With no printer id, history goes through savePrinterDetails and the loader
                    // closes after a 2000 ms delay on the main thread; otherwise history is saved
                    // directly with the id.
                    if (fragment.bluetoothInfo.isNullOrEmpty()) {
                            fragment.savePrinterDetails(item, mapping, true)
                        Handler(Looper.getMainLooper()).postDelayed(
                            { fragment.loader.dismiss() }, 2000
                        )
                    } else {
                        // The copy count comes from the first edit field: blank or non-numeric
                        // text such as "abc" falls back to 1, while " 3 " is trimmed to 3.
                        fragment.printViewModel.savePrintHistory(
                            item = item,
                            userPlanConfig = fragment.userConfiguration,
                            layout = mapping,
                            isNormalMode = fragment.binding.radioSecond.isChecked,
                            numberOfTimesToUpdate = fragment.binding.editFirst.text.toString().trim().toIntOrNull() ?: 1,
                            allowSyncPrint = isShowKeysInLabel,
                            menuPilotPrinterId = fragment.bluetoothInfo
                        )

                        fragment.loader.dismiss()
                    }
                }

                activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        } else {
            fragment.loader.dismiss()
        }
    }
}
