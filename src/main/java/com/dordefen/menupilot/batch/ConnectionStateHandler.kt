/*
 * Receives printer connection-state messages on the given looper and branches on the integer flag
 * in the message bundle. One flag shows a Bluetooth error toast, runs the companion failure
 * handler, dismisses the loader and clears the shared Bluetooth device. The other captures the
 * connected device if none is stored, saves device and printer details, then takes a Bluetooth or
 * other-channel success path. Other flags are only logged, and exceptions in either branch are
 * printed and swallowed so later messages are still handled.
 */
package com.dordefen.menupilot.batch

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import com.dordefen.makeStatusToast
import com.dordefen.menupilot.R
import com.dordefen.menupilot.printing.BasePrintingSDK

class ConnectionStateHandler(
    private val fragment: BatchDetailFragment,
    looper: Looper
) : Handler(looper) {

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)

        val data = msg.data
        Log.d("TAG", "ConnectionStateHandler handleMessage data: $data")
        Log.d("TAG", "ConnectionStateHandler handleMessage State: ${data.getInt("state")}")

        when (data.getInt("flag")) {

            // connection failed
            33 -> {
                try {
                    fragment.activity?.let {
                        makeStatusToast(
                            fragment.sharedDataViewModel.getLocalisedString(
                                "error_bluetooth_connect",
                                fragment.getString(R.string.error_bluetooth_connect)
                            ),
                            it,
                            false
                        )
                    }

                    with(fragment) {
BatchDetailFragment.handleConnectFailure(this)
loader.dismiss()
                    }

                    // Clearing the shared device lets the next successful Bluetooth connection
                    // store a fresh device through the null check below instead of keeping this
                    // one.
                    BasePrintingSDK.bluetoothDevice = null
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // connection succeeded
            34 -> {
                try {
                    with(fragment) {
                        // If not already set and current channel is Bluetooth, capture device
                        if (BasePrintingSDK.channel == BasePrintingSDK.ConnectionChannel.BLUETOOTH
                            && BasePrintingSDK.bluetoothDevice == null
                        ) {
                            BasePrintingSDK.bluetoothDevice = connectedDevice
                        }

                        loader.dismiss()
                        BasePrintingSDK.saveDevice()
                        savePrinterDetails(null, false)

                        // Bluetooth connections finish in onBluetoothConnected; USB and any other
                        // channel go through the companion handleConnectSuccess.
                        if (BasePrintingSDK.channel == BasePrintingSDK.ConnectionChannel.BLUETOOTH) {

                            onBluetoothConnected()
                        }
                        else {
BatchDetailFragment.handleConnectSuccess(this)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
