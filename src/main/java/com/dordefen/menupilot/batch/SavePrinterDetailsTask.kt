/*
 * Records a USB printer and, after a label print, the batch history. The printer's serial number
 * becomes printerName, which is stored with the device entry and reused in the history record.
 */
package com.dordefen.menupilot.batch

import android.hardware.usb.UsbDevice
import com.dordefen.MPUtils
import com.dordefen.menupilot.data.model.entitymodel.Bluetooth

fun BatchDetailFragment.savePrinterDetails(
    activeDevice: UsbDevice,
    printHistoryUserId: String,
    isPrintLabel: Boolean,
    finalBatch: FinalBatch?
) {
    val deviceId = activeDevice.productId
    val vendorName = activeDevice.manufacturerName ?: ""
    val productName = activeDevice.productName ?: ""
    // This is the fallback when the serial is null or cannot be read. For example, product 5 and
    // vendor 10 give "5-10".
    var serialNumber = "$deviceId-${activeDevice.vendorId}"
    try {
        serialNumber = activeDevice.serialNumber ?: serialNumber
    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        printerName = serialNumber

        batchViewModel.insertPrinterDetails(
            Bluetooth(
                serialNumber,
                "U-${vendorName}-$productName",
                null,
                false,
                printerName,
                printHistoryUserId,
                MPUtils.getUsbDeviceName(vendorName)
            )
        )

        if (isPrintLabel && finalBatch != null && !printerName.isNullOrEmpty()) {
            val isKeyLabel = sharedDataViewModel.visibilitySettingsMap["Key Label"] ?: false
            val currentDate = printStartTime.toString()

            batchViewModel.saveBatchHistory(
                currentDate, finalBatch, isKeyLabel, MPUtils.getPrinterModel(),
                printedCount, printerName, batchName, binding!!.rbNormal.isChecked
            )
        }
    }
}
