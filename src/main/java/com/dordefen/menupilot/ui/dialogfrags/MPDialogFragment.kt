/*
 * Shows a titled single-choice list in a dialog that is three quarters of the screen width, for
 * one of several kinds of picker. The caller passes a DialogType, the items, an optional header
 * layout, a listener and the current choice. onCreateDialog removes the window title, and
 * onCreateView inflates the layout and sets the heading and header labels for that type.
 * onViewCreated then builds the OptionListAdapter and marks the current choice, and onResume sizes
 * the window. A tap reports the item and its DialogType to the listener and closes the dialog;
 * headings come from the activity-scoped SharedDataViewModel, with the bundled string resource
 * passed as the default.
 */
package com.dordefen.menupilot.ui.dialogfrags

import android.app.Dialog
import android.bluetooth.BluetoothDevice
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels

import app.databinding.SearchListBinding
import app.ui.listeners.OptionListAdapter

import com.dordefen.menupilot.R
import com.dordefen.menupilot.common.SharedDataViewModel
import com.dordefen.menupilot.data.model.entitymodel.Announcement
import com.dordefen.menupilot.data.model.entitymodel.BarcodeTypes
import com.dordefen.menupilot.data.model.entitymodel.Category
import com.dordefen.menupilot.data.model.entitymodel.LanguageItem
import com.dordefen.menupilot.data.model.entitymodel.PrepStage
import com.dordefen.menupilot.data.model.queryModel.QMLayoutWithPrinterMapping
import com.dordefen.menupilot.model.BluetoothDeviceViewModel

/**
 * The constructor values are held for the fragment's life. A non-null layoutResId is inflated into
 * the container above the list, and selectedItem is compared with the adapter's items to preselect
 * a row.
 */
