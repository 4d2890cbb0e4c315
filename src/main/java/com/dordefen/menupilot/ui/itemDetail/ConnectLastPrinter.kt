/*
 * Opens a Bluetooth connection to the device via the referenced SDK and the fragment's callbacks;
 * an empty reference means no attempt.
 */
package com.dordefen.menupilot.ui.itemDetail

import android.bluetooth.BluetoothDevice
import com.dordefen.menupilot.printing.BasePrintingSDK
import kotlin.jvm.internal.Ref

suspend fun ItemDetailPrintFragment.connectLastPrinter(
    printingSdk: Ref.ObjectRef<BasePrintingSDK>,
    device: BluetoothDevice
) {
    printingSdk.element?.openBluetoothConnection(
        
        device,
        statusCallback,
        connectionListener
    )
}
