/*
 * Shows one item's print tab: it picks a label layout and prep stage, connects a Bluetooth or USB
 * printer, renders an HTML preview and sends filled ZPL to the printer. When the parent's
 * ItemDetailViewModel emits an item, the chosen layout goes to displayLayout, which picks a
 * printer connection from the layout's printerName and asks ItemDetailPrintViewModel for the
 * preview. Connection results come back on the main thread through statusCallback,
 * connectionListener and the onBluetoothConnected, onUsbConnected and onConnectFailed methods, and
 * all of them redraw the status row through updateConnectionUi. Printing runs performPrinting's
 * validation, then prepareZplNPrint builds the ZPL, showVariableDialog collects variable values
 * and initZPLPrinting sends the result. Shared mutable state lives in BasePrintingSDK's static
 * channel, device and instance, and in layoutMapping and prepStage. userConfiguration and bleMap
 * must be assigned before displayLayout or a CONNECTED status update runs.
 */
package com.dordefen.menupilot.ui.itemDetail

import app.fragment.observers.DialogClickListener
import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbDevice
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.bluetooth.BluetoothDeviceHelper
import com.dordefen.MPUtils
import com.dordefen.PrinterStatus
import com.dordefen.makeStatusToast
import app.batch.listeners.FragmentClickListener
import com.dordefen.menupilot.MainActivity
import com.dordefen.menupilot.MenuClickListener
import com.dordefen.menupilot.R
import com.dordefen.menupilot.batch.BatchObserver
import com.dordefen.menupilot.common.SharedDataViewModel
import com.dordefen.menupilot.data.model.entitymodel.Bluetooth
import com.dordefen.menupilot.data.model.entitymodel.Item
import com.dordefen.menupilot.data.model.entitymodel.PrepStage
import com.dordefen.menupilot.data.model.entitymodel.UserConfiguration
import com.dordefen.menupilot.data.model.queryModel.QMLayoutWithPrinterMapping
import com.dordefen.menupilot.model.BluetoothDeviceViewModel
import com.dordefen.menupilot.printing.BasePrintingSDK
import com.dordefen.menupilot.printing.BasePrintingSDK.ConnectionChannel
import com.dordefen.menupilot.ui.common.instructionFileViewer.InstructionFileObserver
import com.dordefen.menupilot.ui.common.progress.CustomProgressDialog
import com.dordefen.menupilot.ui.dialogfrags.MPDialogFragment
import com.dordefen.setSafeOnClickListener
import com.dordefen.showProgress
import app.di.DispatchingClickListener
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ActionDialogBaseBinding
import app.itemdetail.VariableValueListener
import app.batch.listeners.FragmentObserver
import kotlin.jvm.internal.Ref
import app.location.MrzCharacterFilter
import app.batch.listeners.MultiActionClickListener
import app.di.UiDataObserver
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui.listeners.DialogClickDispatcher
import app.batch.listeners.FragmentRunnable
import com.dordefen.menupilot.ViewActionListener
import app.core.PrefsStore

/**
 * Hilt injects loader and sharedPref when the fragment attaches, so neither may be used before
 * onAttach.
 */
@AndroidEntryPoint
class ItemDetailPrintFragment : Hilt_ItemDetailPrintFragment()
{
    lateinit var webView: WebView
    @Inject
    lateinit var loader: CustomProgressDialog
    /**
     * Holds the last device passed to connectPrinterWithDeviceId, even when that device is null or
     * its connection later fails.
     */
    var connectedDevice: BluetoothDevice? = null
    /**
     * Maps a Bluetooth address to a saved printer name. updateConnectionUi reads it for CONNECTED,
     * so it must be initialised before that status arrives, or a lateinit access exception is
     * thrown.
     */
    lateinit var bleMap: LinkedHashMap<String, String>
    @Inject
    lateinit var sharedPref: PrefsStore
    /**
     * Set in onCreateView; reading binding before then throws a NullPointerException through the
     * !! in the getter.
     */
    var _binding: ActionDialogBaseBinding? = null
    val binding get() = _binding!!
    /**
     * Read by loadLayoutForItem, displayLayout and savePrinterDetails, so it must be assigned
     * before any item or layout is processed.
     */
    lateinit var userConfiguration: UserConfiguration
    /**
     * The selected label layout; while it is null checkLayoutSelected refuses printing and
     * displayLayout returns at once.
     */
    @JvmField var layoutMapping: QMLayoutWithPrinterMapping? = null
    /**
     * A stage whose id is 0 is kept here but is passed on as null when rendering or building ZPL.
     */
    @JvmField var prepStage: PrepStage? = null
    /**
     * Remembers the id last given to displayLayout, which forwards it to prepareHTMLLayout.
     */
    var layoutId: Long? = null
    /**
     * Scoped to the parent fragment, so this tab shares the same item, layouts and prep stages as
     * its parent; requireParentFragment throws if this fragment is not nested.
     */
    val itemDetailViewModel: ItemDetailViewModel by viewModels(ownerProducer = { requireParentFragment() })
    val printViewModel: ItemDetailPrintViewModel by viewModels()
    /**
     * Holds an "address | name" string built in savePrinterDetails; while it is empty no print
     * history is saved.
     */
    var bluetoothInfo: String = ""

