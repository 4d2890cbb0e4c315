/*
 * Looks up Bluetooth devices through the system adapter in three ways: the bonded devices whose
 * major class is imaging, a device by address, and the device whose address is stored in
 * PrefsStore. The first two check the adapter themselves and throw IllegalStateException when it
 * is missing or switched off. The stored-device lookup hits the same check through the address
 * lookup.
 */
package app.bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Context
import android.util.Log

import androidx.core.content.ContextCompat

import com.dordefen.menupilot.model.BluetoothDeviceViewModel

import app.core.PrefsStore

object BluetoothDeviceHelper {

    @SuppressLint("MissingPermission")
    @Throws(IllegalStateException::class)
    fun getPairedImagingDevices(
        context: Context,
        bleMap: Map<String, String>
    ): List<BluetoothDeviceViewModel> {
        val bluetoothManager = ContextCompat.getSystemService(context, BluetoothManager::class.java)
        // The first clause also covers a missing manager, so once both clauses are false the
        // adapter is non-null below.
        if (bluetoothManager?.adapter == null ||
            bluetoothManager?.adapter?.isEnabled == false
        ) {
            throw IllegalStateException("Please check the bluetooth settings.")
        }

        val list = mutableListOf<BluetoothDeviceViewModel>()
        val bluetoothAdapter = bluetoothManager.adapter
        val bondedDevices = bluetoothAdapter.bondedDevices

        bondedDevices!!.forEach { device ->


            val text = when (device.bluetoothClass.majorDeviceClass) {
                // Wearable devices share the audio-video label; only the imaging label matters to
                // the filter below.
                BluetoothClass.Device.Major.AUDIO_VIDEO,
                BluetoothClass.Device.Major.WEARABLE -> "AUDIO_VIDEO"
                BluetoothClass.Device.Major.COMPUTER -> "COMPUTER"
                BluetoothClass.Device.Major.HEALTH -> "HEALTH"
                BluetoothClass.Device.Major.IMAGING -> "IMAGING"
                BluetoothClass.Device.Major.MISC -> "MISC"
                BluetoothClass.Device.Major.NETWORKING -> "NETWORKING"
                BluetoothClass.Device.Major.PERIPHERAL -> "PERIPHERAL"
                BluetoothClass.Device.Major.PHONE -> "PHONE"
                BluetoothClass.Device.Major.TOY -> "TOY"
                BluetoothClass.Device.Major.UNCATEGORIZED -> "UNCATEGORIZED"
                else -> "unknown!"
            }

            // Only imaging devices (printers) are listed
            if (text == "IMAGING") {
                val bleDeviceName = bleMap?.get(device.address)
                Log.d("TAG", "getAllBluetoothDevices: $bleDeviceName")
                // A non-empty bleMap entry overrides the system name. For example, an address
                // mapped to "Kitchen" is listed as Kitchen, while an absent or empty entry falls
                // back to device.name.
                if (bleDeviceName != null && bleDeviceName.isNotEmpty()) {
                    Log.d("TAG", "device.name: $bleDeviceName")
                    list.add(BluetoothDeviceViewModel(device.address, bleDeviceName, device))
                } else {
                    Log.d("TAG", "device.name: ${device.name}")
                    list.add(BluetoothDeviceViewModel(device.address, device.name, device))
                }

            }
        }

        return list
    }

    @SuppressLint("MissingPermission")
    fun getBluetoothDeviceByAddress(
        context: Context,
        address: String
    ): BluetoothDevice {
        val bluetoothManager = ContextCompat.getSystemService(context, BluetoothManager::class.java)
        if (bluetoothManager?.adapter == null ||
            bluetoothManager?.adapter?.isEnabled == false
        ) {
            throw IllegalStateException("Please check the bluetooth settings.")
        }

        val bluetoothAdapter = bluetoothManager.adapter
        // getRemoteDevice returns a device object even for an unbonded address and throws
        // IllegalArgumentException for a malformed address string.
        val device = bluetoothAdapter.getRemoteDevice(address)
        Log.d("TAG", "getSelectedBluetoothDevice: ${device.name}")
        return device
    }

    fun getBluetoothDeviceFromModel(
        context: Context,
        prefsStore: PrefsStore
    ): BluetoothDevice? {
        // The stored model is read from prefsStore on every call; nothing is cached here.
        val bluetoothDeviceModel = prefsStore.fetchBluetoothDevice()

        // A missing stored model or address gives null; otherwise the lookup can still throw
        // IllegalStateException when Bluetooth is off.
        bluetoothDeviceModel?.address?.let {
            return getBluetoothDeviceByAddress(context, it)
        } ?: run {
            return null
        }

    }
}
