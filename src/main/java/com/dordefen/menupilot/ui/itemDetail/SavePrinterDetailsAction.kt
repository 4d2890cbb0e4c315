/*
 * Records a USB printer as a Bluetooth entity and, when requested, saves a print-history entry for
 * the current item and layout mapping. run reads the device identity, using the serial number or a
 * productId-vendorId fallback. It calls save from a finally block, so save runs whether or not
 * reading the serial throws. save first writes the identifier into fragment.bluetoothInfo, because
 * the stored entity and the history check both read it back from there.
 */
package com.dordefen.menupilot.ui.itemDetail

import android.hardware.usb.UsbDevice
import com.dordefen.MPUtils
import com.dordefen.menupilot.data.model.entitymodel.Bluetooth
import com.dordefen.menupilot.data.model.entitymodel.Item
import com.dordefen.menupilot.data.model.queryModel.QMLayoutWithPrinterMapping

/** “Save printer details” action run by ItemDetailPrintFragment.savePrinterDetails. */
internal class SavePrinterDetailsAction(
    private val device: UsbDevice,
    private val fragment: ItemDetailPrintFragment,
    private val printHistoryUserId: String,
    private val shouldSavePrintHistory: Boolean,
    private val item: Item?,
    private val mapping: QMLayoutWithPrinterMapping?,
) {
    fun run() {
        val productId = device.productId
        val manufacturerName = device.manufacturerName ?: ""
        val productName = device.productName ?: ""
        val vendorId = device.vendorId
        // Example: productId 8 and vendorId 1155 give "8-1155".
        val fallbackSerial = "$productId-$vendorId"
        // The printer is saved even when reading the serial number fails.
        var serial = fallbackSerial
        try {
            // A null serial number and a thrown exception both leave the fallback in place.
            serial = device.serialNumber ?: fallbackSerial
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            save(serial, manufacturerName, productName)
        }
    }

    private fun save(serial: String, manufacturerName: String, productName: String) {
        // This is set before the entity is built, so menuPilotPrinterId holds the same serial as
        // macAddress.
        fragment.bluetoothInfo = serial
        fragment.itemDetailViewModel.insertPrinterDetails(
            Bluetooth(
                macAddress = serial,
                bluetoothName = "U-$manufacturerName-$productName",
                bluetoothEditedName = null,
                isSynced = false,
                menuPilotPrinterId = fragment.bluetoothInfo,
                printHistoryUserId = printHistoryUserId,
                printerModelName = MPUtils.getUsbDeviceName(manufacturerName),
            )
        )
        // History is saved only when requested and when both the item and the mapping are present.
        if (shouldSavePrintHistory && item != null && mapping != null) {
            // This can be empty only if the device reports an empty serial number, since the
            // fallback always contains a dash.
            if (!fragment.bluetoothInfo.isNullOrEmpty()) {
                // A missing "Key Label" entry counts as hidden.
                val keyLabelVisible: Boolean =
                    (fragment.sharedViewModel.visibilitySettingsMap["Key Label"]
                        ?: false)
                // The quantity is re-read from editFirst, with blank or non-numeric text saved as
                // 1, and radioSecond's checked state is passed along with it.
                fragment.printViewModel.savePrintHistory(
                    item,
                    fragment.userConfiguration,
                    mapping,
                    fragment.binding.radioSecond.isChecked,
                    fragment.binding.editFirst.text.toString().trim().toIntOrNull() ?: 1,
                    keyLabelVisible,
                    fragment.bluetoothInfo,
                )
            }
        }
    }
}
