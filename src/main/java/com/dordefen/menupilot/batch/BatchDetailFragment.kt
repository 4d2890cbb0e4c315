/*
 * Shows one batch's items in a three-column grid and lets the user select or delete rows, delete
 * the batch, change its print type, connect a Bluetooth or USB printer and print the batch. The
 * batch arrives as a parcelable argument in onCreate. onViewCreated fills the header from it and
 * wires the view-model observers, and each batchItems emission rebuilds the adapter. Printing
 * walks batchAdapter.items one index at a time: initBatchPrinting requests an item's label, each
 * non-null printStatus records the printer and a history row and advances currentPrintingIndex,
 * and removeObservers ends the run. Connection state lives in the BasePrintingSDK singleton, whose
 * channel picks the path for connecting, for the USB broadcast receiver and for
 * savePrinterDetails; this fragment attaches its listener and handler there after connecting and
 * detaches them in onDestroyView.
 */
package com.dordefen.menupilot.batch

import app.batch.listeners.BatchListObserver
import com.dordefen.menupilot.ObserverDispatcher
import kotlin.jvm.internal.Ref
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
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import app.bluetooth.BluetoothDeviceHelper
import com.dordefen.MPUtils
import com.dordefen.PrinterStatus
import com.dordefen.makeStatusToast
import com.dordefen.menupilot.MainActivity
import com.dordefen.menupilot.R
import com.dordefen.menupilot.common.SharedDataViewModel
import com.dordefen.menupilot.data.model.entitymodel.Bluetooth
import com.dordefen.menupilot.data.model.entitymodel.Category
import com.dordefen.menupilot.data.model.entitymodel.UserConfiguration
import com.dordefen.menupilot.model.BatchItemList
import com.dordefen.menupilot.printing.BasePrintingSDK
import com.dordefen.menupilot.ui.common.progress.CustomProgressDialog
import com.dordefen.menupilot.ui.dialogfrags.MPDialogFragment
import com.dordefen.menupilot.viewmodel.BatchViewModel
import com.dordefen.setSafeOnClickListener
import com.dordefen.showProgress
import com.dordefen.menupilot.batch.selectPrinter as selectPrinterFromList
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.AnimatedDialogBinding
import app.databinding.HomeBaseBinding
import app.databinding.RenameDialogBaseBinding
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.batch.listeners.TextTriple
import app.fragment.observers.SwitchClickListener
import app.core.PrefsStore

/**
 * Acts as listener for the category pickers and for row taps in BatchDetailsAdapter; selection
 * lives both in selectedItemIds and in each row's selected flag, and the two must be changed
 * together.
 */
