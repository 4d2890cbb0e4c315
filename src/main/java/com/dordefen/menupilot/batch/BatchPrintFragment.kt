/*
 * The batch list screen binds its layout to the activity-wide view model, watches the user
 * configuration, a count and the batch list, and asks the batch view model to load the batches.
 * Row actions from the adapter open dialogs built by showDialog, whose buttons call back into
 * renameBatch, copyBatch or the delete listener. Creating and copying both run through
 * createNewBatchBlock on an IO coroutine, which writes the batch and its item copies and then
 * dismisses the dialog and reloads on the main thread. binding is set in onCreateView and read
 * with !! afterwards, so these methods need the fragment's view to exist.
 */
package com.dordefen.menupilot.batch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.batch.listeners.BatchActionClickListener
import app.batch.listeners.BatchAddedRunnable
import app.batch.listeners.BatchLiveDataObserver
import app.batch.listeners.DialogButtonClickListener
import app.core.PrefsStore
import app.databinding.AnimatedDialogBinding
import app.databinding.BatchNameBaseBinding
import app.databinding.BatchNameBinding
import app.databinding.BatchPrintBaseBinding
import app.databinding.RenameBatchBindingBase
import app.di.UiDataObserver
import com.dordefen.makeStatusToast
import com.dordefen.menupilot.ObserverDispatcher
import com.dordefen.menupilot.R
import com.dordefen.menupilot.common.SharedDataViewModel
import com.dordefen.menupilot.data.model.entitymodel.Batch
import com.dordefen.menupilot.data.model.entitymodel.BatchItem
import com.dordefen.menupilot.model.BatchItemList
import com.dordefen.menupilot.data.model.entitymodel.UserConfiguration
import com.dordefen.menupilot.ui.common.progress.CustomProgressDialog
import com.dordefen.menupilot.viewmodel.BatchViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject

/**
 * The batch list: every saved batch with its items, a button that creates a batch, and per batch
 * print, rename, copy and delete. Printing opens the batch's detail screen.
 */
@AndroidEntryPoint
class BatchPrintFragment : Hilt_BatchPrintFragment(), BatchPrintAdapter.BatchPrintListener {

    /**
     * Supplied by Hilt. createNewBatchBlock reads the user name and language code from it for each
     * new batch.
     */
    @Inject
    lateinit var sharedPref: PrefsStore

    @JvmField
    var progressDialog: CustomProgressDialog? = null

