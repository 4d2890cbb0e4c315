/*
 * Lists paired Bluetooth printers, connects to the one the user picks, renames printers, maps
 * label layouts to a printer and drives the emergency-lock switch. updatePrinterData turns a list
 * of Bluetooth records into display labels, looks up paired devices on an IO coroutine and then
 * builds the RecyclerView on the main thread through setupDeviceList. Connection attempts start
 * from deviceListener or onViewCreated and report back through connectionStateHandler, which runs
 * on the main looper. The fields bleDevices, layout, printerLayoutMapping and mAdapter are
 * lateinit and shared across these paths, so each must be assigned before the code that reads it
 * runs. onDestroyView nulls binding and detaches the SDK callback and handler.
 */
package com.dordefen.menupilot.ui.settings.print

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.bluetooth.BluetoothDevice
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bluetooth.BluetoothDeviceHelper
import app.bluetooth.PrinterStatusListener
import com.dordefen.MPUtils
import com.dordefen.makeStatusToast
import com.dordefen.menupilot.MainActivity
import com.dordefen.menupilot.ObserverDispatcher
import com.dordefen.menupilot.R
import com.dordefen.menupilot.common.SharedDataViewModel
import com.dordefen.menupilot.data.model.entitymodel.Bluetooth
import com.dordefen.menupilot.data.model.entitymodel.Layout
import com.dordefen.menupilot.data.model.entitymodel.PrinterLabelMapping
import com.dordefen.menupilot.model.BluetoothDeviceViewModel
import com.dordefen.menupilot.printing.BasePrintingSDK
import com.dordefen.menupilot.ui.common.instructionFileViewer.InstructionFileObserver
import com.dordefen.setDialogWidth
import com.dordefen.showProgress
import app.core.PrefsStore
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.PrinterSettingsBaseBinding
import app.di.DispatchingClickListener
import app.di.UiDataObserver
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui.listeners.DialogClickDispatcher
import app.fragment.observers.DialogClickListener
import app.printing.BluetoothPrinterAdapter
import app.printing.LayoutMappingAdapter
import app.printing.PrinterDeviceListener
import viewer.ItemObserver

@AndroidEntryPoint
class PrintSystemConfigurationFragment : Hilt_PrintSystemConfigurationFragment() {

    /**
     * Scoped to the activity, so the LiveData and localised strings are shared with other
     * fragments of the same activity; printerConfigViewModel below is scoped to this fragment
     * only.
     */
    val sharedViewModel: SharedDataViewModel by activityViewModels()
    val printerConfigViewModel: PrinterConfigViewModel by viewModels()

    @Inject
    lateinit var sharedPref: PrefsStore

    /**
     * Stays 0 unless assigned; it is the id passed to updateEmergencyLock when the password dialog
     * is cancelled from the emergency-lock page.
     */
    @JvmField var userConfigurationId: Int = 0

    /**
     * Assigned inside the IO coroutine of updatePrinterData; setupDeviceList reads it, and the
     * withContext(Main) block there runs only after the assignment.
     */
    lateinit var bleDevices: List<BluetoothDeviceViewModel>
    /**
     * Created in setupDeviceList; onPrinterConnected checks isInitialized because a connection can
     * finish before the device list has been built.
     */
    lateinit var mAdapter: BluetoothPrinterAdapter

    /**
     * Both are read by onRename to build LayoutMappingAdapter, so opening the mapping dialog
     * before they are assigned throws UninitializedPropertyAccessException.
     */
    lateinit var printerLayoutMapping: List<PrinterLabelMapping>
    lateinit var layout: List<Layout>

    /**
     * Non-null only between onCreateView and onDestroyView; coroutine and dialog code must check
     * it, or use !!, knowing the view may already be gone.
     */
    @JvmField var binding: PrinterSettingsBaseBinding? = null

    /**
     * Maps a MAC address to the user-edited name, which may be null; onMapChanged reads it to
     * prefill the rename field.
     */
    var printerNames: HashMap<String, String?> = HashMap()
    /**
     * Handed to every BluetoothPrinterAdapter that setupDeviceList creates, so the same map
     * survives each rebuild of the adapter.
     */
    @JvmField var checkedStates: HashMap<String, Boolean> = HashMap()

