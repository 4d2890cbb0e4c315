/*
 * Shows a dialog that prints typed text as a ZPL label on a Bluetooth or USB printer through the
 * shared BasePrintingSDK singleton. On view creation it reconnects to the device stored in
 * preferences, and the device picker connects to a chosen one; both open the connection on an IO
 * coroutine with the same connectionHandler and printResultListener. Connection results come back
 * through ConnectionStateHandler on the main looper, which redraws the status row via
 * updatePrinterStatus and, on success, records the printer with savePrinterDetails. startPrint
 * sends the label only when text is present and the SDK reports a connection. PrintResultListener
 * then shows the outcome, calls the PrintFinishedListener and closes the dialog.
 */
package com.dordefen.menupilot.ui.utilityprint

import android.annotation.SuppressLint
import android.app.Dialog
import android.bluetooth.BluetoothDevice
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsets
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import app.bluetooth.BluetoothDeviceHelper
import app.bluetooth.PrinterStatusListener
import com.dordefen.MPUtils
import com.dordefen.PrinterStatus
import com.dordefen.makeStatusToast
import com.dordefen.menupilot.MainActivity
import com.dordefen.menupilot.R
import com.dordefen.menupilot.ViewActionListener
import com.dordefen.menupilot.common.SharedDataViewModel
import com.dordefen.menupilot.data.model.entitymodel.Bluetooth
import com.dordefen.menupilot.model.BluetoothDeviceViewModel
import com.dordefen.menupilot.printing.BasePrintingSDK
import com.dordefen.menupilot.ui.dialogfrags.MPDialogFragment
import com.dordefen.showProgress
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.FragmentUtilityPrintBinding
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui.listeners.PinKeyListener
import app.di.FragmentDataObserver
import app.core.PrefsStore
import app.location.TextChangedWatcher

/**
 * A dialog fragment whose caller passes a PrintFinishedListener. That listener is called once per
 * print result, whether the print succeeded or failed.
 */
