/*
 * Declares the printer driver contract, with a companion that holds process-wide connection state:
 * the active channel, the current Bluetooth or USB device and the preferences store.
 * connectBluetooth or connectUSB must run first, because they set the lateinit sharedPref and the
 * device that getInstance reads. Drivers are chosen by device name. A name containing Zebra,
 * ignoring case, gets ZebraPrintSDK, and any other name gets RongtaPrintSDK.
 */
package com.dordefen.menupilot.printing

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.Handler
import android.util.Log
import app.bluetooth.PrinterStatusListener
import com.dordefen.menupilot.model.BluetoothDeviceViewModel
import app.core.PrefsStore

abstract class BasePrintingSDK {
    enum class PrinterStatus {
        ERROR, PRINT_COMPLETE, UNKNOWN
    }

    enum class ConnectionChannel {
        BLUETOOTH,
        USB
    }

    companion object {
        /**
         * Starts as BLUETOOTH and is changed here only by connectUSB; getInstance uses it to
         * choose which stored device name to test.
         */
        var channel: ConnectionChannel = ConnectionChannel.BLUETOOTH

        lateinit var sharedPref: PrefsStore
        var bluetoothDevice: BluetoothDevice? = null
        var usbDevice: UsbDevice?= null
        @SuppressLint("MissingPermission")
        fun getInstance(): BasePrintingSDK? {
            val sdk:BasePrintingSDK
            // If no device is stored for the active channel, the name is null and no driver is
            // returned.
            val currentDev = if(channel == ConnectionChannel.BLUETOOTH)
                bluetoothDevice?.name
            else
                usbDevice?.deviceName

            if(currentDev == null) {
                Log.d("BasePrintingSDK", "getInstance: currentdev:null")
                return null
            }
            Log.d("BasePrintingSDK", "getInstance: currentdev:${currentDev}")
            // The Matt test runs first, so a name containing both Matt and Zebra resolves to
            // Rongta.
            if(currentDev.contains("Matt", true))
                sdk = RongtaPrintSDK.getInstance3()
            else if(currentDev.contains("Zebra", true)){
                sdk = ZebraPrintSDK.getInstance(sharedPref)
            }
            else
                sdk = RongtaPrintSDK.getInstance3()

            return sdk
        }
        @SuppressLint("MissingPermission")
        fun connectBluetooth(context: Context, device: BluetoothDevice?, prefs: PrefsStore): BasePrintingSDK? {
            return try {
                // Preferences and device are stored before the name is read, so a null device
                // throws, is caught and yields null. This opens no link and only picks the driver.
                sharedPref = prefs
                bluetoothDevice = device
                val sdk = createSdkForDevice(device!!.name)
                sdk
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }

        @SuppressLint("MissingPermission")
        @Throws(NoSuchElementException::class)
        suspend fun connectUSB(context: Context, handler: Handler, listener: PrinterStatusListener): BasePrintingSDK? {
            val usbManager: UsbManager = context.getSystemService(Context.USB_SERVICE) as UsbManager
            channel = ConnectionChannel.USB
            val deviceList = usbManager.deviceList
            // An empty device map throws NoSuchElementException, as declared, instead of returning
            // null.
            if (deviceList.isEmpty()) {
                throw NoSuchElementException("No USB attached")
            }

            val list: MutableList<UsbDevice> = ArrayList()
            for (device in deviceList.values) {
                Log.d(
                    "USB_Receiver",
                    "device getDeviceName${device.deviceName}"
                )
                Log.d("USB_Receiver", "device getVendorId${device.vendorId}")
                Log.d("USB_Receiver", "device getProductId${device.productId}")
                list.add(device)
            }
            if (list.size > 0) {
                // sharedPref has to be set before createSdkForDevice, because the Zebra driver is
                // built with it.
                sharedPref = PrefsStore(context)
                // Only the first device in the map's iteration order is used when several are
                // attached.
                val usbDevice = list[0]
                val sdk = createSdkForDevice(usbDevice.deviceName)
                sdk.openUsbConnection(context, usbDevice, usbManager, handler, listener)
                // The device is recorded only after openUsbConnection returns, so if opening
                // throws, the previous value stays.
                BasePrintingSDK.usbDevice = usbDevice
                return sdk
            }
            return null
        }

        private fun createSdkForDevice(name: String): BasePrintingSDK {
            return if(name.contains("Matt", true))
                RongtaPrintSDK.getInstance3()
            else if(name.contains("Zebra", true)){
                ZebraPrintSDK.getInstance(sharedPref)
            }
            else
                RongtaPrintSDK.getInstance3()
        }

        /**
         * Reports the Bluetooth name even while the USB channel is active.
         */
        val connectedDeviceName: String?
            @SuppressLint("MissingPermission") get() {
                return bluetoothDevice?.name
            }

        @SuppressLint("MissingPermission")
        fun saveDevice() {
            if (bluetoothDevice == null)
                return
            sharedPref.saveBluetoothDevice(
                BluetoothDeviceViewModel(
                    bluetoothDevice!!.address, bluetoothDevice!!.name, null
                )
            )
        }
    }
    abstract suspend fun openBluetoothConnection(device: BluetoothDevice, handler: Handler, listener: PrinterStatusListener): Unit
    abstract fun openUsbConnection(context: Context, device: UsbDevice, usbManager: UsbManager,  handler: Handler, listener: PrinterStatusListener)
    abstract suspend fun printText(text: String) : Unit
    abstract fun setHandler(handler: Handler?)
    abstract fun setCallback(listener: PrinterStatusListener?)
    abstract fun getStatus()
    abstract fun disconnect()
    abstract fun isConnected2(): Boolean
}
