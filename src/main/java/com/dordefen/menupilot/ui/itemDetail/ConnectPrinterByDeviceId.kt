package com.dordefen.menupilot.ui.itemDetail

import android.bluetooth.BluetoothDevice
import com.dordefen.menupilot.printing.BasePrintingSDK

suspend fun ItemDetailPrintFragment.connectPrinterByDeviceId(device: BluetoothDevice?) {
    // No connection is attempted without an SDK instance; a null device is passed through.
    BasePrintingSDK.getInstance()?.openBluetoothConnection(
        device,
        statusCallback,
        connectionListener
    )
}
