/*
 * Reacts to USB broadcasts for MainActivity: detaching sends a "disconnect" mode message over
 * LocalBroadcastManager, attaching asks for permission if not held, and the package's own
 * permission broadcast sends "connect" when granted. requestUsbPermission builds a broadcast
 * PendingIntent for that same permission action, so the system's answer returns to onReceive and
 * closes the loop. A denied answer re-requests permission and shows a localized toast, so the
 * request repeats while the user keeps declining.
 */
package com.dordefen.menupilot

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.Build
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.dordefen.makeStatusToast

// The UsbReceiver class is a BroadcastReceiver that handles USB device events
class UsbReceiver(private val activity: MainActivity) : BroadcastReceiver() {
    // This method handles USB-related broadcast actions:
    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        val localBroadcastManager = LocalBroadcastManager.getInstance(activity)
        val usbManager = activity.getSystemService(Context.USB_SERVICE) as UsbManager
        // usbDevice may be null if the intent has no device extra; it is passed on as is.
        val usbDevice = intent.getParcelableExtra<UsbDevice>(UsbManager.EXTRA_DEVICE)
        when {
            UsbManager.ACTION_USB_DEVICE_DETACHED == action -> {
                Log.i("USB_Receiver", "onReceive: UsbManager.ACTION_USB_DEVICE_DETACHED")
                sendModeMessage("disconnect", localBroadcastManager)
            }
            UsbManager.ACTION_USB_DEVICE_ATTACHED == action -> {
                Log.i("USB_Receiver", "onReceive: UsbManager.ACTION_USB_DEVICE_ATTACHED")
                // Only asks when permission isn't already held; a held permission sends no
                // "connect" message here.
                if (!usbManager.hasPermission(usbDevice)) {
                    requestUsbPermission(usbManager, usbDevice)
                }
            }
            "com.dordefen.menupilot.action.USB_PERMISSION" == action -> {
                Log.i("USB_Receiver", "onReceive: ACTION_USB_PERMISSION")
                // A missing extra defaults to false, which is treated as denied.
                if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                    Log.i(
                        "USB_Receiver",
                        "onReceive: ACTION_USB_PERMISSION: EXTRA_PERMISSION_GRANTED"
                    )
                    sendModeMessage("connect", localBroadcastManager)
                } else {
                    Log.i("USB_Receiver", "onReceive: ACTION_USB_PERMISSION: $action not Granted")
                    activity.run {
                        // Re-checks the actual permission state before re-requesting, so an
                        // already held permission only logs.
                        if (!usbManager.hasPermission(usbDevice)) {
                            Log.i(
                                "USB_Receiver",
                                "onReceive: ACTION_USB_PERMISSION: EXTRA_PERMISSION_NEEDED"
                            )
                            requestUsbPermission(usbManager, usbDevice)
                            makeStatusToast(
                                sharedDataViewModel.getLocalisedString("usb_permission", getString(R.string.usb_permission)),
                                this, success = false
                            )
                        } else {
                            Log.i(
                                "USB_Receiver",
                                "onReceive: ACTION_USB_PERMISSION: Already EXTRA_PERMISSION_GRANTED"
                            )
                        }
                    }
                }
            }
        }
    }

    private fun sendModeMessage(message: String, localBroadcastManager: LocalBroadcastManager) {
        // Listeners of "action_usb_mode" read "message", which this class sets only to "connect"
        // or "disconnect".
        val intent = Intent("action_usb_mode")
            .putExtra("message", message)
        localBroadcastManager.sendBroadcast(intent)
    }

    private fun requestUsbPermission(usbManager: UsbManager, usbDevice: UsbDevice?) {
        // setPackage makes the broadcast explicit to this app; FLAG_MUTABLE on Android 12+ lets
        // the system add the device and grant extras the receiver reads.
        val requestUsbPermission = PendingIntent.getBroadcast(
            activity, 0,
            Intent("com.dordefen.menupilot.action.USB_PERMISSION").setPackage(activity.packageName),
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0
        )
        // The result arrives asynchronously as the permission broadcast handled in onReceive.
        usbManager.requestPermission(usbDevice, requestUsbPermission)
    }
}