    companion object {

        // A null list does nothing. Otherwise it builds one display label per MAC, for example
        // bluetoothName "P1" with edited name "Kitchen" gives "Kitchen - P1", and without an
        // edited name gives "P1". The paired-device lookup runs only when ensureBluetoothEnabled
        // returns true.
        fun updatePrinterData(fragment: PrintSystemConfigurationFragment, bleComponent: List<Bluetooth>?) {
            bleComponent?.let {
                // Clear existing printer names
                fragment.printerNames.clear()
                // associate returns a LinkedHashMap, which is a HashMap, so the cast holds; when
                // two records share a MAC, the later one wins. The new map replaces the one
                // cleared above.
                fragment.printerNames = bleComponent.associate { it.macAddress to it.bluetoothEditedName } as HashMap<String, String?>
                val bleComponentMap = bleComponent.associate {
                     // Null and empty edited names are treated alike and fall back to the plain
                     // Bluetooth name.
                     if (it.bluetoothEditedName.isNullOrEmpty()) {
                        it.macAddress to String.format(
                            "%s", it.bluetoothName  // Use original string here, no translation
                        )
                    } else {
                        it.macAddress to String.format(
                            "%s - %s",
                             it.bluetoothEditedName,
                             it.bluetoothName  // Use original string here
                        )
                    }
                }
                // Assumes the host activity is MainActivity; any other host throws
                // ClassCastException here.
                if ((fragment.requireActivity() as MainActivity).ensureBluetoothEnabled()) {
                    // The device lookup runs off the main thread, and the result is switched back
                    // to Main because setupDeviceList touches the RecyclerView.
                    CoroutineScope(Dispatchers.IO).launch {
                        fragment.bleDevices = BluetoothDeviceHelper.getPairedImagingDevices(fragment.requireContext(), bleComponentMap)
                        withContext(Dispatchers.Main) {
                            // The view may have been destroyed while the lookup ran, and
                            // setupDeviceList dereferences binding with !!.
                            if (fragment.binding != null) {
                                fragment.setupDeviceList()
                            }
                        }
                    }
                }
            }
        }

        // Does nothing if the fragment has no context. On OK it dismisses the given mapping
        // dialog, deletes every printer mapping through deleteAllPrinterMapping and shows a
        // success toast when an activity is attached. Each text falls back to its string resource
        // when no localised value exists.
        fun showUnmapWarning(fragment: PrintSystemConfigurationFragment,dialog: AlertDialog) {
            val context = fragment.context
            context?.let {
                MPUtils.showCustomAlertDialog(
                    it,
                    fragment.sharedViewModel.getLocalisedString("warning", fragment.getString(R.string.warning)),
                    fragment.sharedViewModel.getLocalisedString("warning_message_mapping_printer_layout", fragment.getString(R.string.warning_message_mapping_printer_layout)),
                    fragment.sharedViewModel.getLocalisedString("ok", fragment.getString(R.string.ok)),
                    {
                        dialog.dismiss()
                        fragment.printerConfigViewModel.deleteAllPrinterMapping()
                        fragment.activity?.let { activity ->
                            makeStatusToast(
                                fragment.sharedViewModel.getLocalisedString("printer_layout_unmapped_successfully", fragment.getString(R.string.printer_layout_unmapped_successfully)),
                                activity,
                                true
                            )
                        }
                    }
                )
            }

        }
    }

