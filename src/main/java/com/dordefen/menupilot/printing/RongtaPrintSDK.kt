/*
 * Drives a printer through either the BluetoothPrinter singleton (held as usbConnector) or the
 * shared UsbPrinter instance. Each open method first tears down the other transport and records
 * the channel. It then wires the caller's Handler and a PrinterEventListener built on this object
 * into the helper, and starts a background thread for the new link. printText later picks the
 * helper by channel and writes a ZPL payload. The listener passed to an open call is kept in
 * callback, and setCallback and setHandler can replace these afterwards.
 */
package com.dordefen.menupilot.printing

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.Build
import android.os.Handler
import android.util.Log
import bluetooth.PrinterEventListener
import app.bluetooth.PrinterStatusListener
import printer.BluetoothPrinter
import printer.ConnectThread
import printer.UsbPermissionRequest
import printer.UsbPrinter
import printer.UsbReadThread
import java.io.IOException
import kotlinx.coroutines.delay

class RongtaPrintSDK: BasePrintingSDK() {
    private val usbConnector = BluetoothPrinter.getInstance()
    /**
     * Reuses UsbPrinter.instance when one exists; otherwise it creates one and stores it there, so
     * later readers of UsbPrinter.instance see this same helper.
     */
    private val usbPrinterHelper = UsbPrinter.instance ?: UsbPrinter().also { UsbPrinter.instance = it }
    /**
     * Built with this SDK as its argument; the open methods install it into both helpers and their
     * threads.
     */
    private val eventListener = PrinterEventListener(this)
    var callback: PrinterStatusListener? = null
        private set

    companion object {
        private var rongtaPrintSDK: RongtaPrintSDK? = null

        fun getInstance3(): RongtaPrintSDK {
            // Lazily creates and caches one instance; later calls return the cached one.
            return rongtaPrintSDK ?: RongtaPrintSDK().also { rongtaPrintSDK = it }
        }
    }

    override fun openUsbConnection(
        context: Context,
        usbDevice: UsbDevice,
        usbManager: UsbManager,
        handler: Handler,
        printerStatusListener: PrinterStatusListener
    ) {
        // Drops any live Bluetooth link first, so only the USB channel is in use.
        if (usbConnector.isConnected) usbConnector.disconnect()
        channel = ConnectionChannel.USB

        // Settings go both to the helper and to any existing read thread; that thread is replaced
        // below, and the new thread copies these values back from the helper.
        usbPrinterHelper.handler = handler
        UsbPrinter.usbThread?.handler = handler
        usbPrinterHelper.listener = eventListener
        UsbPrinter.usbThread?.listener = eventListener
        usbPrinterHelper.usbManager = usbManager
        UsbPrinter.usbThread?.usbManager = usbManager
        callback = printerStatusListener

        // The permission result broadcast is limited to this app's package; on API 31 and above a
        // PendingIntent must declare its mutability, and FLAG_MUTABLE is chosen here.
        val usbPermissionIntent = PendingIntent.getBroadcast(
            context,
            0,
            Intent("com.dordefen.menupilot.action.USB_PERMISSION").setPackage(context.packageName),
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0
        )

        val usbPermissionRequest = UsbPermissionRequest(context, usbDevice, usbPermissionIntent)

        // An earlier read thread is told to stop and dropped before the new one is created and
        // started.
        UsbPrinter.usbThread?.stopRunning()
        UsbPrinter.usbThread = null
        UsbPrinter.usbThread = UsbReadThread(usbPermissionRequest)
        UsbPrinter.usbThread!!.usbManager = usbPrinterHelper.usbManager
        UsbPrinter.usbThread!!.handler = usbPrinterHelper.handler
        UsbPrinter.usbThread!!.listener = usbPrinterHelper.listener
        UsbPrinter.usbThread!!.start()
    }
    @SuppressLint("MissingPermission")
    override suspend fun openBluetoothConnection(
        deviceId: BluetoothDevice,
        handler: Handler,
        printerStatusListener: PrinterStatusListener
    ) {
        // When a Bluetooth link is already up, it is dropped and the coroutine waits 2000 ms
        // before reconnecting.
        if (usbConnector.isConnected) {
            Log.d("Rongta", "connectWithDeviceID: initStop")
            usbConnector.disconnect()
            delay(2000)
        }
        // When the USB helper reports state 1, it is disconnected before switching to Bluetooth.
        if (usbPrinterHelper.state == 1) {
            usbPrinterHelper.disconnect()
        }
        channel = ConnectionChannel.BLUETOOTH

        usbConnector.handler = handler
        usbConnector.listener = eventListener
        usbConnector.connectedThread?.listener = eventListener
        callback = printerStatusListener


        // Locks on the Bluetooth helper, so this thread swap cannot interleave with another caller
        // locking the same object.
        synchronized(usbConnector) {
            usbConnector.apply {
                // Cancel a connection attempt that is still pending
                when (state) {
                    // In state 2 a pending attempt's socket is closed; an IOException from the
                    // close is ignored and the thread reference is cleared either way.
                    2 -> {
                        if (connectThread != null) {
                            try {
                                connectThread!!.btSocket?.close()
                            } catch (e: IOException) {
                            }

                            connectThread = null
                        }
                    }
                }

                // 防止多开
                if (connectedThread != null) {
                    connectedThread!!.disconnect()
                    connectedThread = null
                }
                // The new thread takes the helper's listener (set to eventListener above), and the
                // helper is put in state 2, the same state tested at the top of this block.
                connectThread = ConnectThread(deviceId)
                connectThread!!.listener = listener
                connectThread!!.start()
                setState(2)
            }
        }
    }

    /**
     * Disconnects both helpers instead of reading a status.
     */
    override fun getStatus() {
        usbConnector.disconnect()
        usbPrinterHelper.disconnect()
    }

    override fun disconnect() {

    }

    override fun setHandler(handler: Handler?) {
        usbConnector.handler = handler
        usbPrinterHelper.handler = handler
        UsbPrinter.usbThread?.handler = handler
    }

    override suspend fun printText(text: String) {
        // Uses the USB helper only when channel is USB; any other value selects the Bluetooth
        // helper.
        val printer = if (channel == ConnectionChannel.USB) usbPrinterHelper else usbConnector
        printer?.apply {
            // Each "%%" becomes "%", e.g. "50%%" becomes "50%"; the result is placed after a media
            // tracking command and written with encoding set to UTF-8.
            val zplBody = text.replace("%%", "%")
            encoding = "UTF-8"
            val zplText = StringBuffer()
            zplText.append("^MN\n\r") // ZPL media tracking command
            zplText.append(zplBody)
            Log.d("TAG", "printZpl: sending writecmd: $text")
            write(zplText.toString())
        }
    }



    /**
     * Reports only the Bluetooth helper's state, whatever the channel.
     */
    override fun isConnected2(): Boolean {
        return usbConnector.isConnected
    }

    override fun setCallback(printerStatusListener: PrinterStatusListener?) {
        this.callback = printerStatusListener
    }

}
