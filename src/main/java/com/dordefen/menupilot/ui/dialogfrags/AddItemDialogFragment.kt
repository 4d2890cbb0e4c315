/*
 * Shows a form dialog for creating a new menu item, builds an Item from its fields on save, stores
 * it through ItemDetailModifyViewModel and reports the name and category id to the
 * OnResultListener given at construction. onCreateView inflates the binding, onViewCreated wires
 * filters, labels and listeners, and onResume sizes the window, so binding must exist before any
 * listener or helper touches it. The barcode-type, category and start and end message choosers
 * open as MPDialogFragment with this fragment as their DialogListener. Each choice returns through
 * onItemSelected, which fills fields and the selected* properties. Time pickers fill the hour and
 * minute fields that the save handler reads, and the start-delay checkbox switches the start count
 * and start time controls on or off.
 */
package com.dordefen.menupilot.ui.dialogfrags

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsets

import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels

import app.databinding.CategoryDetailModifyBinding2
import app.location.AlphanumericInputFilter
import app.location.LettersAndSpaceFilter
import app.location.MrzCharacterFilter

import com.dordefen.MPUtils
import com.dordefen.makeStatusToast
import com.dordefen.menupilot.R
import com.dordefen.menupilot.common.SharedDataViewModel
import com.dordefen.menupilot.data.model.entitymodel.BarcodeTypes
import com.dordefen.menupilot.data.model.entitymodel.Category
import com.dordefen.menupilot.data.model.entitymodel.Item
import app.ui.listeners.ItemFocusChangeListener
import app.ui.listeners.LiveDataObserver
import com.dordefen.menupilot.ui.itemDetail.ItemDetailModifyViewModel

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AddItemDialogFragment(val dialogListener: OnResultListener,val list: ArrayList<Category>?,val itemId:Int?) : Hilt_AddItemDialogFragment(),MPDialogFragment.DialogListener {

    /**
     * The form the fragment manager uses to restore the dialog after a rotation. The listener and
     * data are not kept, so onCreate closes the restored dialog.
     */
    constructor() : this(OnResultListener { _, _ -> }, null, null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    /**
     * Assigned in onCreateView; every handler and helper below reads it, so none may run before
     * the view is inflated.
     */
    lateinit var binding: CategoryDetailModifyBinding2
    /**
     * Null until a barcode type is chosen; refreshNameField compares it with
     * selectBarcodeTypeMessage, and a null never matches.
     */
    var selectedBarcodeType:String?=null
    /**
     * Both are set only by a category choice in onItemSelected; the id goes into the saved Item
     * and the listener call.
     */
    private var selectedCategoryName:String?=null
    private var selectedCategoryId:String?=null


    // region Properties
    private  var startHour: Int = DEFAULT_VALUE
    /**
     * The four time fields stay at DEFAULT_VALUE (0) unless pickTime fills them; see pickTime for
     * which picker writes which pair.
     */
    private  var startMinute: Int = DEFAULT_VALUE
    private  var endHour: Int = DEFAULT_VALUE
    private var endMinute: Int  = DEFAULT_VALUE


    /**
     * Scoped to this fragment; it fetches barcode types and inserts the new item.
     */
    val itemViewModel:ItemDetailModifyViewModel by viewModels()
    /**
     * Scoped to the activity, so it is shared with other fragments there; here it supplies
     * localised strings and is the layout's data-binding variable.
     */
    val sharedViewModel: SharedDataViewModel by activityViewModels()

    /**
     * Starts empty; the barcode-type chooser offers the names it holds when clicked, and
     * onItemSelected looks ids up in it.
     */
    var barcodeTypes= ArrayList<BarcodeTypes>()
    var itemList = mutableListOf<Any>()

    /**
     * Option lists for the start-side and end-side message choosers opened by showTimeOptions.
     */
    var startCategoryList: MutableList<String> = arrayListOf("Prepared", "Prep", "Prep Date", "Opened", "Made")
    var endCategoryList: MutableList<String> = arrayListOf("Discard By", "Enjoy By", "Best By", "Use By")
    /**
     * The placeholder choice; onCreateView replaces it with the localised text, and choosing it
     * disables and clears the barcode field.
     */
    var selectBarcodeTypeMessage = "Select Barcode Type"



    // endregion

    override fun onResume() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val mWindowMetrics = requireActivity().windowManager.currentWindowMetrics
            val insets = mWindowMetrics.windowInsets.getInsetsIgnoringVisibility(
                WindowInsets.Type.systemBars())
            // The usable area excludes system bars: bounds of 1080x2400 with insets of 80 at the
            // top and 120 at the bottom give 1080x2200, so the dialog becomes 918x1760.
            val width = mWindowMetrics.bounds.width() - insets.left - insets.right
            val height = mWindowMetrics.bounds.height() - insets.top - insets.bottom

            // Set dialog width to 85% and height to 80% of screen size
            dialog!!.window?.apply {
                setLayout((width * 0.85).toInt(), (height * 0.8).toInt())
                setGravity(Gravity.CENTER)
            }
        } else {

            // Older releases have no window metrics, so the display size is used and nothing is
            // subtracted for system bars.
            val window = dialog!!.window
            val size = Point()
            window!!.windowManager.defaultDisplay.getSize(size)
            window.setLayout((size.x * 0.85).toInt(), (size.y * 0.8).toInt())
            window.setGravity(Gravity.CENTER)
        }
        super.onResume()
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Taps outside the dialog do not close it.
        dialog?.setCanceledOnTouchOutside(false)
        // Each field gets a length cap (50 characters, or 4 for the two counts) plus a character
        // filter; the filters run in array order on each edit.
        binding.barcodeEdit.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(50), AlphanumericInputFilter())
        binding.startCountEdit.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(4), MrzCharacterFilter())
        binding.endCountEdit.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(4), MrzCharacterFilter())
        binding.defaultMessageEdit.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(50), LettersAndSpaceFilter())
        binding.defaultMessageHintEdit.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(50), LettersAndSpaceFilter())

        // Required field labels get a red asterisk
        val itemNameOnLabel = SpannableStringBuilder()
        itemNameOnLabel.append(sharedViewModel.getLocalisedString("category_detail_modify_item_name_on_label",getString(
            R.string.category_detail_modify_item_name_on_label)))
        // The span starts after the label text, so only " *" turns red: a 9-character label gives
        // a span from 9 to 11.
        val itemNameOnLabelStart = itemNameOnLabel.length
        itemNameOnLabel.append(" *")
        itemNameOnLabel.setSpan(ForegroundColorSpan(Color.RED), itemNameOnLabelStart, itemNameOnLabel.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.itemNameHeaderLabel.text=itemNameOnLabel

        val itemName = SpannableStringBuilder()
        itemName.append(sharedViewModel.getLocalisedString("category_detail_modify_item_name",getString(R.string.category_detail_modify_item_name)))
        val itemNameStart = itemName.length
        itemName.append(" *")
        itemName.setSpan(ForegroundColorSpan(Color.RED), itemNameStart, itemName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.itemNameLabel.text=itemName

        val selectCategory = SpannableStringBuilder()
        selectCategory.append(sharedViewModel.getLocalisedString("add_batch_select_category",getString(R.string.add_batch_select_category)))
        val selectCategoryStart = selectCategory.length
        selectCategory.append(" *")
        selectCategory.setSpan(ForegroundColorSpan(Color.RED), selectCategoryStart, selectCategory.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.selectCategoryLabel.text=selectCategory


        // Even if the result is posted before the observer at the end of this method is attached,
        // LiveData delivers its latest value to that observer once it becomes active.
        itemViewModel.getBarCodeDetail()
        // The start-side label opens the start options as a StartTime chooser, and the next label
        // opens the end options as End_Time; choices come back in onItemSelected.
        binding.startDayHoursMinsLabel.setOnClickListener {
            showTimeOptions(startCategoryList, true)
        }
        binding.startTimeLabel.setOnClickListener {
            showTimeOptions(endCategoryList, false)
        }
        binding.barcodeTypeEdit.setOnClickListener {
                // Types whose name is null are left out of the options.
                val  optionList = barcodeTypes.mapNotNull { it.name }
                MPDialogFragment(MPDialogFragment.DialogType.BarcodeType, null,
                    optionList,this,null)
                    .show(childFragmentManager,"dialog")
        }
        // The item name, as focus leaves or reaches its field, becomes the name on the label.
        binding.itemNameEdit.onFocusChangeListener = ItemFocusChangeListener(this)
        binding.itemNameOnLabelEdit.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                if(binding.startCountEdit.text.toString().isBlank() || binding.startCountEdit.text.toString().isEmpty()){
                    binding.defaultMessageEdit.isChecked=false
                }
            }
        }

        // Ticks defaultMessageEdit only when the name on label contains the item name, for example
        // "Chicken Soup 1L" with item name "Chicken Soup". An empty item name is contained in any
        // text, so it also ticks. Otherwise focus ends on the item name field, passing through the
        // name-on-label field when that one is empty.
        binding.defaultMessageHintEdit.setOnClickListener {
            if(binding.itemNameOnLabelEdit.text.toString().isNotEmpty()){
                if(binding.itemNameOnLabelEdit.text.toString().contains(binding.itemNameEdit.text.toString()))
                    binding.defaultMessageEdit.isChecked=true
                else
                    binding.itemNameEdit.requestFocus()
            }else{
                binding.itemNameOnLabelEdit.requestFocus()
                binding.itemNameEdit.requestFocus()
            }
        }
        // While defaultCheckBox is ticked, the hint field stops taking touch focus and its text is
        // copied into defaultMessageEdit; once unticked, the hint field takes touch focus again.
        binding.defaultMessageEdit.setOnClickListener {
            if(binding.defaultCheckBox.isChecked){
                binding.defaultMessageHintEdit.isFocusableInTouchMode=false
                binding.defaultMessageEdit.text=binding.defaultMessageHintEdit.text.toString()
            }else{
                binding.defaultMessageHintEdit.isFocusableInTouchMode=true
            }
        }
        binding.startHoursMinsEdit.setOnClickListener {
            pickTime(true)
        }
        binding.hoursMinsEdit.setOnClickListener {
            pickTime(false)
        }
        // The two watchers clear each other's check: emptying the text of either view unticks the
        // other.
        binding.customiseEdit.addTextChangedListener{ text ->
            if(text.isNullOrEmpty()) binding.customiseMessageEdit.isChecked=false
        }
        binding.customiseMessageEdit.addTextChangedListener{ text ->
            if(text.isNullOrEmpty()) binding.customiseEdit.isChecked=false
        }

        // The listener fires only on later changes, so the initial state is applied once below.
        binding.startTimeDelayCheckBox.setOnCheckedChangeListener { _, isChecked ->
                // Handle checkbox state change
               if (isChecked) enableTimeInputs() else disableTimeInputs()
        }
        binding.defaultCheckBox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // When checked, the start fields are filled from the end-side fields:
                // endCountEdit, itemNameEdit and hoursMinsEdit.
                binding.startCountEdit.text= binding.endCountEdit.text
                binding.itemNameOnLabelEdit.text= binding.itemNameEdit.text
                binding.startHoursMinsEdit.text= binding.hoursMinsEdit.text

            }
        }

        // Applies the checkbox's current state, because setting the listener above does not fire
        // it.
        if ( binding.startTimeDelayCheckBox.isChecked) enableTimeInputs() else disableTimeInputs()


        // An empty field becomes 1, otherwise one is added, so "7" becomes "8".
        binding.increaseStartButton.setOnClickListener {
            val fieldValue = binding.startCountEdit.text.toString()
            if (fieldValue.isNotEmpty()) {
                val currentValue = fieldValue.toInt()
                binding.startCountEdit.setText("${currentValue + 1}")
            } else {
                binding.startCountEdit.setText("1")
            }
        }

        // Never goes below 0: at "0" the tap does nothing. An empty field becomes 1, not 0, as
        // with the increase button.
        binding.decreaseStartButton.setOnClickListener {
            val startDate = binding.startCountEdit.text.toString()
            if (startDate.isNotEmpty()) {
                val currentValue = startDate.toInt()
                val decreasedValue = currentValue - 1
                if (decreasedValue < 0) {
                    return@setOnClickListener
                } else {
                    binding.startCountEdit.setText("$decreasedValue")
                }

            } else {
                binding.startCountEdit.setText("1")
            }
        }
        // Same rule for the end count: 0 is the floor and an empty field becomes 1.
        binding.decreaseEndButton.setOnClickListener {
            val endDate = binding.endCountEdit.text.toString()
            if (endDate.isNotEmpty()) {
                val currentValue = endDate.toInt()
                val decreasedValue = currentValue - 1
                if (decreasedValue < 0) {
                    return@setOnClickListener
                } else {
                    binding.endCountEdit.setText("$decreasedValue")
                }

            } else {
                binding.endCountEdit.setText("1")

            }
        }

        // An empty field becomes 1, otherwise the value goes up by one.
        binding.increaseEndButton.setOnClickListener {
            val endDate = binding.endCountEdit.text.toString()
            if (endDate.isNotEmpty()) {
                val currentValue = endDate.toInt()
                    binding.endCountEdit.setText((currentValue + 1).toString())

            } else {
                    binding.endCountEdit.setText("1")
            }
        }
        // A null category list gives an empty chooser; the chosen Category comes back through
        // onItemSelected.
        binding.batchCategoryEdit.setOnClickListener {
            MPDialogFragment(MPDialogFragment.DialogType.Category, null,
                list.orEmpty(),this,null)
                .show(childFragmentManager,"dialog")

        }

        binding.saveButton.setOnClickListener {
            // Names are read as typed, with no trimming, so text of spaces alone passes the
            // emptiness checks below.
            val itemName = binding.itemNameEdit.text.toString()
            val nameOnLabel = binding.itemNameOnLabelEdit.text.toString()
            // Required in this order: category, item name, name on label. Only the first missing
            // one is told, and nothing is saved.
            val missing = when {
                binding.batchCategoryEdit.text.isNullOrEmpty() -> "please_enter_category" to R.string.please_enter_category
                itemName.isEmpty() -> "please_enter_item_name" to R.string.please_enter_item_name
                nameOnLabel.isEmpty() -> "please_enter_item_name_on_label" to R.string.please_enter_item_name_on_label
                else -> null
            }
            if (missing != null) {
                // The toast shows only while the fragment is attached to an activity; the save
                // stops in either case.
                activity?.let { makeStatusToast(sharedViewModel.getLocalisedString(missing.first, getString(missing.second)), it, false) }
                return@setOnClickListener
            }
            // Positional, in Item's column order. The start side's time is held in endHour and
            // endMinute (see pickTime). Columns this form has no field for are left blank.
            val item = Item("LOCAL${System.currentTimeMillis()}", itemName, selectedCategoryId, nameOnLabel, "",
                binding.defaultMessageHintEdit.text.toString(), binding.startCountEdit.text.toString().toIntOrNull() ?: 0, endHour, endMinute,
                binding.defaultMessageEdit.text.toString(), binding.endCountEdit.text.toString().toIntOrNull() ?: 0, startHour, startMinute,
                binding.eodHintEdit.text.toString(), binding.barcodeEdit.text.toString(), binding.priceEdit.text.toString(), "", "", 0, 0, 0,
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                1, false, false, "", "", false, System.currentTimeMillis().toString(), itemViewModel.currentUser, "", "", "", "", false, 1,
                selectedCategoryName, null, false, "", "", false, "", "", "", "", "", "", "", "", "",
                nameOnLabel, binding.barcodeTypeEdit.tag?.toString()?.toInt() ?: 0, "", "", 0, 0, 0, true, false, false,
                "", "", "", "", "", "", "", "", "", "", "", "")
            // Stored before the listener is told and the dialog closes.
            itemViewModel.insertItemDetails(listOf(item))
            // A null category id is passed to the listener as an empty string.
            dialogListener.onResult(itemName, selectedCategoryId ?: "")
            dialog?.dismiss()
        }

        // Tied to the view lifecycle, so the observer is removed when the dialog's view is
        // destroyed.
        itemViewModel.barcodeTypes.observe(viewLifecycleOwner, LiveDataObserver(this, 0))
    }

    @SuppressLint("ResourceType")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)
        // requestFeature must run before the window gets content, and the dialog returned by super
        // has none yet, so the title bar is dropped here.
        dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)

        return dialog
    }

    companion object {
        /**
         * Zero, the time each side keeps when its picker is never used.
         */
        const val DEFAULT_VALUE = 0
    }

    /**
     * Greys out the start side: the plus and minus buttons and the start time field stop
     * responding and switch to grey icons, and the count field can no longer take focus.
     */
    private fun disableTimeInputs() {
        binding.increaseStartButton.isEnabled=false
        binding.increaseStartButton.isClickable=false
        binding.decreaseStartButton.isEnabled=false
        binding.decreaseStartButton.isClickable=false
        binding.startCountEdit.isFocusable=false
        binding.startHoursMinsEdit.isEnabled=false
        binding.startHoursMinsEdit.isClickable=false
        val drawable: Drawable? = activity?.getDrawable(R.drawable.ic_icon_watch_grey)
        drawable?.setBounds(0, 0, 10,10) // Set width/height
        binding.startHoursMinsEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
        binding.increaseStartButton.setImageResource(R.drawable.ic_plus_time_grey)
        binding.decreaseStartButton.setImageResource(R.drawable.ic_minus_time_grey)

    }

     /**
      * Reverses disableTimeInputs: the coloured icons come back and the count field can take focus
      * by touch again.
      */
     private fun enableTimeInputs() {
        binding.increaseStartButton.isEnabled=true
        binding.increaseStartButton.isClickable=true
        binding.decreaseStartButton.isEnabled=true
        binding.decreaseStartButton.isClickable=true
        binding.startCountEdit.isEnabled=true
        binding.startCountEdit.isFocusable=true
        binding.startCountEdit.isFocusableInTouchMode=true
        binding.startHoursMinsEdit.isEnabled=true
        binding.startHoursMinsEdit.isClickable=true
        val drawable: Drawable? = activity?.getDrawable(R.drawable.ic_icon_watch)
        drawable?.setBounds(0, 0, 10,10) // Set width/height
        binding.startHoursMinsEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
        binding.increaseStartButton.setImageResource(R.drawable.ic_plus_time)
        binding.increaseStartButton.setImageResource(R.drawable.ic_plus_time)
        binding.decreaseStartButton.setImageResource(R.drawable.ic_minus_time)
    }

    /**
     * dialogType true opens a StartTime chooser and false an End_Time one. Unlike the barcode and
     * category choosers, this one goes through parentFragmentManager: it first removes any
     * fragment tagged "dialog" there, then is added to the back stack.
     */
    fun showTimeOptions(list:MutableList<String>, dialogType: Boolean) {
        val dialogFragment = MPDialogFragment(
            if (dialogType) MPDialogFragment.DialogType.StartTime else MPDialogFragment.DialogType.End_Time
            ,null,list,this,null)
        val ft = parentFragmentManager.beginTransaction()

        // Remove any existing dialog with the same tag
        val prev = parentFragmentManager.findFragmentByTag("dialog")
        prev?.let { ft.remove(it) }

        ft.addToBackStack(null)
        dialogFragment.show(ft, "dialog")
    }
    /**
     * The picker callback reports which side was set. The start side's time goes into endHour and
     * endMinute and the end side's into startHour and startMinute, which is the order the save
     * handler passes them in.
     */
    fun pickTime(dialogType: Boolean) {

        // Nothing opens while the fragment is detached from its activity.
        activity?.let {
            MPUtils.instance.showNumberPickerDialog(dialogType,it, sharedViewModel.getLocalisedString("category_detail_modify_select_time",getString(
            R.string.category_detail_modify_select_time)) ,
                sharedViewModel.getLocalisedString("set_time",getString(
                    R.string.set_time))
            ) { isStartTimeSet, timeFormatted, hour, minute ->
                if (isStartTimeSet) {
                    binding.startHoursMinsEdit.setText(timeFormatted)
                    endHour = hour
                    endMinute = minute
                } else{
                    binding.hoursMinsEdit.setText(timeFormatted)
                    startHour=hour
                    startMinute=minute
                }
            }
        }
    }

    /**
     * Runs on each barcode-type choice: any real type enables the barcode field, while the
     * placeholder, matched ignoring case, disables it and wipes what was typed.
     */
    fun refreshNameField() {
        binding.barcodeEdit.isEnabled=true
        if(selectedBarcodeType.equals(selectBarcodeTypeMessage,true)){
            binding.barcodeEdit.isEnabled=false
            binding.barcodeEdit.setText("")

        }
    }


    override fun onItemSelected(selectedItem: Any?, dialogType: MPDialogFragment.DialogType) {
        when (dialogType) {
            MPDialogFragment.DialogType.BarcodeType -> {
                // The tag holds the id as text, and the save handler turns it back into an Int,
                // using 0 when no tag was ever set. The loop stops at the first type with a
                // matching name; if none matches, the tag keeps its earlier value.
                selectedBarcodeType=selectedItem as String
                refreshNameField()
                binding.barcodeTypeEdit.setText(selectedBarcodeType)
                barcodeTypes.forEach {
                    if(it.name!=null){
                        if(it.name==selectedBarcodeType){
                            binding.barcodeTypeEdit.tag=it.id.toString()
                            return
                        }
                    }
                }

            }
            // A start choice goes to the hint field and an end choice to defaultMessageEdit. Each
            // also clears its customise field, which unticks the paired view through the watchers
            // in onViewCreated.
            MPDialogFragment.DialogType.StartTime ->{
                binding.defaultMessageHintEdit.setText("$selectedItem")
                binding.customiseEdit.setText("")

            }
            MPDialogFragment.DialogType.End_Time ->{
                binding.defaultMessageEdit.setText("$selectedItem")
                binding.customiseMessageEdit.setText("")

            }

            MPDialogFragment.DialogType.Category -> {
                val category= selectedItem as Category
                binding.batchCategoryEdit.setText(category.name)
                // A null category name is stored as an empty string.
                selectedCategoryName= category.name ?: ""
                selectedCategoryId= category.id

            }

            else-> {}
        }

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.window?.setBackgroundDrawableResource(R.drawable.dialog_frag_background)
        binding = CategoryDetailModifyBinding2.inflate(inflater, container, false)

        binding.setViewModel(sharedViewModel)
        binding.lifecycleOwner = viewLifecycleOwner

        // The placeholder is localised here, before any barcode choice can be compared with it in
        // refreshNameField.
        selectBarcodeTypeMessage=sharedViewModel.getLocalisedString("barcode_type_select_message",getString(R.string.barcode_type_select_message))




        return binding.root
    }
    /**
     * Declared as a fun interface so callers, including the no-argument constructor, can pass a
     * lambda; name is the saved item name and itemCategory is the category id or an empty string.
     */
    fun interface OnResultListener {
        fun onResult(name: String,itemCategory:String)
    }
}
