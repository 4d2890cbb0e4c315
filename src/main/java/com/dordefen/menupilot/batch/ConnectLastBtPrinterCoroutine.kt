/*
 * Opens a Bluetooth connection to the device, reporting through the fragment's callbacks; does
 * nothing when no SDK instance is passed.
 */
package com.dordefen.menupilot.batch

import android.bluetooth.BluetoothDevice
import com.dordefen.menupilot.printing.BasePrintingSDK

suspend fun connectLastBtPrinter(
    printingSDK: BasePrintingSDK?,
    device: BluetoothDevice,
    fragment: BatchDetailFragment
) {
    printingSDK?.openBluetoothConnection(
        device,
        fragment.connectionCallback,
        fragment.printerCallback
    )
}