class MPDialogFragment(
    private val dialogType: DialogType,
    private val layoutResId: Int?,
    private val data: List<Any>,
    private val dialogListener: DialogListener,
    private val selectedItem: Any?
) :
    DialogFragment() {

    /**
     * The form the fragment manager uses to restore the dialog after a rotation. The listener and
     * data are not kept, so onCreate closes the restored dialog.
     */
    constructor() : this(DialogType.LayoutSetting, null, emptyList(), object : DialogListener {
        // An empty listener gives the restored form the non-null listener its primary constructor
        // requires; any selection made through it goes nowhere.
        override fun onItemSelected(item: Any?, dialogType: DialogType) {}
    }, null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * The type picks the heading and whether the search field is hidden. It is also handed to
     * OptionListAdapter and sent back with each selection, so one listener can tell several
     * pickers apart.
     */
    enum class DialogType {
        LayoutSetting,
        PrepStages,
        StartTime,
        End_Time,
        BarcodeType,
        BluetoothDevices,
        LanguageSelection,
        Category,
        Sorting,
        DateFormat,
        CategoryItem,
        Announcement,
    }


    /**
     * Set in onCreateView, so it is only usable once the view exists; onViewCreated relies on that
     * order.
     */
    lateinit var binding: SearchListBinding

    /**
     * Built in onViewCreated, because it needs the view-time listener and the shared view model.
     */
    private lateinit var adapter: OptionListAdapter

    /**
     * activityViewModels returns the instance owned by the host activity, so this dialog sees the
     * same localisation data as the screen that opened it.
     */
    private val sharedViewModel: SharedDataViewModel by activityViewModels()

    // Sizes the dialog to 75% of the screen width, centered
    @Suppress("DEPRECATION")
    override fun onResume() {
        // On API 30 and above the usable width is the window bounds minus the left and right
        // system-bar insets. For example, bounds 1080 px wide with no side insets give 1080 * .75
        // = 810 px.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = requireActivity().windowManager.currentWindowMetrics
            val insets = windowMetrics.windowInsets
                .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
            val width = windowMetrics.bounds.width() - insets.left - insets.right
            val height = windowMetrics.bounds.height() - insets.bottom - insets.top
            val window = dialog!!.window
            if (window != null) {
                val width_ = (width * .75).toInt()
                window.setLayout(width_, WindowManager.LayoutParams.WRAP_CONTENT)
                window.setGravity(Gravity.CENTER)
            }
            // super.onResume runs after the window is sized, in both branches.
            super.onResume()
        } else {
            // Below API 30 the deprecated Display.getSize supplies the width instead, hence the
            // @Suppress. No insets are subtracted on this path.
            val dialog: Dialog? = dialog
            val window = dialog!!.window
            val size = Point()
            val d = window!!.windowManager.defaultDisplay
            d.getSize(size)
            val width = size.x
            val width_ = (width * .75).toInt()
            window.setLayout(width_, WindowManager.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.CENTER)
            super.onResume()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The search icon doubles as a close button, and tapping it sends nothing to the listener.
        binding.searchIcon.setOnClickListener { dismiss() }


        // On each tap the listener is told first and the dialog is closed after, so the caller
        // gets the item while this fragment is still attached.
        adapter = OptionListAdapter(dialogType, data, object : OptionListAdapter.OnItemActionListener {
            override fun onItemSelected(itemClicked: Any) {
                dialogListener.onItemSelected(
                    itemClicked,
                    dialogType
                ) // Call the listener to pass the selected item
                dialog?.dismiss() // Close the dialog after sending the data
            }

        }, sharedViewModel)

        binding.recyclerView.adapter = adapter
        // With no current choice, selectedPosition keeps the adapter's own value. Otherwise every
        // item is scanned, and a later match overwrites an earlier one. For example, items "A",
        // "B", "C" with selectedItem "B" give selectedPosition 1. Bluetooth rows are matched by
        // address, because the rows are BluetoothDeviceViewModel wrappers while selectedItem is a
        // BluetoothDevice. Item types not listed in the when are never marked.
        if (selectedItem != null)
            adapter.items.forEachIndexed { index, item ->
                when (item) {
                    is QMLayoutWithPrinterMapping -> if (selectedItem == item) adapter.selectedPosition =
                        index

                    is PrepStage -> if (selectedItem == item) adapter.selectedPosition =
                        index

                    is BluetoothDeviceViewModel -> if ((selectedItem as BluetoothDevice).address == item.address) adapter.selectedPosition =
                        index

                    is String -> if (selectedItem == item) adapter.selectedPosition =
                        index

                    is BarcodeTypes -> if (selectedItem == item) adapter.selectedPosition =
                        index

                    is LanguageItem -> if (selectedItem == item) adapter.selectedPosition =
                        index

                    is Category -> if (selectedItem == item) adapter.selectedPosition =
                        index

                    is Announcement -> if (selectedItem == item) adapter.selectedPosition =
                        index
                }
            }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // requestFeature must run before the window gets content, which is why it is done here
        // rather than after the view is built.
        dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The dialog already exists here because DialogFragment calls onCreateDialog before
        // onCreateView.
        dialog?.window?.setBackgroundDrawableResource(R.drawable.dialog_frag_background)
        val view = inflater.inflate(
            R.layout.fragment_dialog,
            container,
            false
        )

        // R.layout.fragment_dialog is bound as a SearchListBinding, so that layout must hold every
        // view this class reaches through binding.
        binding = SearchListBinding.bind(view)

        // emptyText serves as the dialog's heading. PrepStages uses a fixed English text rather
        // than a localised one, and StartTime and End_Time share one message. Six of the types
        // also hide the search field, leaving just the list.
        when (dialogType) {
            DialogType.PrepStages -> binding.emptyText.text = "Prep Stages"
            DialogType.LayoutSetting -> binding.emptyText.text = sharedViewModel.getLocalisedString(
                "category_detail_layout_settings",
                getString(R.string.category_detail_layout_settings)
            )

            DialogType.StartTime -> binding.emptyText.text =
                sharedViewModel.getLocalisedString(
                    "category_detail_modify_select_message",
                    getString(R.string.category_detail_modify_select_message)
                )

            DialogType.End_Time -> binding.emptyText.text =
                sharedViewModel.getLocalisedString(
                    "category_detail_modify_select_message",
                    getString(R.string.category_detail_modify_select_message)
                )

            DialogType.BarcodeType -> binding.emptyText.text =
                sharedViewModel.getLocalisedString(
                    "barcode_types",
                    getString(R.string.barcode_types)
                )

            DialogType.LanguageSelection -> {
                binding.emptyText.text = sharedViewModel.getLocalisedString(
                    "language_select",
                    getString(R.string.language_select)
                )
                binding.searchInput.visibility = View.GONE
            }

            DialogType.BluetoothDevices -> {
                binding.emptyText.text = sharedViewModel.getLocalisedString(
                    "utility_select_printer",
                    getString(R.string.utility_select_printer)
                )
            }

            DialogType.Category -> {
                binding.emptyText.text = sharedViewModel.getLocalisedString(
                    "add_batch_select_category",
                    getString(R.string.add_batch_select_category)
                )
                binding.searchInput.visibility = View.GONE
            }

            DialogType.Sorting -> {
                binding.emptyText.text = sharedViewModel.getLocalisedString(
                    "key_sort_by",
                    getString(R.string.key_sort_by)
                )
                binding.searchInput.visibility = View.GONE
            }

            DialogType.DateFormat -> {
                binding.emptyText.text = sharedViewModel.getLocalisedString(
                    "location_setting_select_date_format",
                    getString(R.string.location_setting_select_date_format)
                )
                binding.searchInput.visibility = View.GONE
            }

            DialogType.CategoryItem -> {
                binding.emptyText.text = sharedViewModel.getLocalisedString(
                    "batch_add_item_select_item",
                    getString(R.string.batch_add_item_select_item)
                )
                binding.searchInput.visibility = View.GONE
            }

            DialogType.Announcement -> {
                binding.emptyText.text = sharedViewModel.getLocalisedString(
                    "announcement_notifications",
                    getString(R.string.announcement_notifications)
                )
                binding.searchInput.visibility = View.GONE
            }

            else -> binding.emptyText.text = getString(R.string.app_name)
        }

        // The optional header sits in binding.container, which is cleared first so only one header
        // is ever attached.
        if (layoutResId != null) {

            binding.container.visibility = View.VISIBLE
            // Remove old view if exists
            binding.container.removeAllViews()
            // Passing the container as parent with attachToRoot false gives the header correct
            // layout params, and addView then attaches it.
            val dynamicView = inflater.inflate(layoutResId!!, container, false)
            binding.container.addView(dynamicView)
            // The LayoutSetting header must contain head_lbl_name, head_printer, head_dpi and
            // head_labeltype, because findViewById results are used without a null check.
            if (dialogType == DialogType.LayoutSetting) {
                dynamicView.findViewById<TextView>(R.id.head_lbl_name).text =
                    sharedViewModel.getLocalisedString(
                        "label_name",
                        getString(R.string.label_name)
                    )
                dynamicView.findViewById<TextView>(R.id.head_printer).text =
                    sharedViewModel.getLocalisedString(
                        "printer",
                        getString(R.string.printer)
                    )
                dynamicView.findViewById<TextView>(R.id.head_dpi).text =
                    sharedViewModel.getLocalisedString(
                        "printer_dpi",
                        getString(R.string.printer_dpi)
                    )
                dynamicView.findViewById<TextView>(R.id.head_labeltype).text =
                    sharedViewModel.getLocalisedString(
                        "label_type_channel",
                        getString(R.string.label_type_channel)
                    )
            }
            // The BluetoothDevices header reuses two of the same ids, here labelled as printer and
            // select.
            if (dialogType == DialogType.BluetoothDevices) {
                dynamicView.findViewById<TextView>(R.id.head_lbl_name).text =
                    sharedViewModel.getLocalisedString(
                        "printer",
                        getString(R.string.printer)
                    )
                dynamicView.findViewById<TextView>(R.id.head_labeltype).text =
                    sharedViewModel.getLocalisedString(
                        "select",
                        getString(R.string.select)
                    )

            }
        } else {
            // Without a header layout the container is removed from layout so it takes no space.
            binding.container.visibility = View.GONE
        }
        return binding.root
    }

    /**
     * item is the object that was tapped in the list, exactly as OptionListAdapter passes it.
     */
    interface DialogListener {
        fun onItemSelected(item: Any?, dialogType: DialogType)

    }
}
