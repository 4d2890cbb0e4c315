/*
 * Connects to a Zebra printer over USB or Bluetooth through the Zebra SDK and keeps the single
 * open Connection in connection. It reports outcomes in two ways: integer flag/state bundles
 * posted to a caller-supplied Handler, and status strings sent to a PrinterStatusListener. Each
 * open method closes a live connection before creating a new one and records the channel.
 * printText writes ZPL only when the printer reports ready, then polls until the receive buffer
 * drains and maps the final status to PRINT_COMPLETE or ERROR on the main dispatcher. The
 * PrefsStore keeps the last Bluetooth device that connected, which getStatus compares against
 * bluetoothDevice.
 */
package com.dordefen.menupilot.printing

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.Bundle
import android.os.Handler
import android.util.Log
import app.bluetooth.PrinterStatusListener
import app.core.PrefsStore
import com.dordefen.menupilot.model.BluetoothDeviceViewModel
import com.zebra.sdk.comm.BluetoothConnection
import com.zebra.sdk.comm.Connection
import com.zebra.sdk.comm.ConnectionException
import com.zebra.sdk.printer.PrinterLanguage
import com.zebra.sdk.printer.ZebraPrinterFactory
import com.zebra.sdk.printer.discovery.DiscoveredPrinterUsb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ZebraPrintSDK(private val deviceStore: PrefsStore) : BasePrintingSDK() {
    /**
     * The one active SDK connection: both open methods replace it and printText reads it. A
     * ConnectionException in printText sets it to null.
     */
    private var connection: Connection? = null

    /**
     * Internal labels returned by checkPostPrintStatus; printText tests only statusReadyToPrint.
     */
    private val statusReadyToPrint = "ZEBRA_STATUS_READY_TO_PRINT"
    private val statusPaused = "ZEBRA_STATUS_PAUSED"
    private val statusHeadOpen = "ZEBRA_STATUS_HEAD_OPEN"
    private val statusPaperOut = "ZEBRA_STATUS_PAPER_OUT"
    private val statusError = "ZEBRA_STATUS_ERROR"
    /**
     * Target of sendFlag and sendFlagState; nothing is posted while it is null.
     */
    var handler: Handler? = null
        private set

    var callback: PrinterStatusListener? = null
        private set

    companion object {
        private var zebraPrintSDK: ZebraPrintSDK? = null

        /**
         * The first call fixes the PrefsStore; later calls return the cached instance and ignore
         * their argument.
         */
        fun getInstance(deviceStore: PrefsStore): ZebraPrintSDK {
            return zebraPrintSDK ?: ZebraPrintSDK(deviceStore).also { zebraPrintSDK = it }
        }
    }

    override fun openUsbConnection(
        context: Context,
        usbDevice: UsbDevice,
        usbManager: UsbManager,
        handler: Handler,
        printerStatusListener: PrinterStatusListener
    ) {
        // Only a connection that still reports connected is closed; either way the field is
        // replaced below.
        val sdkConnection = connection
        if (sdkConnection != null) {
            // Close the previous connection before opening a new one
            if (sdkConnection.isConnected) {
                sdkConnection.close()
                connection = null
            }
        }

        // Builds the USB connection from the Android device and manager; it is not opened until
        // below.
        connection = DiscoveredPrinterUsb(usbDevice.deviceName, usbManager, usbDevice).connection
        channel = ConnectionChannel.USB
        this.handler = handler
        this.callback = printerStatusListener

        // A successful open posts flag 32 with state 18, then flag 34. A failed or throwing open
        // posts flag 32 with state 16, then flag 33. The listener is stored before opening, so it
        // is kept even when the open fails.
        connection?.let { usbConnection ->
            try {
                usbConnection.open()

                if (connection != null && connection!!.isConnected) {
                    sendFlagState(32, 18)
                    sendFlag(34)
                } else {
                    sendFlagState(32, 16)
                    sendFlag(33)
                }
            } catch (e: Exception) {
                sendFlagState(32, 16)
                sendFlag(33)
                Log.d("ZebraBTDriverHelper", "connect USB: failed, Error:" + e.message)
                e.printStackTrace()
            }
        }
    }

    /**
     * Unlike USB, callback is set and the device saved to the PrefsStore only after the open
     * succeeds; success posts flag 32 with no state, then flag 34.
     */
    @SuppressLint("MissingPermission")
    override suspend fun openBluetoothConnection(
        deviceId: BluetoothDevice,
        handler: Handler,
        printerStatusListener: PrinterStatusListener
    ) {
        try {
            Log.d("ZebraBTDriverHelper", "connectWithDeviceID")
            val sdkConnection = connection
            if (sdkConnection != null && sdkConnection.isConnected) {
                Log.d("ZebraBTDriverHelper", "connection.isConnected")
                connection?.close()
                connection = null
            }
            // The local val shadows the property; the property is assigned before open, so the new
            // object is still stored if open throws.
            val connection = BluetoothConnection(deviceId.address)
            this.connection = connection

            this.handler = handler

            connection.open()
            channel = ConnectionChannel.BLUETOOTH

            if (this.connection != null && this.connection!!.isConnected) {
                callback = printerStatusListener
                deviceStore.saveBluetoothDevice(BluetoothDeviceViewModel(deviceId.address, deviceId.name, null))
                sendFlag(32)
                sendFlag(34)
                Log.d("ZebraBTDriverHelper", "connect: " + "Success")
            } else {
                sendFlagState(32, 16)
                sendFlag(33)
                Log.d("ZebraBTDriverHelper", "connect: " + "failed")
            }
        } catch (e: ConnectionException) {
            sendFlagState(32, 16)
            sendFlag(33)
            Log.d("ZebraBTDriverHelper", "connect: " + "failed, Error:" + e.message)
            e.printStackTrace()
        } catch (e: Exception) {
            sendFlagState(32, 16)
            sendFlag(33)
            Log.d("ZebraBTDriverHelper", "connect: " + "failed, Error:" + e.message)
            e.printStackTrace()
        }
    }

    /**
     * Acts only when bluetoothDevice is set. If its address differs from the saved device's
     * address, and a missing saved device counts as different, a live connection is closed and
     * flag 35 with state 32 is posted. Any Throwable is logged and swallowed.
     */
    override fun getStatus() {
        try {
            if (bluetoothDevice != null) {
                val savedDeviceId = deviceStore.fetchBluetoothDevice()?.address
                if (savedDeviceId != bluetoothDevice!!.address) {
                    val sdkConnection = connection
                    if (sdkConnection != null && sdkConnection.isConnected) {
                        sdkConnection.close()
                        sendFlagState(35, 32)
                    }
                }

                Log.d("ZebraBTDriverHelper", "disconnect: " + "Success")
            }
        } catch (e: Throwable) {
            Log.d("ZebraBTDriverHelper", "disconnect: " + "Error:" + e.message)
            e.printStackTrace()
        }
    }

    override fun disconnect() {

    }

    override fun isConnected2(): Boolean {
        // False when no connection exists.
        return connection?.isConnected ?: false
    }
    override suspend fun printText(text: String) {
        val connection = connection
        if (connection == null || !connection.isConnected) return
        val printer = ZebraPrinterFactory.getInstance(PrinterLanguage.ZPL, connection)
        // "RTPQ" becomes "PQ", e.g. "^RTPQ1" becomes "^PQ1". When the printer is null,
        // disconnected or not ready, nothing is written and callback is not notified.
        val zplData = text.replace("RTPQ", "PQ")
        try {
            // Strip HTML-style formatting tags before sending the ZPL
            if (printer != null && printer.connection.isConnected && printer.currentStatus.isReadyToPrint) {
                // Only these eight literal tags are removed, e.g. "<b>Soup</b>" becomes "Soup".
                val zpl = zplData.replace("<b>", "")
                    .replace("</b>", "")
                    .replace("<i>", "")
                    .replace("</i>", "")
                    .replace("<t>", "")
                    .replace("</t>", "")
                    .replace("<strong>", "")
                    .replace("</strong>", "")
                connection.write(zpl.toByteArray())
                // Polls on the calling thread, blocking it until the buffer drains; only the
                // callback is switched to the main dispatcher.
                val currentZebraPrinterStatus = checkPostPrintStatus(connection)
                withContext(Dispatchers.Main) {
                    if (currentZebraPrinterStatus == statusReadyToPrint) {
                        callback?.onPrinterStatusChanged("PRINT_COMPLETE", PrinterStatus.PRINT_COMPLETE)
                    } else {
                        callback?.onPrinterStatusChanged("ERROR", PrinterStatus.ERROR)
                    }
                }
            }
        } catch (e: ConnectionException) {
            // Only a ConnectionException clears the stored connection, so isConnected2 then
            // returns false; other exceptions leave it set.
            this.connection = null
            sendFlagState(32, 16)
            sendFlag(33)
            Log.d("ZebraBTDriverHelper", "connect: " + "failed, Error:" + e.message)
            e.printStackTrace()
        } catch (e: Exception) {
            sendFlagState(32, 16)
            sendFlag(33)
            Log.d("ZebraBTDriverHelper", "connect: " + "failed, Error:" + e.message)
            e.printStackTrace()
        }
    }

    @Throws(ConnectionException::class, InterruptedException::class)
    private fun checkPostPrintStatus(connection: Connection): String {
        val printer = ZebraPrinterFactory.getInstance(PrinterLanguage.ZPL, connection)
        // Starts as statusError, so a null printer or a status read that throws yields the error
        // label.
        var zebraPrinterStatus = statusError
        if (printer != null) {
            try {
                var currentStatus = printer.currentStatus
                // Wait until the printer has consumed all queued formats
                while (currentStatus.numberOfFormatsInReceiveBuffer > 0
                    && currentStatus.isReadyToPrint
                ) {
                    // Polls every 250 ms while formats remain buffered; the loop also ends as soon
                    // as the printer stops being ready, so a fault is classified without waiting
                    // for the buffer.
                    Thread.sleep(250)
                    currentStatus = printer.currentStatus
                    Log.d("TAG", "checkPostPrintStatus: Looping for printer status, current status:$currentStatus")
                }

                // Checks run in order: ready first, then paused, head open and paper out. For
                // example, a printer that is both paused and out of paper maps to statusPaused.
                zebraPrinterStatus = if (currentStatus.isReadyToPrint) statusReadyToPrint
                else if (currentStatus.isPaused) statusPaused
                else if (currentStatus.isHeadOpen) statusHeadOpen
                else if (currentStatus.isPaperOut) statusPaperOut
                else statusError
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return zebraPrinterStatus
    }

    override fun setHandler(handler: Handler?) {
        this.handler = handler
    }

    /**
     * Posts a message whose bundle holds only "flag"; nothing is sent when no handler is set.
     */
    private fun sendFlag(flag: Int) {
        val handler = handler
        if (handler != null) {
            val message = handler.obtainMessage()
            val bundle = Bundle()
            bundle.putInt("flag", flag)
            message.data = bundle
            handler.sendMessage(message)
        }
    }

    /**
     * Same as sendFlag, but the bundle also carries "state".
     */
    private fun sendFlagState(flag: Int, state: Int) {
        val handler = handler
        if (handler != null) {
            val message = handler.obtainMessage()
            val bundle = Bundle()
            bundle.putInt("flag", flag)
            bundle.putInt("state", state)
            message.data = bundle
            handler.sendMessage(message)
        }
    }

    override fun setCallback(printerStatusListener: PrinterStatusListener?) {
        this.callback = printerStatusListener
    }

}
