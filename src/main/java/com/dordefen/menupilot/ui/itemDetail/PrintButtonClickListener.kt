/*
 * Handles a print-button tap by loading the paired Bluetooth imaging devices on an IO coroutine
 * and showing them in a chooser dialog on the main thread. Nothing happens when radioThird is
 * checked, when the printing channel is USB, or when the fragment has no activity or
 * ensureBluetoothEnabled returns false. A failure to read paired devices, reported as
 * IllegalStateException, becomes a status toast instead of a dialog. Picking a device sets the
 * fragment to CONNECTING and passes the chosen BluetoothDevice to connectPrinterWithDeviceId.
 */
package com.dordefen.menupilot.ui.itemDetail

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.util.Log
import android.view.View
import app.bluetooth.BluetoothDeviceHelper
import com.dordefen.PrinterStatus
import com.dordefen.makeStatusToast
import com.dordefen.menupilot.MainActivity
import com.dordefen.menupilot.R
import com.dordefen.menupilot.model.BluetoothDeviceViewModel
import com.dordefen.menupilot.printing.BasePrintingSDK
import com.dordefen.menupilot.ui.dialogfrags.MPDialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Click handler that lists paired Bluetooth printers, registered in ItemDetailPrintFragment.setUpClickListners. */
internal class PrintButtonClickListener(
    private val fragment: ItemDetailPrintFragment,
) : (View) -> Unit {
    override fun invoke(it: View) {
        if (!fragment.binding.radioThird.isChecked) {
            // Only non-USB channels go on to the Bluetooth device list; with USB the tap is
            // ignored.
            if (BasePrintingSDK.channel == BasePrintingSDK.ConnectionChannel.USB) {
                return
            }
            val activity = fragment.activity ?: return
            // The cast assumes the host is MainActivity, and the flow continues only if
            // ensureBluetoothEnabled reports true.
            if ((activity as MainActivity).ensureBluetoothEnabled()) {
                Log.d("TAG", "setUpClickListners: ${fragment.bleMap.entries}")
                // Device lookup runs on an IO coroutine, and every UI step after it switches back
                // to Dispatchers.Main.
                CoroutineScope(Dispatchers.IO).launch {
                    // The context is read again inside the coroutine, and the work stops if the
                    // fragment has no context by then.
                    val context = fragment.context ?: return@launch
                    val list =
                        try {
                            BluetoothDeviceHelper.getPairedImagingDevices(
                                context,
                                fragment.bleMap,
                            )
                        } catch (e: IllegalStateException) {
                            // Toasts must be shown on the main thread, so the error is shown from
                            // Dispatchers.Main; a null message shows nothing.
                            withContext(Dispatchers.Main) {
                                e.message?.let {
                                    makeStatusToast(
                                        it,
                                        activity,
                                        false,
                                    )
                                }
                            }
                            // A null list marks the failure, so the dialog step below is skipped.
                            null
                        }
                    if (list != null) {
                        // Read on the IO thread before switching, then used to decide which device
                        // the dialog receives as the current one.
                        val connectedDeviceName = BasePrintingSDK.connectedDeviceName
                        withContext(Dispatchers.Main) {
                            val constructor =
                                MPDialogFragment(
                                    MPDialogFragment.DialogType.BluetoothDevices,
                                    R.layout.printer_dialog_header,
                                    list,
                                    object : MPDialogFragment.DialogListener {
                                        @SuppressLint("MissingPermission")
                                        override fun onItemSelected(
                                            item: Any?,
                                            dialogType: MPDialogFragment.DialogType,
                                        ) {
                                            // The connecting state is shown first, before the
                                            // selected item is unpacked or checked.
                                            fragment.updateConnectionUi(
                                                PrinterStatus.CONNECTING,
                                                null,
                                            )
                                            // The dialog must hand back BluetoothDeviceViewModel
                                            // items; any other type throws ClassCastException
                                            // here.
                                            val bluetoothDeviceViewModel =
                                                item as BluetoothDeviceViewModel
                                            Log.d(
                                                "TAG",
                                                "onListItemSelected: ${bluetoothDeviceViewModel.nameEdited}",
                                            )
                                            val bluetoothDevice: BluetoothDevice? =
                                                bluetoothDeviceViewModel.bluetoothDevice
                                            // Items without a BluetoothDevice are logged but not
                                            // connected.
                                            if (bluetoothDevice != null) {
                                                fragment.connectPrinterWithDeviceId(bluetoothDevice)
                                            }
                                        }
                                    },
                                    if (connectedDeviceName.isNullOrBlank()) {
                                        // With no connected name recorded, the dialog gets no
                                        // current device; otherwise it gets
                                        // BasePrintingSDK.bluetoothDevice.
                                        null
                                    } else {
                                        BasePrintingSDK.bluetoothDevice
                                    },
                                )
                            constructor.show(fragment.parentFragmentManager, "MPDialogFragment")
                        }
                    }
                }
            }
        }
    }
}
