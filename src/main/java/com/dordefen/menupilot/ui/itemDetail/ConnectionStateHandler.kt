/*
 * Turns printer connection messages into fragment updates on the handler's looper. The bundle's
 * flag picks the path. On connect, the SDK's Bluetooth device is filled from the fragment if it is
 * unset, the device and printer details are saved, and the fragment's Bluetooth or USB hook runs
 * according to the channel. On failure, a toast may show, the fragment is told, and the stored
 * Bluetooth device is cleared from preferences and the SDK. Other flags are ignored, and
 * exceptions are only printed.
 */
package com.dordefen.menupilot.ui.itemDetail

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import com.dordefen.makeStatusToast
import com.dordefen.menupilot.R
import com.dordefen.menupilot.printing.BasePrintingSDK

/**
 * Handles printer connection state messages.
 */
class ConnectionStateHandler(
    private val fragment: ItemDetailPrintFragment,
    looper: Looper
) : Handler(looper) {

    @SuppressLint("MissingPermission")
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        val data = msg.data
        Log.d("TAG", "ConnectionStateHandler handleMessage data: $data")
        Log.d("TAG", "ConnectionStateHandler handleMessage State: ${data.getInt("state")}")

        val flag = data.getInt("flag")
        when (flag) {
            // CONNECT FLAG
            34 -> {
                try {
                    if (BasePrintingSDK.channel == BasePrintingSDK.ConnectionChannel.BLUETOOTH) {
                        // The device is filled in only when none is set, so an existing SDK device
                        // is kept before saving.
                        if (BasePrintingSDK.bluetoothDevice == null) {
                            BasePrintingSDK.bluetoothDevice = fragment.connectedDevice
                        }
                    }
                    BasePrintingSDK.saveDevice()

                    fragment.savePrinterDetails(null, null, false)
                    if (BasePrintingSDK.channel == BasePrintingSDK.ConnectionChannel.BLUETOOTH) {
                        Log.d("TAG", "handleMessage: BTConnect")
                            fragment.onBluetoothConnected()
                    } else {
                        Log.d("TAG", "handleMessage: USBConnect")
                        fragment.onUsbConnected()
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // FAIL FLAG
            33 -> {
                try {
                    // This is the same first-tab check used elsewhere: the toast is skipped on
                    // other tabs, but the failure cleanup below still runs.
                    if (ItemDetailFragment.selectedTabPosition==0) {
                        fragment.activity?.let { activity ->
                            makeStatusToast(
                                fragment.sharedViewModel.getLocalisedString(
                                    "error_bluetooth_connect",
                                    fragment.getString(R.string.error_bluetooth_connect)
                                ), activity, false
                            )
                        }
                    }

                    fragment.onConnectFailed()
                    fragment.sharedPref.clearBluetoothDevice()
                    BasePrintingSDK.bluetoothDevice = null
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
