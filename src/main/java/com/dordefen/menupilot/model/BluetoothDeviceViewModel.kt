/*
 * Pairs a Bluetooth address with an optional edited name and optional device object.
 */
package com.dordefen.menupilot.model

import android.bluetooth.BluetoothDevice

data class BluetoothDeviceViewModel(
    @JvmField val address: String,
    val nameEdited: String?,
    @JvmField val bluetoothDevice: BluetoothDevice?
)