    val sharedViewModel: SharedDataViewModel by activityViewModels()

    /**
     * Handles local "action_usb_mode" broadcasts, and only while the active channel is USB. Both
     * comparisons ignore case, and a missing "message" extra matches neither branch.
     */
    val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            val receivedData = intent.getStringExtra("message")
            Log.d("TAG", "onReceive: $receivedData, currentChannel:${BasePrintingSDK.channel}")
            if(BasePrintingSDK.channel == ConnectionChannel.USB){
                if(receivedData.equals("connect",true)){
                    // Skips the reconnect when the status text already shows the localised
                    // "connected" string, so a repeated attach broadcast does not start a second
                    // USB connection.
                    if(!binding.textFirst.text.toString().equals(sharedViewModel.getLocalisedString("connected",getString(R.string.connected)), true))
                        connectUSBinBackground()
                }else if(receivedData.equals("disconnect",true)){
                    // The unplugged printer's connection is reset, then the tab shows no printer.
                    CoroutineScope(Dispatchers.IO).launch { reconnectAfterFailure() }
                }
            }
        }
    }

    /**
     * Bound to the main looper, so the connection messages it receives are handled on the UI
     * thread and may touch views.
     */
    val statusCallback = ConnectionStateHandler(this, Looper.getMainLooper())

    val connectionListener = PrintResultListener(this)

    /**
     * Picking a layout or a prep stage stores it and rebuilds the preview with a null layout id;
     * other selected types are ignored, and nothing renders while the item LiveData is empty.
     */
    @JvmField val dialogListener = object : MPDialogFragment.DialogListener {
        override fun onItemSelected(item: Any?, type: MPDialogFragment.DialogType) {
            if (item is QMLayoutWithPrinterMapping) {
                layoutMapping = item
                itemDetailViewModel.item.value?.let {
                    displayLayout(it, null)
                }
            } else if (item is PrepStage) {
                prepStage = item
                itemDetailViewModel.item.value?.let {
                    displayLayout(it, null)
                }
            }
        }
    }

    companion object {
        /**
         * Lives in the companion object, so it is shared by every instance for the life of the
         * process; once true, no later instance prints automatically.
         */
        var voicePrintHandled: Boolean = false
    }

    override fun onStart() {
        super.onStart()
        // Registered in onStart and removed in onStop, so USB broadcasts are acted on only while
        // the fragment is started.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(broadcastReceiver, IntentFilter("action_usb_mode"))
    }

    override fun onStop() {
        super.onStop()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(broadcastReceiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        binding.viewModel = sharedViewModel
        binding.lifecycleOwner = viewLifecycleOwner

        // INVISIBLE rather than GONE keeps the space of the layout labels when the "Layout
        // Settings" flag is off or missing.
        val visibility = if (sharedViewModel.visibilitySettingsMap["Layout Settings"] == true) View.VISIBLE else View.INVISIBLE
        binding.labelThird.visibility=visibility
        binding.labelFirst.visibility=visibility

        // An optional "printQty" argument pre-fills the quantity field, for example "3" becomes 3.
        // A non-numeric string makes toInt throw.
        arguments?.let { bundle ->
            var printQty = 0
            bundle.getString("printQty")?.let {
                printQty = it.toInt()
                if (printQty > 0)
                    printQty += 0
                binding.editFirst.setText(printQty.toString())
            }
        }

        sharedViewModel.userConfigurationLiveData.observe(viewLifecycleOwner, InstructionFileObserver(this, 3))

        // LengthFilter(4) caps the quantity entry at four characters.
        binding.editFirst.apply {
            filters =
                arrayOf(
                    InputFilter.LengthFilter(4),
                    MrzCharacterFilter()
                )
        }

        binding.textSecond.setOnClickListener(ViewActionListener(this, 9))
        binding.labelSecond.setOnClickListener(DialogClickListener(this, 6))
        binding.labelFirst.setOnClickListener(MenuClickListener(this, 11))
        binding.btnSecond.setOnClickListener(FragmentClickListener(this, 5))
        binding.btnThird.setOnClickListener(DispatchingClickListener(this, 7))

        // Tapping the printer name retries the stored Bluetooth printer.
        binding.labelFourth.setSafeOnClickListener {
            connectLastConnectedPrinter()
        }

        binding.btnFirst.setSafeOnClickListener(PrintQuantityClickListener(this))

        binding.radioFirst.setSafeOnClickListener(PrintButtonClickListener(this))
        binding.radioThird.setOnClickListener(MultiActionClickListener(this, 7))

        sharedViewModel.printersLiveData.observe(viewLifecycleOwner, UiDataObserver(this, 4))

        // Observes with this fragment's view lifecycle. The observation therefore lasts as long as
        // this fragment's view.
        // Each item loads its label layout (ItemPrintActionRunnable); FragmentObserver kind 4 is
        // the modify tab's.
        itemDetailViewModel.item.observe(viewLifecycleOwner) { item ->
            item?.let { Handler(Looper.getMainLooper()).post(app.support.ItemPrintActionRunnable(this, it, 0)) }
        }

        printViewModel.htmlLayout.observe(viewLifecycleOwner, FragmentObserver(this, 5))

        sharedViewModel.printerLabelMappingsLiveData.observe(viewLifecycleOwner, BatchObserver(this, 1))
    }

    /**
     * Maps a status to the printer label text, hint, status text, colour and icon. Only
     * USB_CONNECTED and CONNECTED leave the print button enabled. The icon is green exactly when
     * the colour is green. For example, CONNECTING gives a grey "connecting" hint, an emptied
     * label and a disabled button.
     */
    @SuppressLint("MissingPermission")
    fun updateConnectionUi(status: PrinterStatus, device: BluetoothDevice?) {
        var isPrintEnabled = true
        val statusColor: Int
        when (status) {
            PrinterStatus.CONNECTING -> {
                binding.labelFourth.text = null
                binding.labelFourth.hint = getString(R.string.connecting)
                binding.textFirst.text = sharedViewModel.getLocalisedString("no_printer_selected", getString(R.string.no_printer_selected))
                statusColor = R.color.grey6
                isPrintEnabled = false
            }
            PrinterStatus.NOT_CONNECTED -> {
                binding.labelFourth.text = null
                binding.labelFourth.hint = sharedViewModel.getLocalisedString("utility_select_printer", getString(R.string.select_printer))
                binding.textFirst.text = sharedViewModel.getLocalisedString("no_printer_selected", getString(R.string.no_printer_selected))
                statusColor = R.color.grey6
                isPrintEnabled = false
            }
            PrinterStatus.USB_CONNECTED -> {
                binding.labelFourth.text = "USB"
                binding.labelFourth.hint = sharedViewModel.getLocalisedString("utility_select_printer", getString(R.string.select_printer))
                binding.textFirst.text = sharedViewModel.getLocalisedString("connected", getString(R.string.connected))
                statusColor = R.color.green
            }
            PrinterStatus.CONNECTED -> {
                // The saved name for the device's address wins; when it is missing or empty the
                // system name is shown, and a null device leaves the label empty.
                val bleNames = bleMap
                val savedName = device?.address?.let { bleNames[it] }
                if (savedName.isNullOrEmpty()) {
                    binding.labelFourth.text = device?.name
                } else {
                    binding.labelFourth.text = savedName
                }
                binding.labelFourth.hint = sharedViewModel.getLocalisedString("utility_select_printer", getString(R.string.select_printer))
                binding.textFirst.text = sharedViewModel.getLocalisedString("connected", getString(R.string.connected))
                statusColor = R.color.green
            }
            else -> {
                // Any other status keeps the current texts and only greys out the row and disables
                // printing.
                statusColor = R.color.grey6
                isPrintEnabled = false
            }
        }
        binding.btnFirst.isEnabled = isPrintEnabled
        binding.textFirst.setTextColor(ContextCompat.getColor(binding.textFirst.context, statusColor))
        val printerIcon = if (statusColor == R.color.green) R.drawable.ic_printer_edit_green else R.drawable.ic_printer_edit_grey
        binding.textFirst.setCompoundDrawablesWithIntrinsicBounds(0, 0, printerIcon, 0)
    }

    /**
     * Returns false and shows a toast when no layout is selected; performPrinting and
     * displayLayout both check it first.
     */
    fun checkLayoutSelected():Boolean{
        if(layoutMapping==null){
            activity?.let {
                makeStatusToast(sharedViewModel.getLocalisedString("not_data_available_for_this_label", getString(R.string.not_data_available_for_this_label)), it, false)
            }
            return false
        }

        return true
    }

    /**
     * Reconnects to the Bluetooth printer stored in preferences, or reuses an SDK connection that
     * is already open. It returns quietly when the activity is gone or when MainActivity reports
     * Bluetooth unavailable.
     */
    fun connectLastConnectedPrinter(){
        val mainActivity = activity ?: return
        // Stop if Bluetooth is off or being enabled
        if (!(mainActivity as MainActivity).ensureBluetoothEnabled()) return

        // Cancelling the progress dialog calls stopConnectingPrinter, which resets the channel and
        // the status row.
        showProgress(mainActivity, MainActivity.ProgressType.ConnectingPrinter) {
            stopConnectingPrinter()
        }
        // The channel is forced to Bluetooth and the row reset before anything else, so a previous
        // USB state is never shown as current.
        BasePrintingSDK.channel= ConnectionChannel.BLUETOOTH
        updateConnectionUi(PrinterStatus.NOT_CONNECTED, null)
        var bleSdk = BasePrintingSDK.getInstance()
        // An open connection skips reconnecting: the success path runs and the printer is recorded
        // with null item and layout and no print history.
        if(bleSdk?.isConnected2()==true){
            Log.d("TAG1", "connectLastConnectedPrinter: ")
            onBluetoothConnected()
            savePrinterDetails(null, null, false)

        }else{
            // With no stored device, or when connectBluetooth returns null, connectJob stays null
            // and the progress dialog is dismissed here, because no callback will close it.
            val activeDevice = BluetoothDeviceHelper.getBluetoothDeviceFromModel(requireContext(), sharedPref)
            val connectJob = activeDevice?.let { device ->
                bleSdk = BasePrintingSDK.connectBluetooth(requireContext(), device, sharedPref)
                bleSdk?.let {
                    updateConnectionUi(PrinterStatus.CONNECTING, null)
                    CoroutineScope(Dispatchers.IO).launch {
                        // The connection is opened on the IO dispatcher; statusCallback reports
                        // the outcome (flag 34 connected, 33 failed).
                        connectLastPrinter(Ref.ObjectRef<BasePrintingSDK>().apply { element = it }, device)
                    }
                }
            }
            if (connectJob == null) {
                loader.dismiss()
            }

        }
    }

    /**
     * Connects to a specific device. CONNECTING is shown at once and the result arrives later
     * through the SDK callbacks.
     */
    fun connectPrinterWithDeviceId(device:BluetoothDevice?)
    {
        connectedDevice=device
        activity?.let {
            showProgress(
                it,
                MainActivity.ProgressType.ConnectingPrinter
            ) {
                stopConnectingPrinter()
            }
        }

        updateConnectionUi(PrinterStatus.CONNECTING, null)
        // The return value is ignored. The connection is opened through BasePrintingSDK.getInstance(),
        // and statusCallback reports the outcome.
        BasePrintingSDK.connectBluetooth(requireContext(), device, sharedPref)
        CoroutineScope(Dispatchers.IO).launch {
            connectPrinterByDeviceId(device)
        }
    }

    /**
     * Opens a USB printer connection on the IO dispatcher and reports the result on the main
     * thread. A null connection gives the key "error_bluetooth_connect". NoSuchElementException
     * gives "no_usb_attached". Any other exception leads to failure with no toast. The key also
     * serves as its own fallback text.
     */
    fun connectUSBinBackground()
    {
        activity?.let { activity ->
            showProgress(
                activity,
                MainActivity.ProgressType.ConnectingPrinter
            ) {
                stopConnectingPrinter()
            }
            updateConnectionUi(PrinterStatus.CONNECTING, null)

            CoroutineScope(Dispatchers.IO).launch {
                var errorMessage: String? = null
                var usbConnection: Any? = null
                try {
                    usbConnection = BasePrintingSDK.connectUSB(
                        requireContext(),
                        statusCallback,
                        connectionListener
                    )
                    if (usbConnection == null) {
                        errorMessage = "error_bluetooth_connect"
                    }
                } catch (e: NoSuchElementException) {
                    errorMessage = "no_usb_attached"
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    // The finally block switches to Main before touching views, so success or
                    // failure handling always runs on the UI thread, even after an exception.
                    withContext(Dispatchers.Main) {
                        if(usbConnection != null && errorMessage == null){
                            onUsbConnected()
                        }else{
                            onConnectFailed()
                            errorMessage?.let {
                                makeStatusToast(sharedViewModel.getLocalisedString(it, it), activity, false)
                            }
                        }
                    }
                }
            }

        }

    }

    /**
     * Used as the cancel action of the connecting dialog: it closes the loader, sets the channel
     * back to Bluetooth and shows the not-connected state.
     */
    fun stopConnectingPrinter() {
        loader.dismiss()
        BasePrintingSDK.channel= ConnectionChannel.BLUETOOTH
        updateConnectionUi(PrinterStatus.NOT_CONNECTED, null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        _binding = ActionDialogBaseBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Collects printParams one by one: called with index 0 after the ZPL is built, it opens a
     * non-cancelable dialog for each index below printParams.size. Once the index reaches the
     * size, the placeholders are replaced and the data is printed. With no params it prints at
     * once.
     */
    fun showVariableDialog(zpl: String, variableIndex: Int) {
        if (variableIndex < printViewModel.printParams.size) {
            val printParam = printViewModel.printParams[variableIndex]
            val dialog = VariableDialogFragment(printParam)
            dialog.isCancelable = false
            dialog.selectionListener = VariableValueListener(this, variableIndex, zpl)
            dialog.show(parentFragmentManager, "VariableDialogFragment")
        } else {
            // Every variable has a value, so fill the placeholders and print
            var printData = zpl
            for (param in printViewModel.printParams) {
                // Each "@variableN@" placeholder takes the parameter's input, and a null input
                // becomes an empty string; for example variable 2 with input "A" turns
                // "@variable2@" into "A".
                printData = printData.replace("@variable${param.variable}@", param.inputValue ?: "")
            }
            initZPLPrinting(printData)
        }
    }

    /**
     * Builds the ZPL on the Default dispatcher through fillZplLayout, which writes its result into
     * a Ref holder. Nothing happens without a context or a layout.
     */
    fun prepareZplNPrint(item: Item, numberOfPrints: Int) {
        context?.let { context ->
            layoutMapping?.let { layout ->
                // A prep stage with id 0 means no prep stage
                val stage = if (prepStage?.id == 0) null else prepStage
                var zplData: String? = null
                val job = CoroutineScope(Dispatchers.Default).launch {
                    val zplHolder = Ref.ObjectRef<String?>()
                    fillZplLayout(zplHolder, context, layout, stage, item, numberOfPrints)
                    zplData = zplHolder.element
                }
                // invokeOnCompletion also runs after cancellation or failure; zplData is then null
                // and no dialog appears.
                job.invokeOnCompletion {
                    zplData?.let { zpl ->
                        CoroutineScope(Dispatchers.Main).launch {
                            showVariableDialog(zpl, 0)
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the loading dialog on Main and sends the ZPL on IO. When the SDK has no instance the
     * send is skipped but the dialog is still shown.
     */
    fun initZPLPrinting(zpl:String){
        activity?.let { activity ->
            CoroutineScope(Dispatchers.Main).launch {
                showProgress(activity, MainActivity.ProgressType.Loading)
            }
            CoroutineScope(Dispatchers.IO).launch {
                BasePrintingSDK.getInstance()?.printText(zpl)
            }
        }
    }

    override fun onDestroyView()
    {
        super.onDestroyView()
        Log.d("TAG", "onDestroyView: ")
        // Detaches this fragment's listener and handler from the SDK, so no connection or print
        // result reaches a view that no longer exists.
        BasePrintingSDK.getInstance()?.setCallback(null)
        BasePrintingSDK.getInstance()?.setHandler(null)
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Closes the progress dialog and shows the not-connected state; any exception from the views
     * is caught and only printed.
     */
    fun onConnectFailed()
    {
        try {
            loader.dismiss()
            updateConnectionUi(PrinterStatus.NOT_CONNECTED, null)
            Log.d("TAG", "handleMessage: isFailConnect")
            Log.d("BasePrintingSDK", "onFailBluetooth: resetBtDevice")
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    fun onUsbConnected()
    {
        try {
            loader.dismiss()
            // The success toast is skipped when the parent is marked favourite. If the parent is
            // not an ItemDetailFragment, the cast throws and the catch ends the method early,
            // before the listeners are attached.
            if(!(requireParentFragment() as ItemDetailFragment).isFavourite)
                activity?.let { context ->
                    makeStatusToast(
                        sharedViewModel.getLocalisedString(
                            "success_bluetooth_connect",
                            getString(R.string.success_bluetooth_connect)
                        ), context, true
                    )
                }
            binding.radioThird.isChecked = true
            updateConnectionUi(PrinterStatus.USB_CONNECTED, null)
            // The listener and handler are attached only after a successful connection, then a
            // pending voice print may start.
            BasePrintingSDK.getInstance()?.setCallback(connectionListener)
            BasePrintingSDK.getInstance()?.setHandler(statusCallback)
            autoPrintForVoice()
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    fun onBluetoothConnected()
    {
        try {
            loader.dismiss()
            if(!(requireParentFragment() as ItemDetailFragment).isFavourite)
                activity?.let { context ->
                    makeStatusToast(
                        sharedViewModel.getLocalisedString(
                            "success_bluetooth_connect",
                            getString(R.string.success_bluetooth_connect)
                        ), context, true
                    )
                }
            binding.radioFirst.isChecked = true
            // Reads the device from BasePrintingSDK's static field, so its address and name come
            // from whatever connection the SDK last recorded.
            val currentDevice = BasePrintingSDK.bluetoothDevice
            Log.d("TAG1", "onSuccessBluetooth: " + currentDevice?.address)
            updateConnectionUi(PrinterStatus.CONNECTED, BasePrintingSDK.bluetoothDevice)
            BasePrintingSDK.getInstance()?.setCallback(connectionListener)
            BasePrintingSDK.getInstance()?.setHandler(statusCallback)
            autoPrintForVoice()
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * Checks run in order: a layout is selected, the count is positive, the SDK has an instance,
     * and the item is loaded. For example, 0 copies gives the "print_zero_message" toast. A
     * missing item silently does nothing.
     */
    fun performPrinting(numberOfPrints:Int){

        if(!checkLayoutSelected())
            return
        if (numberOfPrints > 0){
            BasePrintingSDK.getInstance()?.let {
                itemDetailViewModel.item.value?.let { item ->
                    val showKeyLabel = sharedViewModel.visibilitySettingsMap["Key Label"] ?: false
                    layoutMapping?.let { layout ->
                        val validation = CoroutineScope(Dispatchers.IO).async {
                            sharedViewModel.checkPrintingValidations(numberOfPrints, binding.radioSecond.isChecked, layout, showKeyLabel)
                        }
                        // A warning asks before printing; a refusal shows its message.
                        validation.invokeOnCompletion(performPrintingFailure(validation, this, item, numberOfPrints))
                    } ?: activity?.let { activity ->
                        makeStatusToast(sharedViewModel.getLocalisedString("home_some_things_went_wrong", getString(R.string.home_some_things_went_wrong)), activity, false)
                    }
                }
            } ?: activity?.let { activity ->
                makeStatusToast(sharedViewModel.getLocalisedString("please_select_a_printer", getString(R.string.please_select_a_printer)), activity, false)
            }
        }else{
            activity?.let { activity ->
                makeStatusToast(sharedViewModel.getLocalisedString("print_zero_message", getString(R.string.print_zero_message)), activity, false)
            }
        }
    }

    fun autoPrintForVoice()
    {
        // Print automatically once when opened from a voice request
        arguments?.let {
            // Fires at most once per process: the argument "fromVoice" must equal "printVoice"
            // exactly (case-sensitive), and the flag is set before posting, so later connections
            // do not print again.
            if (!voicePrintHandled) {
                val printStatus = it.getString("fromVoice")
                val isPrintRequest = printStatus.equals("printVoice", false)
                if (isPrintRequest) {
                    voicePrintHandled = true
                    // Posts FragmentRunnable of kind 1 to run 3000 ms later on the main thread.
                    Handler(Looper.getMainLooper()).postDelayed(FragmentRunnable(this, 1), 3000)
                }
            }

        }
    }

    /**
     * Chooses the item's own layout, falling back to the configured default, then picks a prep
     * stage and renders. For example, a layoutId of 7 that is not in layouts falls back to
     * userConfiguration.layoutTypeId. When neither matches, an "error" toast is shown and
     * layoutMapping keeps its previous value.
     */
    fun loadLayoutForItem(item: Item){
        var selectedLayout:QMLayoutWithPrinterMapping? = null
        val selectedLayoutId = item.layoutId
        val defaultLayoutId =  userConfiguration.layoutTypeId
        try {
            if(selectedLayoutId==null){
                selectedLayout=itemDetailViewModel.layouts.firstOrNull { it.id == defaultLayoutId }
            }else {
                selectedLayout =
                    itemDetailViewModel.layouts.filter { it.id == selectedLayoutId }.firstOrNull()
                        ?: itemDetailViewModel.layouts.firstOrNull {
                            it.id == defaultLayoutId
                        }
            }

        }catch (e: Exception){
            e.printStackTrace()
        }
        selectedLayout?.let { layout ->
            layoutMapping=layout

            // A null default prep stage counts as 0. An unknown id falls back to the stage with id
            // 0, and when that is also missing prepStage becomes null.
            val stage = item.defaultPrepStageId?:0
            prepStage =
                itemDetailViewModel.prepstages.firstOrNull {
                    it.id==stage
                } ?: itemDetailViewModel.prepstages.firstOrNull {
                    it.id==0
                }
            displayLayout(item, null)
        }

        if(selectedLayout==null)
            activity?.let {
                makeStatusToast(sharedViewModel.getLocalisedString("error", getString(R.string.error)), it, false)
            }
    }

    /**
     * Records the current printer in the database and, when asked, saves print history. The work
     * runs on IO for both the Bluetooth and the USB channel, and nothing happens when no device is
     * known for the channel.
     */
    @SuppressLint("MissingPermission")
    fun savePrinterDetails(item:Item?, layout: QMLayoutWithPrinterMapping?, showCustomLabel:Boolean){
        val printHistoryUserId = sharedPref.getString("print_history_user_id", "")
        // The stored device from preferences is used instead of BasePrintingSDK.bluetoothDevice.
        if(BasePrintingSDK.channel == ConnectionChannel.BLUETOOTH){
            val device: BluetoothDeviceViewModel? = sharedPref.fetchBluetoothDevice()
            device?.let { deviceModel ->
                CoroutineScope(Dispatchers.IO).launch {
                    val bluetoothData = itemDetailViewModel.appDatabase.bluetoothDao().getByMacAddress(deviceModel.address)
                    val deviceSerial = MPUtils.getDeviceSerial(requireContext())

                    // A database record for the address gives "mac | name"; otherwise the stored
                    // address and edited name are used, and a missing name leaves an empty part
                    // after the separator.
                    bluetoothInfo =
                        bluetoothData?.let { "${bluetoothData.macAddress} | ${bluetoothData.bluetoothName}" }
                            ?: run {
                            "${deviceModel.address} | ${deviceModel.nameEdited ?: ""}"
                        }
                    itemDetailViewModel.insertPrinterDetails(
                        Bluetooth(
                            macAddress = deviceModel.address,
                            bluetoothName = deviceModel.nameEdited,
                            bluetoothEditedName = null,
                            isSynced = false,
                            menuPilotPrinterId = bluetoothInfo,
                            printHistoryUserId = printHistoryUserId,
                            printerModelName = deviceSerial
                        )
                    )

                    // History is saved only with showCustomLabel, a non-null item and layout, and
                    // a non-empty bluetoothInfo. The quantity is the trimmed field: " 3 " gives 3,
                    // and empty or non-numeric text gives 1.
                    if(showCustomLabel && item!=null && layout!=null && bluetoothInfo.isNotEmpty()) {
                        val showKeyLabel = sharedViewModel.visibilitySettingsMap["Key Label"] ?: false
                        printViewModel.savePrintHistory(
                            item,
                            userConfiguration,
                            layout,
                            binding.radioSecond.isChecked,
                            binding.editFirst.text.toString().trim().toIntOrNull() ?: 1,
                            showKeyLabel,
                            bluetoothInfo
                        )
                    }
                }

            }
        }else if(BasePrintingSDK.channel== ConnectionChannel.USB){
            // The USB branch hands its work to SavePrinterDetailsAction on IO; with no USB device
            // recorded nothing is saved.
            val  usbdevice: UsbDevice? =  BasePrintingSDK.usbDevice
            usbdevice?.let{
                CoroutineScope(Dispatchers.IO).launch {
                    SavePrinterDetailsAction(it, this@ItemDetailPrintFragment, printHistoryUserId, showCustomLabel, item, layout).run()
                }

            }
        }
    }

    /**
     * Picks the printer connection for the current layout, sets the print options and starts the
     * HTML preview. It returns at once with no layout.
     */
    fun displayLayout(item: Item,id: Long?) {
        val layout = layoutMapping ?: return
        // Set to 1 once a connection is started from the layout's printer; while it stays 0 the
        // stored Bluetooth printer is tried instead.
        var isPrinterConnecting = 0

        if(checkLayoutSelected()) {
            layoutMapping?.apply {

                // A layout printer named "USB" connects over USB only when enableUSB is true.
                // Otherwise it falls through to connectLastConnectedPrinter.
                printerName?.let { model ->
                    if (model == "USB") {
                        if(userConfiguration.enableUSB==true) {
                            binding.radioThird.isChecked = true
                            connectUSBinBackground()
                            isPrinterConnecting = 1
                        }
                    } else {
                        // Moving from USB to a Bluetooth layout clears the static device, so the
                        // earlier USB state is not treated as a Bluetooth connection.
                        if(BasePrintingSDK.channel== ConnectionChannel.USB){
                            BasePrintingSDK.channel=ConnectionChannel.BLUETOOTH
                            Log.d("BasePrintingSDK", "connectLayoutPrinter: resetcurrentDevice")
                            BasePrintingSDK.bluetoothDevice = null
                            binding.radioFirst.isChecked = true
                        }
                        if(!macAddress.isNullOrEmpty()){
                            val address = macAddress ?: ""
                            context?.let {
                                val device = BluetoothDeviceHelper.getBluetoothDeviceByAddress(it, address)
                                // With no SDK instance the layout's address is connected directly.
                                // If the SDK's connected name equals the layout's printer name
                                // (ignoring case), the stored printer is reused; otherwise the
                                // layout's address is connected.
                                if(BasePrintingSDK.getInstance()==null){
                                    connectPrinterWithDeviceId(device)
                                }else{
                                    if(BasePrintingSDK.connectedDeviceName.equals(model,true)){
                                        connectLastConnectedPrinter()
                                    }else{
                                        connectPrinterWithDeviceId(device)
                                    }
                                }

                            }
                            isPrinterConnecting=1
                        }
                    }
                }
            }

        }
        // Covers layouts with no printerName, a USB layout with USB disabled, and a Bluetooth
        // layout without a MAC address.
        if(isPrinterConnecting==0){
            connectLastConnectedPrinter()
        }
        // Any printType other than "Normal" selects the header option.
        if (layout.printType == "Normal") {
            binding.radioSecond.isChecked = true
        } else {
            binding.radioHeader.isChecked = true
        }
        // Use-by-date layouts show reprint according to the "Reprint" setting and show the prep
        // stage button only when stages exist. Other layouts hide both buttons.
        if (layout.isUseByDate == true) {
            binding.btnThird.visibility = if (sharedViewModel.visibilitySettingsMap.get("Reprint") == true) View.VISIBLE else View.INVISIBLE
            if(itemDetailViewModel.prepstages.size==0)
                binding.btnSecond.visibility = View.INVISIBLE
            else binding.btnSecond.visibility = View.VISIBLE
        } else {
            binding.btnThird.visibility = View.INVISIBLE
            binding.btnSecond.visibility = View.INVISIBLE
        }
        // Shows the label name and size, for example "Small (2 x 1)" for width 2 and height 1.
        val sizeDetails = String.format("%s (%s x %s)", layout.labelName, layout.labelWidthInch, layout.labelHeightInch)
        binding.labelFirst.text = sizeDetails

        // Stored before the preview is prepared, so the value passed to prepareHTMLLayout is the
        // one given to this call.
        layoutId = id
        context?.let { context ->
            // A prep stage with id 0 means no prep stage
            val stage = if (prepStage?.id == 0) null else prepStage
            activity?.let {
                showProgress(it, MainActivity.ProgressType.Loading)
            }
            printViewModel.prepareHTMLLayout(
                context,
                item,
                stage,
                itemDetailViewModel.nutritionInfo,
                itemDetailViewModel.itemUkData,
                userConfiguration,
                layoutId,
                layout,
                itemDetailViewModel.arucoDynamicImage
            )
        }


    }
}