@AndroidEntryPoint
class MPUtilityPrintFragment(@JvmField val listener: PrintFinishedListener) :
    Hilt_MPUtilityPrintFragment() {

    /**
     * The form the fragment manager uses to restore the dialog after a rotation. The listener and
     * data are not kept, so onCreate closes the restored dialog.
     */
    constructor() : this(object : PrintFinishedListener {
        override fun onPrintFinished() {}
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // savedInstanceState is non-null only when the fragment is being recreated by the system,
        // never on first creation.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    interface PrintFinishedListener {
        fun onPrintFinished()
    }

    /**
     * Assigned in onCreateView, so any access before that, including through getBinding, throws.
     */
    private lateinit var binding: FragmentUtilityPrintBinding
    val sharedViewModel: SharedDataViewModel by activityViewModels()

    @Inject
    lateinit var sharedPrefs: PrefsStore

    /**
     * Assigned inside the savePrinterDetails coroutines just before the database row is built, and
     * read back into that row.
     */
    private lateinit var menuPilotPrinterId: String

    @Inject
    lateinit var bleMap: LinkedHashMap<String, String>

    companion object {
        // Only used as the attach-to-parent argument of the binding inflate, where 0 != 0 gives
        // false.
        const val DEFAULT_FLAGS = 0
    }

    /**
     * Makes the root focusable and focused again on every resume so that key events reach the
     * listener set below.
     */
    override fun onResume() {
        super.onResume()
        binding.root.isFocusable = true
        binding.root.isFocusableInTouchMode = true
        binding.root.requestFocus()

        // Set OnKeyListener on root layout
        binding.root.setOnKeyListener(PinKeyListener(this, 1))
    }

    /**
     * Sizes the dialog window to 65% of the usable width with wrap-content height, and the inner
     * root layout to half of that. Example: a 2000 px wide window with no side insets gives a 1300
     * px dialog and a 650 px root layout.
     */
    override fun onStart() {
        // sets the height and width constraints for the dialog layout
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = requireActivity().windowManager.currentWindowMetrics;
            val windowInsets = windowMetrics.windowInsets
            val insets = windowInsets.getInsetsIgnoringVisibility(
                WindowInsets.Type.systemBars()
            )

            val bounds = windowMetrics.bounds
            val horizontalMargin = insets.left + insets.right

            val width = bounds.width() - horizontalMargin

            // The height is read but only the width feeds the layout; the height stays
            // WRAP_CONTENT.
            val height = bounds.height()

            val window = dialog!!.window
            if (window != null) {
                window.setLayout((width * 0.65).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
                window.setGravity(Gravity.CENTER)
                binding.rootLayout.layoutParams.width = (0.65 * 0.5 * width).toInt()
            }
            super.onStart()

        } else {
            val height: Int
            val width: Int
            val window = dialog!!.window
            val size = Point()
            window!!.windowManager.defaultDisplay.getSize(size)

            width = size.x
            height = size.y

            window.setLayout((width * 0.65).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.CENTER)
            binding.rootLayout.layoutParams.width = (0.65 * 0.5 * width).toInt()
            super.onStart()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Taps outside the dialog do not close it, so it can only end by a print result or the
        // fragment's own controls.
        dialog?.setCanceledOnTouchOutside(false)

        binding.iconImage.setOnClickListener(ViewActionListener(this, 11))

        sharedViewModel.printersLiveData.observe(viewLifecycleOwner, FragmentDataObserver(this, 4))

        binding.divider.setOnClickListener {
            showDevicePicker()
        }

        // Keeps a character counter in the hint line. For example, 12 typed characters show
        // "[12/300]". The watcher only displays the count and does not limit the input.
        binding.editText.addTextChangedListener(TextChangedWatcher { s ->
            binding.hintText.text = String.format("[%d/300]", s.length)
        })

        binding.createButton.setOnClickListener {
            startPrint()
        }

        // Reconnects to the last used printer, if any
        val device = BluetoothDeviceHelper.getBluetoothDeviceFromModel(requireContext(), sharedPrefs)
        var connectJob: Job? = null
        if (device != null) {
            var isSdkSet = BasePrintingSDK.getInstance()
            isSdkSet =
                BasePrintingSDK.connectBluetooth(
                    requireContext(),
                    device,
                    sharedPrefs
                )
            if (isSdkSet != null) {
                updatePrinterStatus(PrinterStatus.CONNECTING, null)
                connectJob = CoroutineScope(Dispatchers.IO).launch {
                    isSdkSet?.openBluetoothConnection(
                        device,
                        connectionHandler,
                        printResultListener
                    )
                }
            }

        }

        // The progress indicator is dismissed here only when no connection attempt was started.
        // Otherwise ConnectionStateHandler dismisses it when the attempt reports back.
        if (connectJob == null) (requireActivity() as MainActivity).dismissProgress()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The no-title feature must be requested before the dialog's content is set, which is why
        // it is requested here, as soon as the dialog exists.
        dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)

        return dialog
    }

    /**
     * Inserts printer details into the database.
     */
    @SuppressLint("MissingPermission")
    fun savePrinterDetails() {

        val userId =
            sharedPrefs.getString("print_history_user_id", "")

        if (BasePrintingSDK.channel == BasePrintingSDK.ConnectionChannel.BLUETOOTH) {
            val deviceModel = sharedPrefs.fetchBluetoothDevice()

            if (deviceModel != null) {

                CoroutineScope(Dispatchers.IO).launch {
                    // The MAC lookup runs as a separate async task while the printer model name is
                    // fetched, then the two results are joined by await.
                    val printerDetails = async {
                        sharedViewModel.repository.appDatabase.bluetoothDao().getByMacAddress(
                            deviceModel.address
                        )
                    }

                    val printerModelName = MPUtils.instance.getPrinterModel()

                    val printerDetailsResult = printerDetails.await()
                    // With no stored row, the ID is the address, " | ", then the edited name, or
                    // an empty name when none is set. For example, "AA:BB:CC:DD:EE:FF | ". With a
                    // stored row, the stored MAC and edited name are used instead.
                    if (printerDetailsResult == null) {
                        val nickname =
                            if (deviceModel.nameEdited.isNullOrEmpty()) "" else "${deviceModel.nameEdited}"
                        menuPilotPrinterId = "${deviceModel.address} | $nickname"
                    } else if (printerDetailsResult is Bluetooth) {

                        menuPilotPrinterId =
                            "${printerDetailsResult.macAddress} | ${printerDetailsResult.bluetoothEditedName}"
                    }

                    val bluetooth = Bluetooth(
                        deviceModel.address,
                        deviceModel.nameEdited,
                        null,
                        false,
                        menuPilotPrinterId,
                        userId,
                        printerModelName
                    )

                    sharedViewModel.insertPrinterDetails(bluetooth)
                }
            }
        } else if (BasePrintingSDK.channel == BasePrintingSDK.ConnectionChannel.USB) {
            val usbDevice = BasePrintingSDK.usbDevice

            if (usbDevice != null) {

                CoroutineScope(Dispatchers.IO).launch {

                    val productId = usbDevice.productId
                    val manufacturerName = usbDevice.manufacturerName ?: ""
                    val productName = usbDevice.productName ?: ""
                    val vendorId = usbDevice.vendorId
                    // Fallback ID built from the product and vendor IDs, for example product 1234
                    // and vendor 5678 give "1234-5678". It is used when the device reports no
                    // serial number.
                    val fallbackId = "$productId-$vendorId"

                    var printerId = fallbackId
                    // Reading serialNumber can throw. The catch keeps the fallback ID, and the
                    // finally block still builds and inserts the row either way.
                    try {
                        printerId = usbDevice.serialNumber ?: fallbackId
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        menuPilotPrinterId = printerId

                        // Unlike the Bluetooth branch, the second Bluetooth field gets this
                        // "U-manufacturer-product" label, and the name resolved from the
                        // manufacturer goes in the last field.
                        var printerModelName = "U-$manufacturerName-$productName"

                        val printerModel = MPUtils.instance.getUsbDeviceName(manufacturerName)

                        val bluetooth = Bluetooth(
                            printerId,
                            printerModelName,
                            null,
                            false,
                            menuPilotPrinterId,
                            userId,
                            printerModel
                        )

                        sharedViewModel.insertPrinterDetails(bluetooth)
                    }
                }
            }
        }
    }

    /**
     * Updates the UI based on the printer status.
     */
    @SuppressLint("MissingPermission")
    fun updatePrinterStatus(status: PrinterStatus, device: BluetoothDevice?) {
        var isButtonEnabled = true
        var textColor: Int
        when (status) {
            PrinterStatus.CONNECTING -> {
                binding.descriptionInput.setText(null)
                binding.descriptionInput.hint = getString(R.string.connecting)
                binding.subtitleText.text = sharedViewModel.getLocalisedString(
                    "no_printer_selected",
                    getString(R.string.no_printer_selected)
                )
                textColor = R.color.grey6
                isButtonEnabled = false
            }

            PrinterStatus.NOT_CONNECTED -> {
                binding.descriptionInput.setText(null)
                binding.descriptionInput.hint = sharedViewModel.getLocalisedString(
                    "utility_select_printer",
                    getString(R.string.select_printer)
                )
                binding.subtitleText.text = sharedViewModel.getLocalisedString(
                    "no_printer_selected",
                    getString(R.string.no_printer_selected)
                )
                textColor = R.color.grey6
                isButtonEnabled = false
            }

            PrinterStatus.USB_CONNECTED -> {
                binding.descriptionInput.text = "USB"
                binding.descriptionInput.hint = sharedViewModel.getLocalisedString(
                    "utility_select_printer",
                    getString(R.string.select_printer)
                )
                binding.subtitleText.text =
                    sharedViewModel.getLocalisedString("connected", getString(R.string.connected))
                textColor = R.color.green
            }

            PrinterStatus.CONNECTED -> {
                // The label stored in bleMap for the device's MAC takes priority, and the device's
                // own Bluetooth name is shown when no label is stored. A null device leaves the
                // field empty.
                val localisedString = bleMap[device?.address]
                if (localisedString.isNullOrEmpty())
                    binding.descriptionInput.text = device?.name
                else
                    binding.descriptionInput.text = localisedString

                binding.descriptionInput.hint = sharedViewModel.getLocalisedString(
                    "utility_select_printer",
                    getString(R.string.select_printer)
                )
                binding.subtitleText.text =
                    sharedViewModel.getLocalisedString("connected", getString(R.string.connected))
                textColor = R.color.green
            }

            else -> {
                textColor = R.color.grey6
                isButtonEnabled = false
            }
        }

        binding.createButton.isEnabled = isButtonEnabled
        binding.subtitleText.setTextColor(
            ContextCompat.getColor(
                binding.subtitleText.context,
                textColor
            )
        )
        binding.subtitleText.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            if (textColor == R.color.green) R.drawable.ic_printer_edit_green
            else R.drawable.ic_printer_edit_grey,
            0
        )
    }

    /**
     * Built on the main looper, so handleMessage runs on the main thread and can touch views.
     * Every message first dismisses the progress indicator. Then the "flag" value in the message
     * bundle picks the action, and any other value does nothing more.
     */
    inner class ConnectionStateHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val data = msg.data
            Log.d("TAG", "ConnectionStateHandler handleMessage data: $data")
            Log.d("TAG", "ConnectionStateHandler handleMessage State: ${data.getInt("state")}")
            activity?.let {
                (it as MainActivity).dismissProgress()
            }
            val flag = data.getInt("flag")
            when (flag) {
                // connection failed
                33 -> {
                    try {
                        activity?.let {
                            makeStatusToast(
                                sharedViewModel.getLocalisedString(
                                    "error_bluetooth_connect",
                                    getString(R.string.error_bluetooth_connect)
                                ), it, false
                            )
                        }
                        // On failure the SDK's device and the stored preference are both cleared,
                        // so the next onViewCreated does not try to reconnect to it.
                        BasePrintingSDK.bluetoothDevice = null
                        updatePrinterStatus(PrinterStatus.NOT_CONNECTED, null)
                        sharedPrefs.clearBluetoothDevice()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // connection established
                34 -> {
                    try {
                        activity?.let {
                            makeStatusToast(
                                sharedViewModel.getLocalisedString(
                                    "success_bluetooth_connect",
                                    getString(R.string.success_bluetooth_connect)
                                ),
                                it,
                                success = true
                            )
                        }
                        // The order matters: the SDK saves the device before savePrinterDetails
                        // reads it back from preferences, and the status row then shows the SDK's
                        // current device.
                        BasePrintingSDK.saveDevice()
                        savePrinterDetails()
                        updatePrinterStatus(PrinterStatus.CONNECTED, BasePrintingSDK.bluetoothDevice)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Handles the SDK's print result. Every status ends the dialog: it dismisses the progress
     * indicator, shows a toast, calls the caller's listener and dismisses this dialog.
     */
    inner class PrintResultListener() : PrinterStatusListener {

        override fun onPrinterStatusChanged(
            dataReceived: String?,
            status: BasePrintingSDK.PrinterStatus
        ) {
            Log.d("TAG", "onPrintSuccess: dataReceived: $dataReceived status: $status")
            // Generic failure text, used for every status other than PRINT_COMPLETE and for ERROR
            // when the SDK sends no message.
            var localisedSuccess = sharedViewModel.getLocalisedString(
                "home_some_things_went_wrong",
                getString(R.string.home_some_things_went_wrong)
            )
            val responseMessage = when (status) {
                BasePrintingSDK.PrinterStatus.PRINT_COMPLETE -> {
                    sharedViewModel.getLocalisedString(
                        "print_successfull",
                        getString(R.string.print_successfull)
                    )
                }
                BasePrintingSDK.PrinterStatus.ERROR -> {
                    // An ERROR status shows the printer's own message when one was received.
                    dataReceived ?: localisedSuccess
                }

                else -> {
                    localisedSuccess
                }
            }

            activity?.let {activity->
                (activity as MainActivity).dismissProgress()
                makeStatusToast(
                    responseMessage,
                    activity,
                    success = status == BasePrintingSDK.PrinterStatus.PRINT_COMPLETE
                )
            }
            listener.onPrintFinished()
            dialog?.dismiss()
        }
    }

    /**
     * Created once per fragment instance and handed to every openBluetoothConnection call.
     * onDestroyView detaches it from the SDK.
     */
    private val connectionHandler: ConnectionStateHandler =
        ConnectionStateHandler(Looper.getMainLooper())
    private val printResultListener: PrinterStatusListener = PrintResultListener()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        dialog?.window?.setBackgroundDrawableResource(R.drawable.dialog_frag_background)

        binding = FragmentUtilityPrintBinding.inflate(
            inflater,
            container,
            DEFAULT_FLAGS != 0
        )


        // Gives the layout's data-binding expressions the shared view model. The lifecycle owner
        // lets bound LiveData refresh while the view is alive.
        binding.viewModel = sharedViewModel
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Detaches this fragment's result listener and handler from the singleton SDK. Without
        // this, a late connection or print result would reach a fragment whose views are gone.
        BasePrintingSDK.getInstance()?.setCallback(null)
        BasePrintingSDK.getInstance()?.setHandler(null)
    }

    /**
     * Does nothing at all when the SDK has no instance. Otherwise it requires non-empty text, a
     * printer shown in the field and an SDK connection, and shows a toast for whichever check
     * fails. On success it starts the progress indicator and sends the label on an IO coroutine.
     */
    fun startPrint() {
        val instance = BasePrintingSDK.getInstance()
        if (instance != null) {
            if (binding.editText.text.toString().isNotEmpty()) {
                if (!binding.descriptionInput.text.isNullOrEmpty() && BasePrintingSDK.getInstance()!!
                        .isConnected2()
                ) {
                    // ZPL label; @utility@ is replaced with the entered text
                    var text = "^XA\n" +
                            "^POI\n" +
                            "^A0N,40,40^FO10,80^FH^FD@utility@^FS\n" +
                            "^PQ1\n" +
                            " ^XZ "

                    activity?.let {
                        showProgress(
                            it,
                            MainActivity.ProgressType.Printing,
                            true,
                            dismissable = true,
                            action = {

                            }
                        ) {
                            if (context != null) {
                                makeStatusToast(
                                    sharedViewModel.getLocalisedString(
                                        "stopping_print",
                                        getString(R.string.stopping_print)
                                    ), requireActivity(), true
                                )
                            }

                            CoroutineScope(Dispatchers.IO).launch {
                                BasePrintingSDK.getInstance()?.disconnect()
                            }
                        }
                    }
                    text = text.replace("@utility@", binding.editText.text.toString())
                    text = text.replace("PQ", "RTPQ")

                    // Call the printText function
                    CoroutineScope(Dispatchers.IO).launch {
                        instance.printText(text)
                    }

                } else {
                    activity?.let {
                        makeStatusToast(
                            sharedViewModel.getLocalisedString(
                                "please_select_a_printer",
                                getString(
                                    R.string.please_select_a_printer
                                )
                            ), it, false)
                    }
                }
            } else {
                activity?.let {
                    makeStatusToast(
                        sharedViewModel.getLocalisedString(
                            "utility_text_error_message",
                            getString(R.string.utility_text_error_message)
                        ), it, false
                    )
                }
            }
        }
    }

    /**
     * Does nothing unless the activity reports Bluetooth as enabled. It also requires non-blank
     * text, so a whitespace-only entry is refused here even though startPrint accepts it. The
     * paired-device query runs off the main thread, and the picker is shown back on the main
     * thread.
     */
    fun showDevicePicker() {
        if ((requireActivity() as MainActivity).ensureBluetoothEnabled()) {
            if ((binding.editText.text.toString().isBlank())) {
                if (context != null) {
                    makeStatusToast(
                        sharedViewModel.getLocalisedString(
                            "utility_text_error_message",
                            getString(R.string.utility_text_error_message)
                        ), requireActivity(), false
                    )
                }
            } else {
                CoroutineScope(Dispatchers.IO).launch {
                    val list = context?.let { context ->
                        try {
                            BluetoothDeviceHelper.getPairedImagingDevices(context, bleMap)
                        } catch (e: IllegalStateException) {
                            activity?.let { activity ->
                                e.message?.let {
                                    makeStatusToast(
                                        it, activity, false
                                    )
                                }
                            }
                            null
                        }
                    }
                    if (list != null) {
                        withContext(Dispatchers.Main) {
                            // The picker marks the SDK's current device as selected only when the
                            // SDK has a non-blank connected device name.
                            val currentBluetooth =
                                if (BasePrintingSDK.connectedDeviceName
                                        .isNullOrBlank()
                                )
                                    null
                                else
                                    BasePrintingSDK.bluetoothDevice

                            val mpDialogFragment = MPDialogFragment(
                                dialogType = MPDialogFragment.DialogType.BluetoothDevices,
                                layoutResId = R.layout.printer_dialog_header,
                                data = list,
                                dialogListener = object : MPDialogFragment.DialogListener {
                                    override fun onItemSelected(
                                        item: Any?,
                                        dialogType: MPDialogFragment.DialogType
                                    ) {
                                        val deviceList = (item as BluetoothDeviceViewModel)
                                        Log.d("TAG", "onListItemSelected: ${deviceList.nameEdited}")
                                        // Selecting a device shows CONNECTING right away, then
                                        // opens the connection through the same handler and
                                        // listener as the startup reconnect. The success or
                                        // failure result therefore updates this dialog.
                                        updatePrinterStatus(PrinterStatus.CONNECTING, null)
                                        val deviceList1 = deviceList.bluetoothDevice
                                        if (deviceList1 != null) {
                                            BasePrintingSDK.connectBluetooth(
                                                requireContext(),
                                                deviceList1,
                                                sharedPrefs
                                            )
                                            CoroutineScope(Dispatchers.IO).launch {
                                                BasePrintingSDK.getInstance()?.openBluetoothConnection(
                                                    deviceList1,
                                                    connectionHandler,
                                                    printResultListener
                                                )
                                            }
                                        }
                                    }
                                },
                                selectedItem = currentBluetooth
                            )
                            mpDialogFragment.show(parentFragmentManager, "MPDialogFragment")
                        }
                    }
                }
            }
        }
    }

    /**
     * Exposes the lateinit binding, so calling it before onCreateView throws.
     */
    fun getBinding() = binding

}
