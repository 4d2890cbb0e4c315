package app.printing

import android.bluetooth.BluetoothDevice

/**
 * Callbacks from the printer list; every argument is nullable.
 */
interface PrinterDeviceListener {
    fun onDeviceSelected(device: BluetoothDevice?)
    fun onRename(address: String?, newName: String?)
    fun onMapChanged(address: String?, layoutName: String?)
}