@AndroidEntryPoint
class BatchDetailFragment : Hilt_BatchDetailFragment(), MPDialogFragment.DialogListener,
    BatchDetailsAdapter.BatchDetailsListener {

    /**
     * Supplies the stored Bluetooth printer, the print-history user id and the preferences handed
     * to BluetoothDeviceHelper and connectBluetooth.
     */
    @Inject
    lateinit var sharedPref: PrefsStore

    /**
     * Shown by the loading observer and dismissed on errors, after a delete, on connection results
     * and at the end of a print run.
     */
    @Inject
    lateinit var loader: CustomProgressDialog
    /**
     * Must be assigned before onItemSelected runs, because that method writes into its two text
     * fields.
     */
    lateinit var dialogBindingAddItem: RenameDialogBaseBinding

    companion object {
        /**
         * Starts a run at index 0 and registers the printStatus observer that drives it. With item
         * counts [2, 0, 3] and maxQty 3, item 0's label is requested first. Its status raises
         * printedCount to 1 and moves to index 1, which initBatchPrinting skips for count 0, so
         * item 2 is requested. Its status makes printedCount 2 and the index 3, which reaches
         * maxQty and ends the run through removeObservers.
         */
        fun startBatchPrinting(fragment: BatchDetailFragment) {
            Log.i(LOG_TAG, "BatchPrinting performBatchPrinting: MAX_QTY: ${fragment.maxQty}")
            // Keeps the screen on for the whole run; onDestroyView clears the flag again.
            fragment.activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            fragment.currentPrintingIndex = 0

            // Each finished print result moves on to the next item of the batch
            fragment.batchViewModel.printStatus
                .observe(fragment.viewLifecycleOwner) {
                    // removeObservers sets the value to null before detaching, so null must not
                    // count as a finished item.
                    if (it != null) {
                        Log.i(LOG_TAG, "BatchPrinting Print BATCH_KEY: $it")
                        // getOrNull yields null once the index has run past the adapter's rows,
                        // and then nothing is recorded.
                        val item: FinalBatch? =
                            fragment.batchAdapter?.items?.getOrNull(fragment.currentPrintingIndex)
                        if (item != null) {
                            fragment.printedCount++
                            fragment.savePrinterDetails(item, true)
                        }
                        // Once stopPrinting has set the abort flag, the index stays put and no
                        // further label is requested.
                        if (!fragment.isPrintingAborted) {
                            fragment.currentPrintingIndex++
                            fragment.initBatchPrinting()
                        }
                    }
                }

            // stopPrinting() only builds its lambda here; the abort happens when that lambda is
            // invoked as the progress cancel action.
            if (fragment.activity != null) {
                fragment.requireActivity().showProgress(
                    MainActivity.ProgressType.Printing, true, true,
                    cancelaction = fragment.stopPrinting()
                )
            }
            // This one start time is passed to saveBatchHistory for every item of the run.
            fragment.printStartTime = System.currentTimeMillis()
            fragment.printedCount = 0
            fragment.initBatchPrinting()

        }


        @JvmField val LOG_TAG: String? = BatchDetailFragment::class.simpleName

        /**
         * Resets the view to not-connected after a failed USB connect. The try block catches the
         * failure of binding!! when the IO coroutine that calls this finishes after the view is
         * gone.
         */
        fun handleConnectFailure(fragment: BatchDetailFragment) {
            try {
                fragment.loader!!.dismiss()
                fragment.updatePrinterStatus(
                    PrinterStatus.NOT_CONNECTED, null
                )
                Log.d("TAG", "handleMessage: isFailConnect")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Applies a successful USB connect: checks the USB option, shows USB_CONNECTED and points
         * the SDK singleton's listener and handler at this fragment.
         */
        fun handleConnectSuccess(fragment: BatchDetailFragment) {
            try {
                fragment.loader!!.dismiss()
                fragment.activity?.let { activity ->
                    makeStatusToast(
                        fragment.sharedDataViewModel.getLocalisedString(
                            "success_bluetooth_connect",
                            fragment.getString(R.string.success_bluetooth_connect)
                        ), activity, true
                    )
                }
                fragment.binding!!.rbUsb.isChecked = true
                fragment.updatePrinterStatus(
                    PrinterStatus.USB_CONNECTED, null
                )

                BasePrintingSDK.getInstance()?.setCallback(fragment.printerCallback)
                BasePrintingSDK.getInstance()?.setHandler(fragment.connectionCallback)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    val batchViewModel: BatchViewModel by viewModels()
    val sharedDataViewModel: SharedDataViewModel by activityViewModels()
    /**
     * Replaced by a new adapter each time batchItems emits; printing, selection and clearSelection
     * all read this adapter's items.
     */
    @JvmField var batchAdapter: BatchDetailsAdapter? = null
    @JvmField var items: ArrayList<FinalBatch> = ArrayList()
    /**
     * Stays false unless the batch's locally-added flag is the string "true".
     */
    var isLocallyAdded = false
    /**
     * Set by the stopPrinting cancel action and cleared when the print button starts a new check.
     */
    var isPrintingAborted: Boolean = false
    /**
     * Index into batchAdapter.items of the row being printed.
     */
    @JvmField var currentPrintingIndex: Int = 0
    /**
     * Holds the number of adapter rows when printing starts, not a quantity; initBatchPrinting
     * ends the run when currentPrintingIndex reaches it.
     */
    var maxQty: Int = 0
    @JvmField var homeItems: ArrayList<TextTriple> = ArrayList()
    /**
     * Must be set before a category is picked in onItemSelected, or the lateinit read fails.
     */
    lateinit var categoryItemList: ArrayList<TextTriple>
    /**
     * The three selected* strings hold the add-item dialog's current choice; picking a category
     * resets the name and id to empty.
     */
    @JvmField var selectedCategory: String = ""
    @JvmField var selectedItemName: String = ""
    @JvmField var selectedItemId: String = ""
    var connectedDevice: BluetoothDevice? = null
    /**
     * Optional map from Bluetooth address to display name, consulted first in the CONNECTED state.
     */
    var bluetoothAddressMap: MutableMap<String, String>? = null
    /**
     * Non-null only between onCreateView and onDestroyView; every view method dereferences it with
     * !!.
     */
    @JvmField var binding: HomeBaseBinding? = null
    /**
     * Set in onCreate from the arguments; the item-delete path replaces its batchItemList.
     */
    lateinit var batchItem: BatchItemList
    private lateinit var batchLocallyAdded: String
    @JvmField var batchId: String? = null
    lateinit var batchName: String
    var printStartTime: Long = 0

    /**
     * Ids of the selected rows. onItemChanged adds an id only when it is absent, so no id appears
     * twice, and clearSelection empties the list.
     */
    @JvmField var selectedItemIds = arrayListOf<String>()
    /**
     * Written by savePrinterDetails on an IO coroutine, as "mac | name" for Bluetooth or the USB
     * product or device name.
     */
    var printerName: String = ""
    /**
     * Counts printStatus results in the current run; startBatchPrinting resets it to 0.
     */
    var printedCount: Int = 0

    /**
     * Handed to every connect call and to the SDK singleton, so print results come back to this
     * fragment.
     */
    val printerCallback = PrintResultListener(this)

    /**
     * Bound to the main Looper and passed with printerCallback to every connect call.
     */
    val connectionCallback = ConnectionStateHandler(this, Looper.getMainLooper())
    /**
     * Acts on local "action_usb_mode" broadcasts only while the SDK channel is USB. A missing
     * "message" extra becomes the string "null", which matches neither branch, so nothing happens.
     */
    private var broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val message = intent.getStringExtra("message").toString()
            Log.d("TAG", "onReceive: $message, currentChannel:${BasePrintingSDK.channel}")
            if (BasePrintingSDK.channel == BasePrintingSDK.ConnectionChannel.USB) {
                if (message.equals("connect", ignoreCase = true)) {
                    // Skips reconnecting when the status line already shows the localised
                    // connected text, which both CONNECTED and USB_CONNECTED set.
                    if (!binding!!.tvPrinterStatus.text.toString()
                            .equals(
                                sharedDataViewModel.getLocalisedString(
                                    "connected",
                                    getString(R.string.connected)
                                ), ignoreCase = true
                            )
                    ) {
                        connectLastUsbPrinter()
                    }
                } else if (message.equals("disconnect", ignoreCase = true)) {
                    // The printer's status is asked on IO; the disconnect status update is applied
                    // on the Main dispatcher because it touches views.
                    CoroutineScope(Dispatchers.IO).launch { handleBroadcastReceive() }
                }
            }
        }
    }


    /**
     * Registered here and removed in onStop, so USB broadcasts are handled only while the fragment
     * is started.
     */
    override fun onStart() {
        super.onStart()
        //Registering receiver
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(broadcastReceiver, IntentFilter("action_usb_mode"))
    }

    override fun onStop() {
        super.onStop()
        //unregister receiver
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(broadcastReceiver)
    }

    /**
     * Toggles the tapped row in selectedItemIds and in its selected flag, then redraws only that
     * position. Example: with nothing selected, a long press on id "a" leaves one id and shows "1
     * items selected". Because the batch name is still visible, setSelectionMode(false) then swaps
     * in the selection bar. A long press that empties the list turns selection off and restores
     * the header.
     */
    override fun onItemChanged(position: Int, itemId: String, longClick: Boolean) {
        batchAdapter?.let {
            if (selectedItemIds.toTypedArray().contains(itemId)) {
                selectedItemIds.remove(itemId)
                batchAdapter!!.items[position].selected = false
            } else {
                selectedItemIds.add(itemId)
                batchAdapter!!.items[position].selected = true
            }
            batchAdapter!!.notifyItemChanged(position)
            binding!!.tvSelectedCount.text = "${selectedItemIds.size} items selected"
            // Plain taps only toggle; the header layout changes only on long presses.
            if (longClick) {
                if (selectedItemIds.size == 0) {
                    batchAdapter!!.selectionEnabled = false
                    setSelectionMode(true)
                } else {
                    // A visible batch name means the header still has its normal layout, so the
                    // switch happens once.
                    if (binding!!.tvBatchName.visibility == View.VISIBLE) {
                        setSelectionMode(false)
                    }
                }
            }
        }

    }

    /**
     * Fills the header from batchItem, then wires the observers and click listeners; binding must
     * already exist, so this relies on onCreateView having run.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        activity?.let {
            binding!!.rvBatchItems.layoutManager = GridLayoutManager(it, 3)
        }
        batchLocallyAdded = batchItem.batchIsLocallyAdded
        // An empty flag string leaves isLocallyAdded at its initial false.
        if (batchLocallyAdded.isNotEmpty()) {
            isLocallyAdded = batchLocallyAdded == "true"
        }
        // Any print type other than "Normal", an empty one included, checks the Parcel option.
        if (batchItem.batchPrintType == "Normal") {
            binding!!.rbNormal.isChecked = true
        } else {
            binding!!.rbParcel.isChecked = true
        }
        binding!!.tvBatchName.text = batchItem.batchName
        // The row count is appended directly after the localised label, with no separator added
        // here.
        activity?.let { mainAct ->
            binding!!.tvTotalItems.text =
                sharedDataViewModel.getLocalisedString(
                    "total_no_of_items_in_the_batch",
                    mainAct.getString(R.string.total_no_of_items_in_the_batch)
                ) + batchItem.batchItemList.size
        }
        batchId = batchItem.batchId
        batchName = batchItem.batchName
        if (batchItem.batchIsLocallyAdded == "true") {
            binding!!.ivLocallyAdded.visibility = View.VISIBLE
            binding!!.tvLocallyAdded.visibility = View.VISIBLE
        } else {
            binding!!.ivLocallyAdded.visibility = View.GONE
            binding!!.tvLocallyAdded.visibility = View.GONE
        }

        // Tapping a radio option starts a reconnect; the USB option goes through
        // connectLastPrinter, which can still choose Bluetooth.
        binding!!.rbBluetooth.setOnClickListener { connectLastBluetoothPrinter() }
        binding!!.rbUsb.setOnClickListener { connectLastPrinter() }
        batchViewModel.zplLiveData.observe(viewLifecycleOwner, BatchObserver(this, 0))
        // A printing error also hides the loader, so the user is not left waiting.
        batchViewModel.printingError.observe(viewLifecycleOwner) { error ->
            loader.dismiss()
            activity?.let { makeStatusToast(error.toString(), it, false) }
        }

        sharedDataViewModel.printerStatus.observe(viewLifecycleOwner) { status ->
            updatePrinterStatus(status, null)
        }

        // A finished delete closes this screen, so deleting the whole batch returns to the
        // previous one.
        batchViewModel.deleteResult.observe(viewLifecycleOwner) {
            loader.dismiss()
            activity?.onBackPressed()
        }
        batchViewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading == true) loader.showLoader(getString(R.string.loading), R.raw.login_progress) else loader.dismiss()
        }

        // An empty list also switches to the empty state. A new adapter holding the current items
        // is attached every time.
        batchViewModel.batchItems.observe(viewLifecycleOwner) { value ->
            items = value
            showEmptyState(items.isEmpty())
            run {
                batchAdapter = BatchDetailsAdapter(items, requireContext(), false, this)
                binding!!.rvBatchItems.adapter = batchAdapter
            }
        }
        sharedDataViewModel.userConfigurationLiveData.observe(viewLifecycleOwner, ObserverDispatcher(this, 1))
        // The reload after an item is added (BatchRefreshRunnable -> getBatchDataById) rebuilds the rows.
        batchViewModel.finalBatchesLiveData.observe(viewLifecycleOwner) { result ->
            (result.data as? List<*>)?.filterIsInstance<com.dordefen.menupilot.data.model.entitymodel.BatchItem>()?.let { batchViewModel.fetchAllBatchDetails(requireContext(), it, true) }
        }

        batchViewModel.categoryMenuItems.observe(viewLifecycleOwner, BatchListObserver(this))

        binding!!.btnAddItem.setOnClickListener(SwitchClickListener(this, 2))
        binding!!.tvRename.setOnClickListener(app.location.SwitchClickListener(this, 2))
        // Sends the type from the radio state, not the value stored in batchItem.
        binding!!.btnChangePrintType.setOnClickListener {
            if (binding!!.rbNormal.isChecked) {
                batchViewModel.updatePrintType(batchItem.batchId, "Normal")
            } else {
                batchViewModel.updatePrintType(batchItem.batchId, "Parcel")
            }
        }

        binding!!.btnDeleteBatch.setOnClickListener {
            showDeleteDialog(false)
        }

        // With selection on, this clears everything; otherwise it turns selection on and shows the
        // selection bar.
        binding!!.btnEdit.setOnClickListener {
            if (batchAdapter?.selectionEnabled == true) {
                clearSelection()
            } else {
                batchAdapter?.selectionEnabled = true
                setSelectionMode(false)
            }
        }

        // Choosing a Bluetooth printer is offered only when neither the USB option nor the USB
        // channel is active, and only after MainActivity reports Bluetooth enabled.
        binding!!.printerSelector.setSafeOnClickListener {
            if (!binding!!.rbUsb.isChecked &&
                BasePrintingSDK.channel != BasePrintingSDK.ConnectionChannel.USB
            ) {
                val activity = requireActivity() as MainActivity
                if (activity.ensureBluetoothEnabled()) {
                    selectPrinter()
                }
            }
        }
        // A printer name must be showing first; USB_CONNECTED fills it with "USB", so a USB
        // connection also passes this check.
        binding!!.button.setSafeOnClickListener {
            if (binding!!.tvPrinterName.text.isNullOrEmpty()) {
                activity?.let {
                    makeStatusToast(
                        sharedDataViewModel.getLocalisedString(
                            "please_select_a_printer",
                            getString(R.string.please_select_a_printer)
                        ), it, false
                    )
                }
            } else {
                // Stays null only when there is no SDK instance, which triggers the "Select
                // Printer" toast below.
                var completionHandle: DisposableHandle? = null
                if (BasePrintingSDK.getInstance() != null) {

                    val adapter: BatchDetailsAdapter? = batchAdapter
                    // maxQty counts rows, so a batch whose rows all have count 0 passes this check
                    // and is stopped by the totals in the completion handler.
                    maxQty = adapter?.itemCount ?: 0
                    if (maxQty == 0) {
                        makeStatusToast("No Items in this batch", requireActivity(), false)
                        return@setSafeOnClickListener
                    }
                    isPrintingAborted = false
                    // The possibly null "Key Label" visibility setting is passed to the validation
                    // as the header logo flag.
                    val headerLogo = sharedDataViewModel.visibilitySettingsMap["Key Label"]
                    val normalItemsPrinterSettings = HashMap<String, Int>()
                    var totalQty = 0
                    var canPrint = true
                    var printableItems = 0
                    // The Ref holders are passed into the job's validation call and read
                    // afterwards in the completion handler.
                    val totalPrints = Ref.IntRef()
                    val isValid = Ref.BooleanRef().apply { element = true }
                    val errorMessageId = Ref.IntRef()
                    // Totals are summed on IO. Example: counts [2, 0, 3] give printableItems 2 and
                    // totalQty 5.
                    val printJob: Job = CoroutineScope(Dispatchers.IO).launch {
                        batchAdapter?.items?.forEach { item ->
                            normalItemsPrinterSettings[item.itemId] = item.count
                            if (item.count > 0) {
                                printableItems++
                                totalQty += item.count
                            }
                        }
                        // Read after the loop, so an abort requested while summing still blocks
                        // the run.
                        canPrint = !isPrintingAborted
                        Log.i(LOG_TAG, "BatchPrinting headerLogo: $headerLogo")
                        performBatchPrintingValidation(totalPrints, HashMap(), isValid, errorMessageId, headerLogo)
                    }
                    // invokeOnCompletion runs on whichever thread completes the job, so the
                    // validation's result is handled on Main. A run starts only if it was not
                    // aborted, at least one item has a quantity and the label stock allows it.
                    completionHandle = printJob.invokeOnCompletion {
                        if (canPrint && printableItems > 0 && totalQty > 0) {
                            batchPrintingFailureHandler(isValid, this@BatchDetailFragment, totalPrints, errorMessageId)(it)
                        }
                    }
                }
                if (completionHandle == null) {
                    activity?.let {
                        makeStatusToast("Select Printer", it, false)
                    }
                }
            }
        }
        binding!!.ivBack.setOnClickListener {
            requireActivity().onBackPressed()
        }
    }

    /**
     * Deselects each selected row, notifying only those positions. It then empties
     * selectedItemIds, so the count reads "0 items selected", turns selection off and restores the
     * normal header.
     */
    fun clearSelection() {
        batchAdapter?.let {
            it.items.forEachIndexed { index, _ ->
                if (it.items[index].selected) {
                    it.items[index].selected = false
                    batchAdapter!!.notifyItemChanged(index)
                }
            }
        }
        selectedItemIds.clear()
        binding!!.tvSelectedCount.text = "${selectedItemIds.size} items selected"
        batchAdapter!!.selectionEnabled = false
        setSelectionMode(true)
    }

    /**
     * Reconnects the Bluetooth printer stored in preferences and does nothing unless MainActivity
     * reports Bluetooth enabled. The channel is switched to Bluetooth and the status reset before
     * any attempt.
     */
    fun connectLastBluetoothPrinter() {
        Log.i(LOG_TAG, "connectLastBTPrinter: ")
        val activity = requireActivity() as MainActivity
        if (activity.ensureBluetoothEnabled()) {
            requireActivity().showProgress(
                MainActivity.ProgressType.ConnectingPrinter,
                cancelaction = stopConnectingPrinter()
            )
            BasePrintingSDK.channel = BasePrintingSDK.ConnectionChannel.BLUETOOTH
            updatePrinterStatus(PrinterStatus.NOT_CONNECTED, null)
            var printer = BasePrintingSDK.getInstance()

            // An already connected SDK instance is reused: the connected state is shown and the
            // printer recorded without history, since savePrinterDetails gets no item and
            // printedFromBatch false.
            if (printer != null && printer.isConnected2()) {
                Log.d(
                    "TAG1",
                    "connectLastConnectedPrinter: "
                )
                onBluetoothConnected()
                savePrinterDetails(null, false)
            } else {
                // Stays null when no device is stored or connectBluetooth returns null, and then
                // the progress is closed right away.
                var connectJob: Job? = null
                val device = BluetoothDeviceHelper.getBluetoothDeviceFromModel(requireContext(), sharedPref)
                if (device != null) {
                    printer = BasePrintingSDK.connectBluetooth(requireContext(), device, sharedPref)
                    if (printer != null) {
                        updatePrinterStatus(PrinterStatus.CONNECTING, null)
                        // Opens the connection on IO and hands over this fragment's handler and
                        // listener.
                        connectJob = CoroutineScope(Dispatchers.IO).launch {
                            printer?.openBluetoothConnection(device, connectionCallback, printerCallback)
                        }
                    }
                }
                if (connectJob == null) {
                    (requireActivity() as MainActivity).dismissProgress()
                }
            }


        }


    }

    /**
     * Handles the USB option's tap. A Bluetooth channel reconnects over Bluetooth; otherwise USB
     * is tried only when the user configuration enables it, and a null configuration does nothing.
     */
    fun connectLastPrinter() {
        if (BasePrintingSDK.channel == BasePrintingSDK.ConnectionChannel.BLUETOOTH) {
            connectLastBluetoothPrinter()
        } else {
            val userConfiguration: UserConfiguration? = batchViewModel.userConfig
            if (userConfiguration?.enableUSB == true) {
                connectLastUsbPrinter()
            }
        }
    }

    /**
     * Connects a USB printer off the main thread and reports on Main. A null result shows the
     * "error_bluetooth_connect" text and a NoSuchElementException the "no_usb_attached" text. Any
     * other exception still reaches finally with no printer and no key, so the failure state
     * appears without a toast.
     */
    fun connectLastUsbPrinter() {

        activity?.let {
            it.showProgress(
                MainActivity.ProgressType.ConnectingPrinter,
                cancelaction = stopConnectingPrinter()
            )
        }
        CoroutineScope(Dispatchers.IO).launch {
            var error: String? = null
            var usbPrinter: BasePrintingSDK? = null
            try {
                usbPrinter = BasePrintingSDK.connectUSB(
                    requireContext(), connectionCallback,
                    printerCallback
                )
                if (usbPrinter == null) {
                    error = "error_bluetooth_connect"
                }
            } catch (e: NoSuchElementException) {
                error = "no_usb_attached"
            } finally {
                // Switches to Main because both result handlers touch views.
                withContext(Dispatchers.Main) {
                    if (usbPrinter != null) {
                        handleConnectSuccess(this@BatchDetailFragment)
                    } else {
                        handleConnectFailure(this@BatchDetailFragment)
                        error?.let { key ->
                            activity?.let {
                                // The key doubles as the fallback text when no localisation exists
                                // for it.
                                makeStatusToast(
                                    sharedDataViewModel.getLocalisedString(key, key),
                                    it, false
                                )
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Cancel action for the connecting progress; its lambda only resets the status line.
     */
    fun stopConnectingPrinter(): () -> Unit = {
        updatePrinterStatus(PrinterStatus.NOT_CONNECTED, null)
    }

    /**
     * Cancel action for a print run: sets the abort flag read by the printStatus observer and by
     * the print button's completion handler, then detaches the printStatus observer.
     */
    private fun stopPrinting(): () -> Unit = {
        isPrintingAborted = true
        removeObservers()
    }

    /**
     * Launches on IO but shows the printer list on Main, where UI work has to run.
     */
    private fun selectPrinter() {
        CoroutineScope(Dispatchers.IO).launch {
            withContext(Dispatchers.Main) {
                selectPrinterFromList()
            }
        }
    }

    /**
     * true restores the normal header: batch name, delete and add buttons visible, count hidden,
     * rename label and icon. false hides those with INVISIBLE, which keeps their space, shows the
     * count and turns the rename control into a clear control.
     */
    fun setSelectionMode(isSelection: Boolean) {
        binding!!.tvBatchName.visibility =
            if (isSelection) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
        binding!!.btnDeleteBatch.visibility =
            if (isSelection) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
        binding!!.btnAddItem.visibility =
            if (isSelection) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
        if (isSelection) {
            binding!!.tvSelectedCount.visibility = View.INVISIBLE
            binding!!.tvRename.text =
                sharedDataViewModel.getLocalisedString("rename", getString(R.string.rename))
            binding!!.ivRename.setImageResource(R.drawable.ic_rename_new)
        } else {
            binding!!.tvSelectedCount.visibility = View.VISIBLE
            binding!!.tvRename.text =
                sharedDataViewModel.getLocalisedString("clear", getString(R.string.clear))
            binding!!.ivRename.setImageResource(R.drawable.ic_cross)
        }
    }

    /**
     * Requires a BatchItemList parcelable under "batchItemList"; missing arguments throw
     * IllegalStateException and a missing key fails the !!.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments == null) {
            throw IllegalStateException("BatchItemList shoud be supplied as argument!!")
        }
        batchItem = requireArguments().getParcelable<BatchItemList>("batchItemList")!!
    }

    /**
     * Creates the binding that the other view methods rely on and binds the shared view model to
     * the layout.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflate the layout for this fragment
        binding = HomeBaseBinding.inflate(inflater, container, false)
        binding!!.viewModel = sharedDataViewModel
        binding!!.lifecycleOwner = viewLifecycleOwner

        return binding!!.root
    }

    /**
     * Requests the label for the item at currentPrintingIndex, skipping rows with count 0 by
     * recursing to the next index. Past maxQty the run ends: the printStatus observer is removed
     * and the loader dismissed. If the adapter is missing or has fewer rows than maxQty, it
     * returns without a request.
     */
    fun initBatchPrinting() {
        if (currentPrintingIndex < maxQty) {
            // hand over print content & print for each item individually

            val item = batchAdapter?.let {
                if (currentPrintingIndex < it.itemCount) {
                    it.items[currentPrintingIndex]
                } else {
                    null
                }
            } ?: return

            Log.i(LOG_TAG, "BatchPrinting initBatchPrinting:currentPrintingIndex: $currentPrintingIndex")

            if (item.count == 0) {
                currentPrintingIndex++
                initBatchPrinting()
                return
            }

            context?.let {
                // The next step is driven by the printStatus observer from startBatchPrinting,
                // which calls this method again.
                batchViewModel.getFinalZPL(it, item)
            }

        } else {
            removeObservers()
            loader.dismiss()
        }
    }


    /**
     * A category pick shows its name, clears the item choice and narrows homeItems to that
     * category from categoryItemList. An item pick fills the item name and stores its id as a
     * string.
     */
    override fun onItemSelected(selectedItem: Any?, dialogType: MPDialogFragment.DialogType) {
        if (dialogType == MPDialogFragment.DialogType.Category) {
            selectedItem as Category
            dialogBindingAddItem.currentBatchName.setText(selectedItem.name)
            selectedCategory = selectedItem.name ?: ""
            selectedItemName = ""
            selectedItemId = ""

            homeItems = batchViewModel.getCatByName(selectedCategory, categoryItemList)
            dialogBindingAddItem.newBatchName.setText("")
        } else if (dialogType == MPDialogFragment.DialogType.CategoryItem) {
            selectedItem as TextTriple
            dialogBindingAddItem.newBatchName.setText(selectedItem.name)
            selectedItemName = selectedItem.name ?: ""
            selectedItemId = selectedItem.id.toString()
        }
    }

    /**
     * Clears the keep-screen-on flag and drops the binding. It also detaches this fragment's
     * listener and handler from the SDK singleton, so they are not called after the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding = null
        BasePrintingSDK.getInstance()?.setCallback(null)
        BasePrintingSDK.getInstance()?.setHandler(null)
    }

    /**
     * The Bluetooth counterpart of handleConnectSuccess: checks the Bluetooth option, shows
     * CONNECTED with the SDK's current device and points the SDK's listener and handler at this
     * fragment.
     */
    fun onBluetoothConnected() {
        try {
            loader.dismiss()

            activity?.let {
                makeStatusToast(
                    sharedDataViewModel.getLocalisedString(
                        "success_bluetooth_connect",
                        getString(R.string.success_bluetooth_connect)
                    ), it, true
                )
            }
            binding!!.rbBluetooth.isChecked = true
            updatePrinterStatus(PrinterStatus.CONNECTED, BasePrintingSDK.bluetoothDevice)
            BasePrintingSDK.getInstance()?.setCallback(printerCallback)
            BasePrintingSDK.getInstance()?.setHandler(connectionCallback)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun removeObservers() {
        // Clearing the values before removing the observers keeps the last print result or label from
        // reaching the observer that the next batch run registers, because LiveData hands its
        // current value to every new observer.
        batchViewModel.printStatus.value = null
        batchViewModel.printStatus.removeObservers(viewLifecycleOwner)
        // Only zplLiveData's value is cleared; its observer from onViewCreated stays registered
        // for the view's lifetime.
        batchViewModel.zplLiveData.value = null
    }

    /**
     * Saves the current printer as a record. When printedFromBatch is true, an item is given and
     * printerName is non-empty, it also adds a history row for that item. Bluetooth uses the
     * device stored in preferences and USB the SDK's UsbDevice; any other channel or a missing
     * device saves nothing. Both database writes run on IO.
     */
    @SuppressLint("MissingPermission")
    fun savePrinterDetails(item: FinalBatch?, printedFromBatch: Boolean) {

        val userEmail: String = sharedPref.getString("print_history_user_id", "")
        // Without a binding, the stored print type decides between Normal and Parcel.
        val isNormalPrint: Boolean = binding?.rbNormal?.isChecked ?: (batchItem.batchPrintType == "Normal")
        if (BasePrintingSDK.channel == BasePrintingSDK.ConnectionChannel.BLUETOOTH) {
            sharedPref.fetchBluetoothDevice()?.let { device ->
                CoroutineScope(Dispatchers.IO).launch {
                    val bluetoothDevice =
                        batchViewModel.appDatabase.bluetoothDao().getByMacAddress(device.address)
                    val deviceModel = MPUtils.getPrinterModel()
                    // A stored record's MAC and name win over the preference device; printerName
                    // always contains " | " here, so the non-empty check below always passes.
                    if (bluetoothDevice == null) printerName = "${device.address} | " + (device.nameEdited ?: "") else printerName =
                        bluetoothDevice.macAddress + " | " + bluetoothDevice.bluetoothName
                    batchViewModel.insertPrinterDetails(
                        Bluetooth(
                            macAddress = device.address,
                            bluetoothName = device.nameEdited,
                            bluetoothEditedName = null,
                            isSynced = false,
                            menuPilotPrinterId = printerName,
                            printHistoryUserId = userEmail,// using it as user email
                            printerModelName = deviceModel

                        )
                    )
                    if (printedFromBatch) item?.let { items ->
                        if (printerName.isNotEmpty()) {
                            val headerLogo = sharedDataViewModel.visibilitySettingsMap["Key Label"]
                            val isLogoVisible = headerLogo ?: false
                            batchViewModel.saveBatchHistory(
                                printStartTime.toString(),
                                items,
                                isLogoVisible,
                                MPUtils.getPrinterModel(),
                                printedCount,
                                printerName,
                                batchName,
                                isNormalPrint
                            )

                        }
                    }

                }
            }
        } else if (BasePrintingSDK.channel == BasePrintingSDK.ConnectionChannel.USB) {
            val usbDevice: UsbDevice? = BasePrintingSDK.usbDevice
            if (usbDevice != null) {
                CoroutineScope(Dispatchers.IO).launch {
                    // Uses productName and falls back to deviceName; deviceName is also stored in
                    // the macAddress field.
                    printerName = usbDevice.productName ?: usbDevice.deviceName
                    batchViewModel.insertPrinterDetails(
                        Bluetooth(
                            macAddress = usbDevice.deviceName,
                            bluetoothName = usbDevice.productName,
                            bluetoothEditedName = null,
                            isSynced = false,
                            menuPilotPrinterId = printerName,
                            printHistoryUserId = userEmail,
                            printerModelName = MPUtils.getPrinterModel()
                        )
                    )
                    if (printedFromBatch && item != null && printerName.isNotEmpty()) {
                        val headerLogo = sharedDataViewModel.visibilitySettingsMap["Key Label"]
                        batchViewModel.saveBatchHistory(
                            printStartTime.toString(),
                            item,
                            headerLogo ?: false,
                            MPUtils.getPrinterModel(),
                            printedCount,
                            printerName,
                            batchName,
                            isNormalPrint
                        )
                    }
                }

            }
        }
    }

    /**
     * Sets the printer name, hint, status text and color for a status. Only CONNECTED and
     * USB_CONNECTED enable the print button and turn the text green. Any other status leaves the
     * name and text as they were, greyed and disabled.
     */
    @SuppressLint("MissingPermission")
    fun updatePrinterStatus(status: PrinterStatus, device: BluetoothDevice?) {
        val isConnectAndPrintEnabled: Boolean
        val printerNameType: String?
        val textColor: Int
        when (status) {
            PrinterStatus.CONNECTED -> {
                // A non-empty name from bluetoothAddressMap wins; otherwise the device's own name
                // is used, and a null device leaves the name null.
                val printerNameFromMap = bluetoothAddressMap?.get(device?.address)
                printerNameType = if (printerNameFromMap.isNullOrEmpty())
                    device?.name
                else
                    printerNameFromMap
                binding!!.tvPrinterName.text = printerNameType
                binding!!.tvPrinterName.hint =
                    sharedDataViewModel.getLocalisedString("utility_select_printer",getString(R.string.select_printer))
                binding!!.tvPrinterStatus.text =
                    sharedDataViewModel.getLocalisedString("connected",getString(R.string.connected))
                textColor = R.color.green
                isConnectAndPrintEnabled = true
            }

            PrinterStatus.CONNECTING -> {
                printerNameType=null
                binding!!.tvPrinterName.text = printerNameType
                binding!!.tvPrinterName.hint = getString(R.string.connecting)
                binding!!.tvPrinterStatus.text =
                    sharedDataViewModel.getLocalisedString("no_printer_selected",getString(R.string.no_printer_selected))
                textColor = R.color.grey6
                isConnectAndPrintEnabled = false
            }

            PrinterStatus.NOT_CONNECTED -> {
                printerNameType=null
                binding!!.tvPrinterName.text = printerNameType
                binding!!.tvPrinterName.hint =
                    sharedDataViewModel.getLocalisedString("utility_select_printer", getString(R.string.select_printer))
                binding!!.tvPrinterStatus.text =
                    sharedDataViewModel.getLocalisedString("no_printer_selected",getString(R.string.no_printer_selected))
                textColor = R.color.grey6
                isConnectAndPrintEnabled = false
            }
            PrinterStatus.USB_CONNECTED -> {
                printerNameType= "USB"
                binding!!.tvPrinterName.text = printerNameType
                binding!!.tvPrinterName.hint =
                    sharedDataViewModel.getLocalisedString("utility_select_printer",getString(R.string.select_printer))
                binding!!.tvPrinterStatus.text =
                    sharedDataViewModel.getLocalisedString("connected",getString(R.string.connected))
                textColor = R.color.green
                isConnectAndPrintEnabled = true
            }

            else -> {
                textColor = R.color.grey6
                isConnectAndPrintEnabled = false
            }
        }
        binding!!.button.isEnabled = isConnectAndPrintEnabled
        binding!!.tvPrinterStatus.setTextColor(
            ContextCompat.getColor(binding!!.tvPrinterStatus.context, textColor)
        )
        // The icon follows the chosen color, so green text always comes with the green icon.
        val icon = if (textColor == R.color.green)
            R.drawable.ic_printer_edit_green
        else
            R.drawable.ic_printer_edit_grey
        binding!!.tvPrinterStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0)
    }



    /**
     * Shows either the empty layout or the grid, never both, and refreshes the localised no-data
     * text each time.
     */
    fun showEmptyState(isEmpty: Boolean) {
        binding!!.layoutEmpty.layoutRoot.visibility =
            if (isEmpty) View.VISIBLE else View.GONE
        binding!!.layoutEmpty.noDataText.text =
            sharedDataViewModel.getLocalisedString("no_data_available", getString(R.string.no_data_available))
        binding!!.rvBatchItems.visibility =
            if (isEmpty) View.GONE else View.VISIBLE
    }

    /**
     * Builds a confirmation dialog that cannot be cancelled: itemDelete true targets the selected
     * rows, false the whole batch. Only the OK and close buttons dismiss it.
     */
    fun showDeleteDialog(itemDelete: Boolean) {

        val dialogBinding: AnimatedDialogBinding? = DataBindingUtil.inflate(
            LayoutInflater.from(requireContext()),
            R.layout.layout_delete_batch,
            null,
            false
        )
        val deleteDialog: AlertDialog =
            AlertDialog.Builder(requireContext(), 0).create()
        deleteDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialogBinding?.animationDelete?.visibility = View.VISIBLE
        dialogBinding?.animationView?.visibility = View.GONE

        dialogBinding?.subtitleText?.visibility = View.VISIBLE
        dialogBinding?.okButton?.visibility = View.VISIBLE



        if (itemDelete) {
            dialogBinding?.subtitleText?.text =
                sharedDataViewModel.getLocalisedString("confirm_message_item", getString(R.string.confirm_message_item))
            dialogBinding?.nameText?.text =
                sharedDataViewModel.getLocalisedString("batch_item_delete", getString(R.string.batch_item_delete))
        } else {
            dialogBinding?.subtitleText?.text = sharedDataViewModel.getLocalisedString(
                "batch_detail_delete_question",
                getString(R.string.batch_detail_delete_question)
            )
            dialogBinding?.nameText?.text = sharedDataViewModel.getLocalisedString(
                "batch_detail_delete",
                getString(R.string.delete_batch)
            ) //Delete Batch
        }
        dialogBinding?.okButton?.text =
            sharedDataViewModel.getLocalisedString("batch_detail_delete_delete", getString(R.string.delete))

        deleteDialog.setView(dialogBinding?.root)
        deleteDialog.setCancelable(false)
        deleteDialog.show()

        dialogBinding?.okButton?.setOnClickListener {
            // Example: rows a, b and c with b selected leave a and c in batchItem, which are
            // fetched again for display before the stored delete is requested. A whole-batch
            // delete finishes through deleteResult, whose observer leaves the screen.
            if (itemDelete) {
                //delete batch items and update the list
                val updatedItems = batchItem.batchItemList.filter { it.batchItemId !in selectedItemIds }
                batchItem.batchItemList = ArrayList(updatedItems)

                // Reflect the changes at UI
                batchViewModel.fetchAllBatchDetails(requireContext(), updatedItems, false)

                // Perform the update
                batchViewModel.deleteBatchSelectedItems(ArrayList(selectedItemIds), batchItem.batchId)
                // selectedItemIds was copied for the delete call above because clearSelection
                // empties it here.
                clearSelection()
            } else {
                //delete batch
                batchViewModel.deleteBatch(batchId.toString())
            }


            deleteDialog.dismiss()
        }


        dialogBinding?.closeButton?.setOnClickListener { deleteDialog.dismiss() }
    }

}