    /**
     * lateinit: reading it before it has been assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userConfiguration: UserConfiguration

    /**
     * Scoped to this fragment; it serves the batch list, name checks and batch writes.
     */
    val batchViewModel: BatchViewModel by viewModels()
    /**
     * Scoped to the activity, so other screens of the same activity share it; it supplies
     * localised strings and the user configuration.
     */
    val sharedDataViewModel: SharedDataViewModel by activityViewModels()
    /**
     * Null until onCreateView runs; every later use dereferences it with !!.
     */
    var binding: BatchPrintBaseBinding? = null
    var batchItems: List<BatchItemList> = emptyList()

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BatchPrintBaseBinding.inflate(inflater, container, false)
        // With the view's lifecycle as owner, LiveData expressions in the layout update only while
        // the view exists.
        binding!!.setViewModel(sharedDataViewModel)
        binding!!.lifecycleOwner = viewLifecycleOwner
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding!!.actionButton.setOnClickListener(BatchClickListener(this, 1))
        // Each observer is tied to viewLifecycleOwner, so it is removed when the view is destroyed
        // and never writes into a stale binding.
        sharedDataViewModel.userConfigurationLiveData.observe(viewLifecycleOwner, UiDataObserver(this, 2))
        batchViewModel.countLiveData.observe(viewLifecycleOwner, ObserverDispatcher(this, 2))
        batchViewModel.batchListLiveData.observe(viewLifecycleOwner, BatchLiveDataObserver(this, 1))
        // Starts the load whose result batchListLiveData hands to the observer registered just
        // above.
        batchViewModel.getBatchData()
    }

    /**
     * With auto batch on, a click creates a batch at once, named after the current date and time.
     */
    fun createAutoBatch() {
        // Two-digit month, day and year plus 24-hour time to the second. Two auto batches made in
        // the same second get the same name, and the auto path skips the name check.
        val name = SimpleDateFormat("MM/dd/yy HH:mm:ss", Locale.getDefault()).format(Date())
        CoroutineScope(Dispatchers.IO).launch {
            // The current time in milliseconds becomes the batch id; with no print type the batch
            // is saved as "Normal", and there is no dialog to dismiss.
            createNewBatchBlock(true, this@BatchPrintFragment, name, ArrayList<BatchItem>(), System.currentTimeMillis(), null, null, null)
        }
    }

    fun updateEmptyState(isEmpty: Boolean) {
        // An empty list shows the toolbar's root view and hides the list; a non-empty list does
        // the reverse.
        binding!!.toolbar.layoutRoot.visibility = if (isEmpty) View.VISIBLE else View.GONE
        binding!!.recyclerView.visibility = if (isEmpty) View.GONE else View.VISIBLE
    }

    /**
     * The caller's T must be the binding class generated for layout, otherwise the assignment
     * fails with a ClassCastException.
     */
    private fun <T : androidx.databinding.ViewDataBinding> showDialog(layout: Int): Pair<T, AlertDialog> {
        val dialogBinding: T = DataBindingUtil.inflate(LayoutInflater.from(requireContext()), layout, null, false)
        val dialog = AlertDialog.Builder(requireContext()).create()
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setView(dialogBinding.root)
        // Back and outside taps do nothing, so only the dialog's own buttons close it.
        dialog.setCancelable(false)
        // The dialog is shown before it is returned, and callers attach their button listeners
        // afterwards.
        dialog.show()
        return Pair(dialogBinding, dialog)
    }

    fun showNewBatchDialog() {
        val (dialogBinding, dialog) = showDialog<BatchNameBinding>(R.layout.layout_new_batch)
        dialogBinding.tvBatchname.text = sharedDataViewModel.getLocalisedString("batch_print_batch_name", getString(R.string.batch_print_batch_name))
        // The OK button passes the typed name to CreateBatchClickListener with an empty item list
        // and the current time as the new batch id.
        dialogBinding.btnOk.setOnClickListener(
            CreateBatchClickListener(dialogBinding, this, ArrayList<BatchItem>(), System.currentTimeMillis(), null, null, dialog)
        )
        dialogBinding.imageView2.setOnClickListener(DialogButtonClickListener(dialog, 0))
    }

    /**
     * Opens the batch's detail screen, where its items are printed.
     */
    override fun onItemPrint(batchItem: BatchItemList?) {
        val bundle = Bundle()
        // The detail screen has to read the batch under this same key.
        bundle.putParcelable("batchItemList", batchItem)
        findNavController().navigate(R.id.batchPrint_to_batchDetail, bundle)
    }

    /**
     * The user initials are entered on the detail screen before printing.
     */
    override fun onItemSelect(batchItem: BatchItemList?) = onItemPrint(batchItem)

    /** The row menu's "rename" (BatchMenuItemClickListener hands R.id.iv_rename here). */
    override fun onItemDuplicate(batchItem: BatchItemList?) {
        // A null row opens no dialog.
        val batch = batchItem ?: return
        val (dialogBinding, dialog) = showDialog<RenameBatchBindingBase>(R.layout.layout_rename_dialog)
        // The field starts with the current name, ready to edit.
        dialogBinding.currentBatchInput.setText(batch.batchName)
        dialogBinding.saveButton.setOnClickListener(BatchRenameClickListener(dialogBinding, this, batch, dialog))
        dialogBinding.iconView.setOnClickListener(DialogButtonClickListener(dialog, 0))
    }

    /** The row menu's "save as copy" (BatchMenuItemClickListener hands R.id.iv_save_copy here). */
    override fun onItemEdit(batchItem: BatchItemList?) {
        val batch = batchItem ?: return
        val (dialogBinding, dialog) = showDialog<BatchNameBaseBinding>(R.layout.layout_copy_batch)
        dialogBinding.titleText.text = sharedDataViewModel.getLocalisedString("batch_print_batch_name", getString(R.string.batch_print_batch_name))
        // Confirming passes the typed name on for a copy of this batch.
        dialogBinding.okButton.setOnClickListener(BatchDialogClickListener(dialogBinding, this, batch, dialog, 1))
        dialogBinding.logoImage.setOnClickListener(DialogButtonClickListener(dialog, 0))
    }

    override fun onItemRemove(batchItem: BatchItemList?) {
        val batch = batchItem ?: return
        // A confirmation dialog that shows the batch's name; only its OK button goes on to delete.
        val (dialogBinding, dialog) = showDialog<AnimatedDialogBinding>(R.layout.layout_delete_batch)
        dialogBinding.nameText.text = batch.batchName
        dialogBinding.okButton.setOnClickListener(BatchActionClickListener(this, batch, dialog, 0))
        dialogBinding.closeButton.setOnClickListener(DialogButtonClickListener(dialog, 0))
    }

    /**
     * Renames the batch unless another batch has the name already.
     */
    fun renameBatch(newBatchName: String, batch: BatchItemList, dialog: AlertDialog) {
        // The name check and the update run off the main thread; the toast and dialog handling
        // then switch to Main.
        CoroutineScope(Dispatchers.IO).launch {
            val exists = batchViewModel.batchNameExists(newBatchName)
            if (!exists) batchViewModel.updateBatchName(newBatchName, batch.batchId)
            withContext(Dispatchers.Main) {
                val key = if (exists) "batch_name_exists" else "rename_batch_successfully"
                val text = if (exists) getString(R.string.batch_exists) else "Batch Renamed Successfully."
                // The toast's flag is true on success. A detached fragment has no activity, so no
                // toast appears.
                activity?.let { makeStatusToast(sharedDataViewModel.getLocalisedString(key, text), it, !exists) }
                // When the name is taken the dialog stays open so a different name can be typed;
                // on success it closes and the list reloads.
                if (!exists) {
                    dialog.dismiss()
                    batchViewModel.getBatchData()
                }
            }
        }
    }

    /**
     * Copies the batch and its items under a new name, unless another batch has that name.
     */
    fun copyBatch(batchName: String, batch: BatchItemList, dialog: AlertDialog) {
        // The items are copied into a new list before the coroutine starts, so later changes to
        // batch.batchItemList do not reach the copy.
        val items = ArrayList<BatchItem>(batch.batchItemList)
        CoroutineScope(Dispatchers.IO).launch {
            // The name check stays on (isAutoBatch false), and the copy keeps the source batch's
            // print type.
            createNewBatchBlock(false, this@BatchPrintFragment, batchName, items, System.currentTimeMillis(), null, batch.batchPrintType, dialog)
        }
    }
}

