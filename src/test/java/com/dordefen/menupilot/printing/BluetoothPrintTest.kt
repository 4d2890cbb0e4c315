/*
 * Exercises the printer paths against Robolectric's Bluetooth and USB shadows. They cover a full
 * connect and print over a serial socket, the splitting of incoming bytes into records by
 * ConnectedThread, the PIN given on a pairing request, and the broadcast Main sends when a USB
 * device is detached. The later steps in each test depend on the earlier ones, such as connecting
 * before printing and idling the main looper before checking results.
 */
package com.dordefen.menupilot.printing

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.os.Handler
import android.os.Looper
import app.bluetooth.PrinterStatusListener
import app.core.PrefsStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import app.bluetooth.Rs232Listener
import printer.BluetoothPrinter
import printer.ConnectedThread
import stubserver.AppHostTest
import stubserver.AppDriver
import stubserver.LocalBackend
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager

@RunWith(RobolectricTestRunner::class)
class BluetoothPrintTest : AppHostTest() {
    @Test
    fun aMattPrinterGetsTheLabelsZplOverItsSerialSocket() {
        // Connect and scan permissions are granted before any Bluetooth call.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55")
        shadowOf(device).setName("Matt85 printer")
        val sdk = BasePrintingSDK.connectBluetooth(app, device, PrefsStore(app))!!
        val listener = object : PrinterStatusListener {
            override fun onPrinterStatusChanged(message: String?, printerStatus: BasePrintingSDK.PrinterStatus) {}
        }
        // openBluetoothConnection returns before the link is up, so the test polls the shared
        // BluetoothPrinter's state every 20 ms for at most ten seconds.
        runBlocking { sdk.openBluetoothConnection(device, Handler(Looper.getMainLooper()), listener) }
        val until = System.currentTimeMillis() + 10_000
        while (BluetoothPrinter.getInstance().state != BluetoothPrinter.STATE_CONNECTED && System.currentTimeMillis() < until) {
            Thread.sleep(20)
        }
        // The expected bytes show the doubled percent sign sent here arriving as a single one,
        // with a "^MN" line ahead of the label.
        runBlocking { sdk.printText("^XA^FDSoup 100%%^FS^XZ") }
        val socket = BluetoothPrinter.getInstance().connectedThread!!.btSocket
        val sent = ByteArray(64)
        // Reads what was written to the shadow socket's output; 64 bytes is enough for this label.
        val count = shadowOf(socket).outputStreamSink.read(sent)
        assertEquals("^MN\n\r^XA^FDSoup 100%^FS^XZ", String(sent, 0, count))
    }

    @Test
    fun printerRepliesAreSplitIntoRecordsForTheListener() {
        val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:66")
        // The thread gets a fresh socket, but only handleData is called on it here.
        val thread = ConnectedThread(device.createRfcommSocketToServiceRecord(BluetoothPrinter.SERIAL_PORT_UUID))
        val records = ArrayList<List<Int>>()
        // Each byte is masked with 0xff so values such as 0xaa compare as positive ints.
        thread.listener = Rs232Listener { records.add(it.map { b -> b.toInt() and 0xff }) }
        // A 0x1f record of 4 bytes is cut off the front, and the rest is handled as its own packet.
        thread.handleData(byteArrayOf(0x1f, 1, 2, 3, 0x20, 5, 6, 7))
        // A short packet that starts with 0xaa is the printer's keep-alive and is not passed on.
        thread.handleData(byteArrayOf(0xaa.toByte(), 1))
        // The main looper is idled so anything posted there reaches the listener before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(listOf(0x1f, 1, 2, 3), listOf(0x20, 5, 6, 7)), records)
    }

    @Test
    fun aPrinterAskingToPairIsGivenThePrintersPin() {
        val printer = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:99")
        // A pairing-request broadcast naming the device is what the app's receiver answers.
        app.sendBroadcast(Intent(BluetoothDevice.ACTION_PAIRING_REQUEST).putExtra(BluetoothDevice.EXTRA_DEVICE, printer))
        shadowOf(Looper.getMainLooper()).idle()
        // Reads back, as text, the PIN that the shadow device was given.
        assertEquals("0000", String(shadowOf(printer).pin))
    }

    @Test
    fun mainTellsTheOpenScreensWhenAUsbPrinterIsUnplugged() {
        // Main needs the local backend and a login before it opens.
        LocalBackend.pointAppAtIt(app)
        val main = AppDriver.openMain(AppDriver.logInForMain())
        val modes = ArrayList<String?>()
        // A local receiver on action_usb_mode collects each message extra in the order it arrives.
        LocalBroadcastManager.getInstance(main).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { modes.add(intent.getStringExtra("message")) }
        }, IntentFilter("action_usb_mode"))
        // The detach goes out as a normal broadcast, and exactly one disconnect message must
        // follow it.
        main.sendBroadcast(Intent(UsbManager.ACTION_USB_DEVICE_DETACHED))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("disconnect"), modes)
    }
}
