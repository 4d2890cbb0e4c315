package app.printing

import android.bluetooth.BluetoothDevice

/**
 * Callbacks from the printer list: a device chosen, and the mapping or rename dialog asked for a printer.
 */
interface PrinterDeviceListener {
    fun onDeviceSelected(device: BluetoothDevice)
    fun onRename(printerName: String?, printerMacAddress: String)
    fun onMapChanged(printerName: String?, printerMacAddress: String)
}