/**
 * Saves a batch under batchName with the given items keyed to batchId, then reloads the list. A
 * name that another batch has already is refused with a message.
 */
suspend fun createNewBatchBlock(
    isAutoBatch: Boolean,
    fragment: BatchPrintFragment,
    batchName: String,
    batchData: ArrayList<*>,
    batchId: Long,
    templateId: Int?,
    printType: String?,
    customDialog: AlertDialog?
) {
    // Auto batches skip the uniqueness check; every other name already held by a batch stops here
    // without writing anything.
    if (!isAutoBatch && fragment.batchViewModel.batchNameExists(batchName)) {
        withContext(Dispatchers.Main) {
            // A fragment that is no longer attached has no activity, so the refusal is silent.
            fragment.activity?.let {
                makeStatusToast(fragment.sharedDataViewModel.getLocalisedString("batch_name_exists", fragment.getString(R.string.batch_exists)), it, false)
            }
        }
        return
    }
    val id = batchId.toString()
    val userId = fragment.sharedPref.getUserProfile().username
    val languageId = fragment.sharedPref.getLanguageCode().toString()
    // A single new Batch row; its id is batchId as a string, and a null printType becomes
    // "Normal".
    fragment.batchViewModel.copyBatch(arrayListOf(Batch(id, batchName, "", "false", "true", "0", printType ?: "Normal", languageId, userId)))
    val items = ArrayList<BatchItem>()
    // batchData is untyped; any entry that is not a BatchItem is skipped.
    for (item in batchData) {
        // A new row (id 0): the original's row id would replace the original batch's item.
        if (item is BatchItem) items.add(item.copy(batchId = id, id = 0))
    }
    // A new or auto batch has no items, so nothing is written here.
    if (items.isNotEmpty()) fragment.batchViewModel.copyBatchItems(items)
    withContext(Dispatchers.Main) {
        // A dialog is dismissed only when one was passed in; the auto path passes none.
        customDialog?.dismiss()
        BatchAddedRunnable(fragment).run()
    }
}
