/*
 * Shows an edit form for one item and sends the edited values back through modifyViewModel. When
 * detailViewModel emits an Item, onItemDetailsSuccess fills the fields, sets the expiry radio
 * buttons and locks the inputs of items that may not be edited. Barcode types are read from the
 * database on an IO coroutine and handed to BarcodeTypesUpdater on the main thread. Picker dialogs
 * report back through onItemSelected and onTimeSet, which update the label texts and the expire
 * hour and minute fields that saveItem later sends. binding is created in onCreateView, and every
 * other method reads it, so none may run before then.
 */
package com.dordefen.menupilot.ui.itemDetail

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.dordefen.MPUtils
import com.dordefen.makeStatusToast
import com.dordefen.menupilot.MainActivity
import com.dordefen.menupilot.R
import com.dordefen.menupilot.common.SharedDataViewModel
import com.dordefen.menupilot.data.model.entitymodel.BarcodeTypes
import com.dordefen.menupilot.data.model.entitymodel.Item
import com.dordefen.menupilot.repository.SyncError
import com.dordefen.menupilot.ui.common.progress.CustomProgressDialog
import com.dordefen.menupilot.ui.dialogfrags.MPDialogFragment
import com.dordefen.showProgress
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.SettingsBinding
import app.location.AlphanumericInputFilter
import app.location.LettersAndSpaceFilter
import app.location.MrzCharacterFilter
import app.itemdetail.ModifyFocusListener
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ItemDetailModifyFragment : Hilt_ItemDetailModifyFragment(), MPDialogFragment.DialogListener{

    /**
     * Scoped to this fragment; it carries the update and sync calls and publishes syncError.
     */
    private val modifyViewModel: ItemDetailModifyViewModel by viewModels()
    /**
     * Owned by the parent fragment, so this fragment sees the same item the parent loaded;
     * requireParentFragment throws on first access if there is no parent.
     */
    private val detailViewModel: ItemDetailViewModel by viewModels(ownerProducer = { requireParentFragment() })
    /**
     * The last name picked in the barcode type dialog; updateBarcodeField compares it with
     * barcodeTypeSelectMessage.
     */
    var selectedBarcodeType: String? = null
    /**
     * Read from the "itemId" argument in onViewCreated; the sync fetch runs only when it is not
     * null.
     */
    var itemId: String? = null
    @Inject
    lateinit var loader: CustomProgressDialog
    /**
     * Assigned in onCreateView and read by almost every method.
     */
    lateinit var binding: SettingsBinding
    private val sharedViewModel: SharedDataViewModel by activityViewModels()
    /**
     * The choices shown by the start label dialog.
     */
    @JvmField var preparedLabels = ArrayList(listOf("Prepared", "Prep", "Prep Date", "Opened", "Made"))
    /**
     * The choices shown by the end label dialog.
     */
    @JvmField var expiryLabels = ArrayList(listOf("Discard By", "Enjoy By", "Best By", "Use By"))
    var itemVersion: String? = null
    /**
     * Replaced with the localised text in onViewCreated; picking a barcode type equal to it
     * disables and clears the barcode field.
     */
    var barcodeTypeSelectMessage = "Select Barcode Type"
    /**
     * Primary expiry hours and minutes, sent as they are by saveItem. They stay empty unless the
     * item has a primary expiry or the user picks a time.
     */
    var expire1Hours = ""
    var expire1Mins = ""
    /**
     * Secondary expiry hours and minutes, starting at "0" so saveItem always sends numbers even
     * when no secondary time was loaded or picked.
     */
    var expire2Hours = "0"
    var expire2Mins = "0"
    /**
     * Empty until an item arrives; saveItem sends it as the last argument so the update targets
     * the loaded item.
     */
    var currentItemId = ""
    /**
     * onItemSelected searches this by name to find the id for the barcode type tag; when it holds
     * no entry with that name, no tag is set.
     */
    var barcodeTypes = ArrayList<BarcodeTypes>()
    /**
     * The names offered by the barcode type dialog.
     */
    @JvmField var barcodeTypeBuffer = ArrayList<String>()

    companion object {
        // Shared by every instance of this fragment; openSyncDialog resets it to false when a sync
        // starts.
        var syncRequested = false

        // Does nothing for a null item. Because it lives in the companion, it can reach the
        // private onItemDetailsSuccess.
        fun populateItem(fragment: ItemDetailModifyFragment, item: Item?) = item?.let { fragment.onItemDetailsSuccess(it) }
    }

    /**
     * Reads every field, checks the two required names and, when both are present, passes the
     * values to updateItemDetail. The progress indicator closes on a fixed timer, not when the
     * update finishes.
     */
    fun saveItem() {
        Log.d("TAG", "Progress start")
        // Clearing focus first lets any focus-change handling, such as etItemName's
        // ModifyFocusListener, run before the values are read.
        clearAllFocus()
        var name = binding.etItemName.text.toString()
        var barCodeLabel = binding.etItemNameOnLabel.text.toString()
        var productCode = binding.etProductCode.text.toString()
        var barCode = binding.etBarcode.text.toString()
        // tvStartLabel holds a label picked from the dialog; etStartLabel holds a typed one.
        var priority2 = binding.tvStartLabel.text.toString()
        var priority1 = binding.etStartLabel.text.toString()
        // Until a barcode type with a matching id is picked, the tag is unset and the text "null"
        // is sent.
        var barcodeTypeValue = binding.tvBarcodeType.tag?.toString() ?: "null"
        var timeSecondary = binding.tvExpire2Time.text.toString()
        var timePrime = binding.tvExpire1Time.text.toString()
        // The same rule as for the start label: the picked end label is used unless it is empty,
        // and then the typed one is.
        var startStock = binding.tvEndLabel.text.toString().ifEmpty { binding.etEndLabel.text.toString() }
        var endStock = binding.etExpire1Days.text.toString()
        var consume = binding.etExpire2Days.text.toString()
        var price = binding.etPrice.text.toString()
        // A picked label wins over the typed one
        var priority = priority2.ifEmpty { priority1 }

        // Checks run in order, so only one toast appears: a missing name is reported before a
        // missing label name.
        if (name.isEmpty()) {
            if(activity != null) {
                makeStatusToast(sharedViewModel.getLocalisedString("please_enter_item_name",getString(R.string.please_enter_item_name)), requireActivity(), false)
            }
        } else if (barCodeLabel.isEmpty()) {
            if(activity != null) {
                makeStatusToast(sharedViewModel.getLocalisedString("please_enter_item_name_on_label",getString(R.string.please_enter_item_name_on_label)), requireActivity(), false)
            }
        } else {
            if(activity != null) {
                showProgress(requireActivity(), MainActivity.ProgressType.Updating)
            }
            // Hours and minutes come from the expire fields kept by pickTime and
            // onItemDetailsSuccess, not from the time texts. The label name is passed twice, and
            // the second argument is always empty.
            modifyViewModel.updateItemDetail(name, "", barCodeLabel, priority, endStock, expire1Hours, expire1Mins, startStock, consume, expire2Hours, expire2Mins, price, barCode, productCode, true, barcodeTypeValue, barCodeLabel, currentItemId)
            // Closes the progress after 3 s whatever the outcome; the safe cast makes it a no-op
            // if the fragment has left its activity.
            Handler(Looper.getMainLooper()).postDelayed({ (activity as? MainActivity)?.dismissProgress() }, 3000)
        }
    }

    /**
     * Fills the form from the item, chooses the expiry mode, starts the barcode type load and, for
     * items that may not be edited, locks every input.
     */
    private fun onItemDetailsSuccess(item: Item){
        // Dismisses the progress shown while loading, 1.5 s after the data arrives.
        Handler(Looper.getMainLooper()).postDelayed({ (activity as? MainActivity)?.dismissProgress() }, 1500)
        currentItemId=item.id
        binding.etItemName.setText(item.name)
        binding.etItemNameOnLabel.setText(item.itemNameOnLabel)
        binding.etProductCode.setText(item.price)
        binding.etBarcode.setText(item.barcode)
        binding.etStartLabel.setText(item.expire1Message)
        binding.etEndLabel.setText(item.expire2Message)
        binding.etPrice.setText(item.price)
        // No primary expiry values: select the "no expiry" option
        if((item.expire1Days == null || item.expire1Days == 0) && (item.expire1Hours == null || item.expire1Hours == 0) && (item.expire1Mins == null || item.expire1Mins == 0)){
            binding.etExpire1Days.setText( "0")
            binding.rbNoExpiry.isChecked=true
            binding.rbWithExpiry.isChecked=false
        }else{
            // A missing part becomes "0"; for example, hours 5 and minutes null show "5:0",
            // because the format does not pad.
            val hours=item.expire1Hours?.toString() ?: "0"
            val mins =item.expire1Mins?.toString() ?: "0"
            binding.rbNoExpiry.isChecked=false
            binding.rbWithExpiry.isChecked=true
            expire1Hours=hours
            expire1Mins=mins
            binding.tvExpire1Time.setText(String.format("%s:%s",  hours, mins))
            binding.etExpire1Days.setText(item.expire1Days.toString())
            binding.rbNoExpiry.isChecked = false
            binding.rbWithExpiry.isChecked = true
        }
        // Null or zero secondary days both show "0".
        if(item.expire2Days == null || item.expire2Days == 0){
            binding.etExpire2Days.setText("0")
        }else{
            binding.etExpire2Days.setText(item.expire2Days.toString())
        }
        // The secondary time is set only when both hours and minutes are non-null; otherwise the
        // fields keep their earlier values. For example, 2 and 30 show "2:30".
        if(item.expire2Hours != null && item.expire2Hours.toString().isNotEmpty()) {
            if(item.expire2Mins != null) {
                expire2Hours = item.expire2Hours.toString()
                expire2Mins = item.expire2Mins.toString()
                binding.tvExpire2Time.setText("$expire2Hours:$expire2Mins")
            }
        }
        // Applies the field state that matches the radio button chosen above.
        if(binding.rbNoExpiry.isChecked){
            disableTimeFields()
        }
        if(binding.rbWithExpiry.isChecked){
            enableTimeFields()
        }
        // Locked items keep the form visible but lose the save button.
        if(item.isLocked == true){
            binding.btnSave.visibility=View.GONE
        }
        // The item's barcode type id, which BarcodeTypesUpdater selects and puts in the tag that saveItem sends.
        itemVersion = item.barcodeTypeId.toString()
        // A mutable holder shared by the IO coroutine, which fills it, and the updater, which
        // reads it. It starts as an empty list.
        val types = kotlin.jvm.internal.Ref.ObjectRef<ArrayList<BarcodeTypes>?>().apply { element = arrayListOf() }
        CoroutineScope(Dispatchers.IO).launch {
            // The database query runs off the main thread.
            types.element = detailViewModel.appDatabase.barcodeTypesDao().getAll() as ArrayList<BarcodeTypes>
        }.invokeOnCompletion {
            // invokeOnCompletion fires after success or failure, so if the query throws, the
            // updater gets the initial empty list. Posting to the main looper moves the view work
            // off the IO thread that finished the job.
            Handler(Looper.getMainLooper()).postDelayed(app.itemdetail.BarcodeTypesUpdater(types, this), 100)
        }
        // Items that may not be edited get every input locked
        if (item.isEditable != 1) {
            binding.apply {
                etItemName.isEnabled=false
                etItemNameOnLabel.isEnabled=false
                tvStartLabel.isEnabled=false
                etStartLabel.isEnabled=false
                tvEndLabel.isEnabled=false
                etEndLabel.isEnabled=false
                rbNoExpiry.isEnabled=false
                rbWithExpiry.isEnabled=false
                etPrice.isEnabled=false
                // Also greys the primary expiry controls, and disableTimeFields below makes them
                // unfocusable.
                setTimeFieldsEnabled(false)
                ivExpire2Plus.isEnabled=false
                ivExpire2Minus.isEnabled=false
                tvExpire2Time.isEnabled=false
                tvExpire2Time.isClickable=false
                etExpire2Days.isEnabled=false
                etExpire2Days.isFocusable=false
                if(getActivity()!=null) {
                    val drawable: Drawable? = activity?.getDrawable(R.drawable.ic_icon_watch_grey)
                    drawable?.setBounds(0, 0, 10, 10)
                    tvExpire2Time.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
                }
                disableTimeFields()
                ivExpire2Plus.isEnabled=false
                ivExpire2Plus.isClickable=false
                ivExpire2Minus.isEnabled=false
                ivExpire2Minus.isClickable=false
                etExpire2Days.isFocusable=false
                tvExpire2Time.isEnabled=false
                tvExpire2Time.isClickable=false
                if(getActivity()!=null) {
                    val drawable: Drawable? = activity?.getDrawable(R.drawable.ic_icon_watch_grey)
                    drawable?.setBounds(0, 0, 10, 10)
                    tvExpire2Time.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
                }
                // Grey images mark the secondary plus and minus buttons as inactive.
                ivExpire2Plus.setImageResource(R.drawable.ic_plus_time_grey)
                ivExpire2Minus.setImageResource(R.drawable.ic_minus_time_grey)
            }
        }
    }

    /**
     * Asks for confirmation and, when a network is available, starts a barcode and price sync for
     * itemId. Without a network, only a toast is shown.
     */
    fun openSyncDialog(){
        clearAllFocus()
        if(activity != null) {
            val m: MPUtils = MPUtils
            val mainAct = requireActivity()
            m.showCustomAlertDialog(
                mainAct,
                sharedViewModel.getLocalisedString("logout_confirm", getString(R.string.logout_confirm)),
                sharedViewModel.getLocalisedString("modify_item_alert_message", getString(R.string.modify_item_alert_message)),
                sharedViewModel.getLocalisedString("sync_now", getString(R.string.sync_now)),
                {
                    if (m.isNetworkAvailable()) {
                        syncRequested = false
                        showProgress(mainAct, MainActivity.ProgressType.SyncData)
                        if(itemId != null) {
                            // Runs only when the arguments supplied an itemId; the result comes
                            // back through syncError.
                            modifyViewModel.fetchSyncBarcodeAndPrice(itemId!!, false)
                        }
                    } else {
                        makeStatusToast(sharedViewModel.getLocalisedString("internet_connection", getString(R.string.internet_connection)), mainAct, false)
                    }
                }
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // SUCCESS closes the loader, login and API errors show the error toast, and any other
        // value is ignored.
        modifyViewModel.syncError.observe(viewLifecycleOwner) { syncError ->
            when (syncError) {
                SyncError.SUCCESS -> loader.dismiss()
                SyncError.LOGIN_ERROR, SyncError.API_ERROR -> showError()
                else -> {}
            }
        }
        // Tied to this fragment's view lifecycle. LiveData hands the latest item to a new observer,
        // so the form fills as soon as it is created.
        detailViewModel.item.observe(viewLifecycleOwner) { populateItem(this, it) }
        // Each field gets a length cap followed by a character filter: 50 characters for the
        // barcode and labels, 4 for the day counts.
        binding.etBarcode.filters = arrayOf(InputFilter.LengthFilter(50), AlphanumericInputFilter())
        binding.etExpire1Days.filters = arrayOf(InputFilter.LengthFilter(4), MrzCharacterFilter())
        binding.etExpire2Days.filters = arrayOf(InputFilter.LengthFilter(4), MrzCharacterFilter())
        binding.tvEndLabel.filters = arrayOf(InputFilter.LengthFilter(50), LettersAndSpaceFilter())
        binding.tvStartLabel.filters = arrayOf(InputFilter.LengthFilter(50), LettersAndSpaceFilter())
        barcodeTypeSelectMessage = sharedViewModel.getLocalisedString("barcode_type_select_message", getString(R.string.barcode_type_select_message))
        var itemNameOnScreenText: String = sharedViewModel.getLocalisedString("category_detail_modify_item_name", getString(R.string.category_detail_modify_item_name))
        // Adds a red " *" after the localised title; for a 9-character title the builder is 11
        // long, and only characters 9 to 11 are red.
        var spannableString = SpannableStringBuilder()
        spannableString.append(itemNameOnScreenText)
        spannableString.append(" *")
        spannableString.setSpan(ForegroundColorSpan(Color.RED), itemNameOnScreenText.length, spannableString.length, SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvItemNameTitle.text=spannableString
        var itemNameOnLabelOnScreenText: String = sharedViewModel.getLocalisedString("category_detail_modify_item_name_on_label", getString(R.string.category_detail_modify_item_name_on_label))
        var spannableString2 = SpannableStringBuilder()
        spannableString2.append(itemNameOnLabelOnScreenText)
        spannableString2.append(" *")
        spannableString2.setSpan(ForegroundColorSpan(Color.RED), itemNameOnLabelOnScreenText.length, spannableString2.length, SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvItemNameOnLabelTitle.text=spannableString2
        // Stays null when there are no arguments or no "itemId" key.
        arguments?.let { itemId = it.getString("itemId") }
        parentFragmentManager
        // Only the button that becomes checked acts: no expiry disables the primary time controls,
        // and with expiry enables them.
        binding.rbNoExpiry.setOnCheckedChangeListener { _, b -> if(b){ disableTimeFields() } }
        binding.rbWithExpiry.setOnCheckedChangeListener { _, b -> if(b){ enableTimeFields() } }
        binding.etStartLabel.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            // Typing a label clears the picked one, so only one of the pair holds text. The empty
            // check matters because onItemSelected clears this field, which fires this watcher
            // again with empty text.
            override fun afterTextChanged(s: Editable) {
                if (s.isNotEmpty()) {
                    binding.tvStartLabel.setText("")
                }
            }
        })
        binding.ivExpire2Plus.setOnClickListener{
            clearAllFocus()
            // Empty or non-numeric text counts as 0, so "abc" becomes "1".
            var currentDays = binding.etExpire2Days.text.toString().toIntOrNull() ?: 0
            binding.etExpire2Days.setText((currentDays + 1).toString())
        }
        binding.etEndLabel.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                if(s.isNotEmpty()) {
                    binding.tvEndLabel.setText("")
                }
            }
        })
        // The listener gets this fragment so it can work with the form.
        binding.etItemName.onFocusChangeListener = ModifyFocusListener(this)
        binding.ivExpire1Plus.setOnClickListener {
            clearAllFocus()
            var currentDays = binding.etExpire1Days.text.toString().toIntOrNull() ?: 0
            binding.etExpire1Days.setText((currentDays + 1).toString())
        }
        // Minus stops at 0, so the day count never goes below zero.
        binding.ivExpire1Minus.setOnClickListener {
            clearAllFocus()
            var currentDays = binding.etExpire1Days.text.toString().toIntOrNull() ?: 0
            if (currentDays > 0) {
                binding.etExpire1Days.setText((currentDays - 1).toString())
            }
        }
        binding.ivExpire2Minus.setOnClickListener {
            clearAllFocus()
            var currentDays = binding.etExpire2Days.text.toString().toIntOrNull() ?: 0
            if (currentDays > 0) {
                binding.etExpire2Days.setText((currentDays - 1).toString())
            }
        }
        // Any fragment already tagged "dialog" is removed in the same transaction, so only one
        // picker is open. The back stack entry lets Back close it.
        binding.tvBarcodeType.setOnClickListener {
            clearAllFocus()
            val newFragment: DialogFragment = MPDialogFragment(MPDialogFragment.DialogType.BarcodeType, null, barcodeTypeBuffer, this, null)
            val ft: FragmentTransaction = parentFragmentManager.beginTransaction()
            val prev: Fragment? = parentFragmentManager.findFragmentByTag("dialog")
            if (prev != null) {
                ft.remove(prev)
            }
            ft.addToBackStack(null)
            newFragment.show(ft, "dialog")
        }
        // Start and end label pickers; their picks arrive in onItemSelected.
        binding.tvStartLabel.setOnClickListener {
            clearAllFocus()
            showTimeDialog(preparedLabels, true)
        }
        binding.tvEndLabel.setOnClickListener {
            clearAllFocus()
            showTimeDialog(expiryLabels, false)
        }
        // Time pickers; true picks the primary time and false the secondary one.
        binding.tvExpire1Time.setOnClickListener {
            clearAllFocus()
            pickTime(true)
        }
        binding.tvExpire2Time.setOnClickListener {
            clearAllFocus()
            pickTime(false)
        }
        binding.btnSync.setOnClickListener { openSyncDialog() }
        binding.btnSave.setOnClickListener {saveItem()}
    }

    /**
     * Clears focus from every input so a pending edit ends before a dialog opens or the values are
     * read.
     */
    private fun clearAllFocus(){
        binding.etItemName.clearFocus()
        binding.etItemNameOnLabel.clearFocus()
        binding.tvStartLabel.clearFocus()
        binding.tvEndLabel.clearFocus()
        binding.etStartLabel.clearFocus()
        binding.etEndLabel.clearFocus()
        binding.etBarcode.clearFocus()
        binding.etPrice.clearFocus()
        binding.tvExpire1Time.clearFocus()
        binding.tvExpire2Time.clearFocus()
        binding.etExpire1Days.clearFocus()
        binding.etExpire2Days.clearFocus()
        binding.etProductCode.clearFocus()
    }

    /**
     * Greys and locks the primary expiry controls: the day field can be neither focused nor
     * clicked, and the watch icon and plus and minus images switch to grey.
     */
    private fun disableTimeFields(){
        android.util.Log.e("jis", "ItsCalled Disable")
        binding.ivExpire1Plus.isEnabled=false
        binding.ivExpire1Plus.isClickable=false
        binding.ivExpire1Minus.isEnabled=false
        binding.ivExpire1Minus.isClickable=false
        binding.etExpire1Days.isFocusable=false
        binding.etExpire1Days.isEnabled=false
        binding.etExpire1Days.isClickable=false
        binding.tvExpire1Time.isEnabled=false
        binding.tvExpire1Time.isClickable=false
        if(getActivity()!=null) {
            val drawable: Drawable? = activity?.getDrawable(R.drawable.ic_icon_watch_grey);
            drawable?.setBounds(0, 0, 10, 10)
            binding.tvExpire1Time.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
        }
        binding.ivExpire1Plus.setImageResource(R.drawable.ic_plus_time_grey)
        binding.ivExpire1Minus.setImageResource(R.drawable.ic_minus_time_grey)
    }

    /**
     * Reverses disableTimeFields and also sets isFocusableInTouchMode, so the day field can take
     * focus from a touch again.
     */
    private fun enableTimeFields(){
        android.util.Log.e("jis", "ItsCalled Enabled")
        binding.ivExpire1Plus.isEnabled=true
        binding.ivExpire1Plus.isClickable=true
        binding.ivExpire1Minus.isEnabled=true
        binding.ivExpire1Minus.isClickable=true
        binding.etExpire1Days.isEnabled=true
        binding.etExpire1Days.isClickable=true
        binding.etExpire1Days.isFocusable=true
        binding.etExpire1Days.isFocusableInTouchMode=true
        binding.tvExpire1Time.isEnabled=true
        binding.tvExpire1Time.isClickable=true
        if(getActivity()!=null) {
            val drawable: Drawable? = activity?.getDrawable(R.drawable.ic_icon_watch);
            drawable?.setBounds(0, 0, 10, 10)
            binding.tvExpire1Time.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
        }
        binding.ivExpire1Plus.setImageResource(R.drawable.ic_plus_time)
        binding.ivExpire1Minus.setImageResource(R.drawable.ic_minus_time)
    }

    /**
     * Toggles the primary controls and watch icon together, but leaves the day field focusable
     * either way and does not change the plus and minus images.
     */
    private fun setTimeFieldsEnabled(enabled: Boolean){
        binding.ivExpire1Plus.isEnabled=enabled
        binding.ivExpire1Minus.isEnabled=enabled
        binding.tvExpire1Time.isEnabled=enabled
        binding.tvExpire1Time.isClickable=enabled
        if (enabled) {
            if(getActivity()!=null) {
                val drawable: Drawable? = activity?.getDrawable(R.drawable.ic_icon_watch);
                drawable?.setBounds(0, 0, 10, 10)
                binding.tvExpire1Time.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
            }
        } else {
            if(getActivity()!=null) {
                val drawable: Drawable? = activity?.getDrawable(R.drawable.ic_icon_watch_grey);
                drawable?.setBounds(0, 0, 10, 10)
                binding.tvExpire1Time.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
            }
        }
        binding.etExpire1Days.isEnabled = enabled
        android.util.Log.e("jis", "ItsCalled Enabled:$enabled")
        binding.etExpire1Days.isClickable = enabled
        binding.etExpire1Days.isFocusable = true
        binding.etExpire1Days.isFocusableInTouchMode=true
    }

    /**
     * Enables the barcode field by default and disables and clears it only when the placeholder
     * message was picked.
     */
    fun updateBarcodeField(){
        binding.etBarcode.isEnabled=true
        if(selectedBarcodeType == barcodeTypeSelectMessage){
            binding.etBarcode.isEnabled=false
            binding.etBarcode.setText("")
        }
    }

    /**
     * true opens the StartTime dialog and false the End_Time dialog; both send their picks to
     * onItemSelected under the "dialog" tag.
     */
    fun showTimeDialog(list: List<String>, start: Boolean) {
        val newFragment: DialogFragment = if(start){
            MPDialogFragment(MPDialogFragment.DialogType.StartTime, null, list, this, null)
        }else{
            MPDialogFragment(MPDialogFragment.DialogType.End_Time, null, list, this, null)
        }
        val ft: FragmentTransaction = parentFragmentManager.beginTransaction()
        val prev: Fragment? = parentFragmentManager.findFragmentByTag("dialog")
        if (prev != null) {
            ft.remove(prev)
        }
        ft.addToBackStack(null)
        newFragment.show(ft, "dialog")
    }

    /**
     * Closes the loader and, if still attached, shows the localised error toast.
     */
    private fun showError(){
        loader.dismiss()
        if(activity != null) {
            makeStatusToast(sharedViewModel.getLocalisedString("error", getString(R.string.error)), requireActivity(), false)
        }
    }

    /**
     * Applies a dialog pick. Each label pick replaces the typed label, and a barcode type pick
     * also updates the barcode field and the tag that saveItem sends.
     */
    override fun onItemSelected(item: Any?, dialogType: MPDialogFragment.DialogType) {
        when (dialogType) {
            MPDialogFragment.DialogType.StartTime -> {
                binding.tvStartLabel.setText("" + item)
                binding.etStartLabel.setText("")
            }
            MPDialogFragment.DialogType.End_Time -> {
                binding.tvEndLabel.setText("" + item)
                binding.etEndLabel.setText("")
            }
            MPDialogFragment.DialogType.BarcodeType -> {
                // The barcode type dialog is expected to return the chosen name as a String.
                selectedBarcodeType= item as String
                updateBarcodeField()
                binding.tvBarcodeType.setText(selectedBarcodeType)
                // With no stored type of that name, the previous tag stays, and so does the id
                // that saveItem sends.
                val temp = barcodeTypes.filter { it.name != null }.firstOrNull { it.name == selectedBarcodeType } ?: return
                binding.tvBarcodeType.setTag(temp.id.toString())
            }
            else -> {}
        }
    }

    /**
     * Inflates the layout and connects sharedViewModel to it, tied to the view's lifecycle so
     * bindings stop with the view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        binding = SettingsBinding.inflate(inflater, container, false)
        binding.viewModel = sharedViewModel
        binding.lifecycleOwner = this.viewLifecycleOwner
        return binding.root
    }

    /**
     * Opens the number picker. onTimeSet writes the formatted text and stores hours and minutes as
     * plain numbers, so 1 and 5 become "1" and "5".
     */
    fun pickTime(isPrimary: Boolean) {
        if(activity != null) {
            MPUtils.showNumberPickerDialog(isPrimary, requireActivity(),
                sharedViewModel.getLocalisedString("category_detail_modify_select_time", getString(R.string.category_detail_modify_select_time)),
                sharedViewModel.getLocalisedString("set_time", getString(R.string.set_time)),
                object: MPUtils.TimeSetListener {
                    override fun onTimeSet(isPrimary: Boolean, timeFormatted: String, hours: Int, minutes: Int) {
                        if(isPrimary){
                            binding.tvExpire1Time.setText(timeFormatted)
                            expire1Hours = hours.toString()
                            expire1Mins = minutes.toString()
                        }else {
                            binding.tvExpire2Time.setText(timeFormatted)
                            expire2Hours = hours.toString()
                            expire2Mins = minutes.toString()
                        }
                    }
                }
            )
        }
    }
}