    /**
     * Bound to the main looper, so handleMessage runs on the UI thread even though
     * openBluetoothConnection is called from an IO coroutine. Only the bundle's "flag" drives the
     * branches; "state" is only logged.
     */
    private val connectionStateHandler = @SuppressLint("HandlerLeak")
    object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val bundle = msg.data
            Log.d("TAG", "ConnectionStateHandler handleMessage data: $bundle")
            Log.d("TAG", "ConnectionStateHandler handleMessage State: ${bundle.getInt("state")}")
            // 34: printer connected, 33: connection failed
            when (bundle.getInt("flag")) {
                34 -> onPrinterConnected()
                // On a failed connection it dismisses the progress indicator, shows an error
                // toast, and clears the stored device both in prefs and in the SDK's static field.
                33 -> {
                    activity?.let {
                        (it as MainActivity).dismissProgress()
                        makeStatusToast(
                            sharedViewModel.getLocalisedString("error_bluetooth_connect", getString(R.string.error_bluetooth_connect)),
                            it,
                            false
                        )
                    }
                    sharedPref.clearBluetoothDevice()
                    BasePrintingSDK.bluetoothDevice = null
                }
                else -> return
            }
        }
    }

    private val printCallback = @SuppressLint("HandlerLeak")
    /**
     * Whatever the status, the progress indicator is dismissed; a toast appears only when
     * dataReceived is non-null and an activity is attached.
     */
    object : PrinterStatusListener {

        override fun onPrinterStatusChanged(dataReceived: String?, responseCode: BasePrintingSDK.PrinterStatus) {
            activity?.let {
                (it as MainActivity).dismissProgress()
                dataReceived?.let { it1 -> makeStatusToast(it1, it, true) }
            }
            Log.d("TAG", "onPrintSuccess: dataReceived: $dataReceived")
        }
    }

    /**
     * Only a password equal to this fixed literal resets the switch to unchecked; any other value
     * leaves it as it is. binding!! throws if the view has already been destroyed.
     */
    @JvmField val passwordListener =
        object : com.dordefen.menupilot.ui.dialogfrags.AdminPasswordDialogFragment.DialogListener {
            override fun onPasswordEntered(password: String) {
                if (password == "wrongPassword") {
                    binding!!.switchView.isChecked = false
                }
            }

            // Cancelling from the emergency-lock page stores the lock as on for userConfigurationId. Other
            // button tags do nothing.
            override fun onPasswordCanceled(button: String) {
                // Any button tag other than the emergency-lock page falls through and does
                // nothing.
                when (button) {
                    "PrintConfigEmergencyLockPage" -> {
                        printerConfigViewModel.updateEmergencyLock(userConfigurationId, true)
                    }
                }
            }
    }

    private val deviceListener =
        object : PrinterDeviceListener {
            // Shows a progress indicator, registers the device with the SDK, then opens the
            // connection on IO; the outcome arrives later through connectionStateHandler and
            // printCallback. Nothing happens if no activity is attached.
            override fun onDeviceSelected(device: BluetoothDevice) {
                activity?.let {
                    showProgress(it,MainActivity.ProgressType.ConnectingPrinter)
                    BasePrintingSDK.connectBluetooth(requireContext(), device, sharedPref)
                    CoroutineScope(Dispatchers.IO).launch {
                        BasePrintingSDK.getInstance()?.openBluetoothConnection(device, connectionStateHandler, printCallback)
                    }
                }
            }

            // Builds the layout-mapping dialog for one printer. The adapter writes row choices
            // into layoutChecks and layoutValues, and MapLayoutsClickListener reads them when save
            // is pressed.
            override fun onRename(printerName: String?, printerMacAddress: String) {
                // Dialog for mapping label layouts to this printer
                activity?.let {
                    // layoutChecks and layoutValues are filled by PrinterStateTable as rows
                    // change, then read by MapLayoutsClickListener on save. Both are keyed by
                    // Int.
                    val layoutChecks = HashMap<Int, Boolean>()
                    val layoutValues = HashMap<Int, String>()
                    val builder: AlertDialog.Builder = AlertDialog.Builder(context)
                    val dialogView = layoutInflater.inflate(R.layout.printer_config_layout_mapping, null, false)
                    builder.setView(dialogView)
                    val layoutRv = dialogView.findViewById<RecyclerView>(R.id.layout_rv)
                    val closeBtn = dialogView.findViewById<ImageView>(R.id.close_btn)
                    // saveBtn and saveButton below look up the same view id: one gets the click
                    // listener, the other the localised text.
                    val saveBtn = dialogView.findViewById<AppCompatButton>(R.id.save_btn)
                    val titleList = dialogView.findViewById<TextView>(R.id.title_list)
                    titleList.text = String.format(
                        "%s - %s",
                        sharedViewModel.getLocalisedString("please_select_layouts_to_map", getString(R.string.please_select_layouts_to_map)),
                        printerName
                    )
                    val headLabelName = dialogView.findViewById<TextView>(R.id.head_lbl_name)
                    headLabelName.text = sharedViewModel.getLocalisedString("label_name", getString(R.string.label_name))
                    val headPrinter = dialogView.findViewById<TextView>(R.id.head_printer)
                    headPrinter.text = sharedViewModel.getLocalisedString("printer", getString(R.string.printer))
                    val headDpi = dialogView.findViewById<TextView>(R.id.head_dpi)
                    headDpi.text = sharedViewModel.getLocalisedString("printer_dpi", getString(R.string.printer_dpi))
                    val saveButton = dialogView.findViewById<Button>(R.id.save_btn)
                    saveButton.text = sharedViewModel.getLocalisedString("user_initial_save", getString(R.string.user_initial_save))
                    layoutRv.layoutManager = LinearLayoutManager(it)
                    // Receives every layout, the current mappings and this printer's MAC, so each
                    // row can show whether that layout is already mapped to this printer.
                    val mappingAdapter = LayoutMappingAdapter(
                        layout,
                        printerLayoutMapping,
                        printerMacAddress,
                        PrinterStateTable(layoutChecks, layoutValues)
                    )
                    layoutRv.adapter?.notifyDataSetChanged()
                    layoutRv.adapter = mappingAdapter
                    layoutRv.setHasFixedSize(true)
                    // With cancel disabled, the dialog closes only through closeBtn or the save
                    // listener.
                    builder.setCancelable(false)
                    val dialog = builder.create()
                    closeBtn.setOnClickListener(DialogClickListener(dialog, 8))
                    saveBtn.setOnClickListener(
                        MapLayoutsClickListener(layoutChecks, this@PrintSystemConfigurationFragment, dialog, layoutValues, printerName, printerMacAddress)
                    )
                    // The window background and width are applied after show().
                    dialog.show()
                    dialog.window?.setBackgroundDrawableResource(R.drawable.dialog_frag_background)
                    setDialogWidth(dialog, it)
                }
            }

            // Builds the rename dialog. The field is prefilled from printerNames by MAC, so a
            // printer with no saved edited name starts empty. printerName itself is only logged
            // and handed to SavePrinterClickListener.
            override fun onMapChanged(printerName: String?, printerMacAddress: String) {
                val dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.printer_name_dialog, null, false)
                val nameSubmitDialegBtn = dialogView.findViewById<AppCompatButton>(R.id.submit)
                val publicImg = dialogView.findViewById<ImageView>(R.id.imageView2)
                val nameEdit = dialogView.findViewById<AppCompatEditText>(R.id.name_edit)
                val titleTextView = dialogView.findViewById<TextView>(R.id.tv_title)
                titleTextView.text = sharedViewModel.getLocalisedString("enter_printer_name", getString(R.string.enter_printer_name))
                nameSubmitDialegBtn.text = sharedViewModel.getLocalisedString("barcode_submit", getString(R.string.barcode_submit))
                // Restore saved name if available
                nameEdit.setText(printerNames[printerMacAddress])

                Log.d("TAG", "printerName: $printerName")

                val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
                builder.setView(dialogView)
                // show() both creates and displays the dialog and returns it, so the listeners
                // below are attached to a dialog that is already visible.
                val dialog = builder.show()

                nameSubmitDialegBtn.setOnClickListener(
                    SavePrinterClickListener(this@PrintSystemConfigurationFragment, printerMacAddress, printerName, nameEdit, dialog)
                )
                publicImg.setOnClickListener(DispatchingClickListener(dialog, 10))

                dialog?.window?.setBackgroundDrawableResource(R.drawable.dialog_frag_background)
            }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with the fragment's own layoutInflater; binding must be assigned before the !!
        // accesses below.
        binding = PrinterSettingsBaseBinding.inflate(layoutInflater, container, false)
        binding!!.viewModel = sharedViewModel
        // Using the view lifecycle makes LiveData-driven bindings stop when the view is destroyed,
        // not when the fragment is.
        binding!!.lifecycleOwner = viewLifecycleOwner
        return binding!!.root
    }

    /**
     * Registers all observers against viewLifecycleOwner and wires the action button and the lock
     * switch. Then, with Bluetooth enabled, it either treats an existing SDK connection as
     * connected or reconnects to the device stored in prefs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        sharedViewModel.userConfigurationLiveData.observe(viewLifecycleOwner, InstructionFileObserver(this,5))

        sharedViewModel.printerLabelMappingsLiveData.observe(viewLifecycleOwner, ObserverDispatcher(this, 8))

        sharedViewModel.printersLiveData.observe(viewLifecycleOwner, UiDataObserver(this, 6))
        sharedViewModel.layoutsLiveData.observe(viewLifecycleOwner, ItemObserver(this, 5))

        binding!!.actionButton.setOnClickListener(DialogClickDispatcher(this,7))
        binding!!.switchView.setOnCheckedChangeListener(EmergencyLockCheckListener(this))

        activity?.let {
            if ((it as MainActivity).ensureBluetoothEnabled()) {
                val printingSDKInstance = BasePrintingSDK.getInstance()
                // An SDK instance that is already connected skips reconnection and only refreshes
                // the toast and the selection.
                if (printingSDKInstance != null && printingSDKInstance.isConnected2()) {
                    Log.d("TAG1", "connectLastConnectedPrinter: ")
                    onPrinterConnected()
                } else {
                    val bluetoothDevice = BluetoothDeviceHelper.getBluetoothDeviceFromModel(
                        requireContext(),
                        sharedPref
                    )
                    // With no stored device, no connection is attempted.
                    bluetoothDevice?.let {
                        val printingSDK =
                            BasePrintingSDK.connectBluetooth(
                                requireContext(),
                                bluetoothDevice,
                                sharedPref
                            )
                        // connectBluetooth may return null, in which case no connection is opened.
                        printingSDK?.let {
                            CoroutineScope(Dispatchers.IO).launch {
                                printingSDK.openBluetoothConnection(
                                    bluetoothDevice,
                                    connectionStateHandler,
                                    printCallback
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the adapter on every call and needs bleDevices to be assigned. When an SDK instance
     * exists, it preselects the SDK's current device by MAC, passing an empty string when there is
     * none.
     */
    fun setupDeviceList() {
        activity?.let {
            // Check pre-condition
            if ((it as MainActivity).ensureBluetoothEnabled()) {
                context?.let {
                    binding!!.itemList.layoutManager = LinearLayoutManager(it)
                    mAdapter = BluetoothPrinterAdapter(bleDevices, deviceListener, checkedStates)

                    if (BasePrintingSDK.getInstance() != null) {
                        val selectedDevice = BasePrintingSDK.bluetoothDevice
                        mAdapter.selectByMacAddress(selectedDevice?.address ?: "")
                    }
                    binding!!.itemList.adapter = mAdapter
                    binding!!.itemList.setHasFixedSize(true)
                }
            }
        }
    }

    /**
     * Shared by the handler's connected flag and by onViewCreated's already-connected case. It
     * persists the device through saveDevice and highlights it in the list only once the adapter
     * exists.
     */
    private fun onPrinterConnected() {
        activity?.let {
            (it as MainActivity).dismissProgress()
            makeStatusToast(sharedViewModel.getLocalisedString("success_bluetooth_connect", getString(R.string.success_bluetooth_connect)), it, true)
        }
        BasePrintingSDK.saveDevice()
        if (::mAdapter.isInitialized) {
            val deviceMac = BasePrintingSDK.bluetoothDevice?.address ?: ""
            mAdapter.selectByMacAddress(deviceMac)
        }
    }

    /**
     * Clearing the SDK's callback and handler alongside binding stops later connection events from
     * being delivered to this fragment's listeners once its view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        BasePrintingSDK.getInstance()?.setCallback(null)
        BasePrintingSDK.getInstance()?.setHandler(null)
    }
}
