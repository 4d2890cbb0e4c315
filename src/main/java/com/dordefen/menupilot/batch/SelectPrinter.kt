/*
 * Lets the user choose a paired Bluetooth printer from a dialog and starts connecting to it. It
 * first checks that the fragment has a context and that Bluetooth is enabled, then loads the
 * paired imaging devices; if that lookup throws IllegalStateException, it shows a toast and stops.
 * The dialog is built and shown on the main dispatcher, with the current device highlighted when a
 * connected name exists. Picking an entry sets the status to connecting, stores the device on the
 * fragment, shows progress and opens the connection through BasePrintingSDK.
 */
package com.dordefen.menupilot.batch

import android.annotation.SuppressLint
import android.util.Log
import app.bluetooth.BluetoothDeviceHelper
import com.dordefen.PrinterStatus
import com.dordefen.makeStatusToast
import com.dordefen.menupilot.MainActivity
import com.dordefen.menupilot.R
import com.dordefen.menupilot.model.BluetoothDeviceViewModel
import com.dordefen.menupilot.printing.BasePrintingSDK
import com.dordefen.menupilot.ui.dialogfrags.MPDialogFragment
import com.dordefen.showProgress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun BatchDetailFragment.selectPrinter() {
    // Returns quietly when the fragment has no context, so later code needs no null check.
    val currentContext = context ?: return
    // Stops when ensureBluetoothEnabled reports false; the cast expects the host activity to be
    // MainActivity.
    if (!(requireActivity() as MainActivity).ensureBluetoothEnabled()) {
        return
    }
    val deviceInfoList: List<BluetoothDeviceViewModel>? = try {
        // bluetoothAddressMap may be null; orEmpty passes an empty map instead.
        BluetoothDeviceHelper.getPairedImagingDevices(currentContext, bluetoothAddressMap.orEmpty())
    } catch (e: IllegalStateException) {
        // The toast is shown on the main dispatcher; a null exception message leaves withContext
        // early, so no toast appears.
        withContext(Dispatchers.Main) {
            activity?.let {
                makeStatusToast(e.message ?: return@withContext, it, false)
            }
        }
        // A null list makes the check below skip the dialog entirely.
        null
    }

    if (deviceInfoList != null) {
        // Read before switching dispatchers; a null or blank name means no device is highlighted.
        val printerName = BasePrintingSDK.connectedDeviceName
        withContext(Dispatchers.Main) {
            val dialogListener: MPDialogFragment.DialogListener =
                object : MPDialogFragment.DialogListener {
                    @SuppressLint("MissingPermission")
                    override fun onItemSelected(item: Any?, dialogType: MPDialogFragment.DialogType) {
                        updatePrinterStatus(PrinterStatus.CONNECTING, null)
                        // Items come from deviceInfoList, so the cast expects a
                        // BluetoothDeviceViewModel; any other type throws ClassCastException.
                        val deviceInfo = item as BluetoothDeviceViewModel
                        val printer_name_backup = deviceInfo.nameEdited
                        // Assigns the fragment's connectedDevice; the local val of the same name
                        // is declared later and is not in scope here.
                        connectedDevice = deviceInfo.bluetoothDevice
                        val tag = "TAG"
                        Log.d(tag, "onListItemSelected: $printer_name_backup")
                        showProgress(
                            requireActivity(),
                            MainActivity.ProgressType.ConnectingPrinter,
                            cancelaction = stopConnectingPrinter()
                        )
                        // When the entry has no Bluetooth device, neither connect call is made.
                        deviceInfo.bluetoothDevice?.let {
                            BasePrintingSDK.connectBluetooth(
                                requireContext(), it, sharedPref
                            )
                            // openBluetoothConnection runs on the IO dispatcher in a new scope; if
                            // getInstance() returns null, the open is skipped.
                            CoroutineScope(Dispatchers.IO).launch {
                                BasePrintingSDK.getInstance()?.openBluetoothConnection(
                                    it, connectionCallback, printerCallback
                                )
                            }
                        }
                    }
                }
            // Highlight the current printer only when a connected device name is known.
            val connectedDevice =
                if (printerName.isNullOrBlank()) null else BasePrintingSDK.bluetoothDevice
            val dialogFragment = MPDialogFragment(
                MPDialogFragment.DialogType.BluetoothDevices,
                R.layout.printer_dialog_header,
                deviceInfoList,
                dialogListener,
                connectedDevice
            )
            dialogFragment.show(parentFragmentManager, "MPDialogFragment")
        }
    }
}
