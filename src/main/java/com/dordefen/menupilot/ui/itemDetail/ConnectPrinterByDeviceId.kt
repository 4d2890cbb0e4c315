package com.dordefen.menupilot.ui.itemDetail

import android.bluetooth.BluetoothDevice
import com.dordefen.menupilot.printing.BasePrintingSDK

suspend fun ItemDetailPrintFragment.connectPrinterByDeviceId(device: BluetoothDevice?) {
    // No connection is attempted without an SDK instance; a null device throws.
    BasePrintingSDK.getInstance()?.openBluetoothConnection(
        device!!,
        statusCallback,
        connectionListener
    )
}
