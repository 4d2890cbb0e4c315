package com.dordefen.menupilot.ui.dialogfrags

import android.app.Dialog
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsets
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import app.core.PrefsStore
import app.databinding.SettingsFormBinding
import app.ui.adapter.LanguageDropDownAdapter
import app.ui.listeners.CategoryNameClickListener
import app.ui.listeners.EmptyItemClickListener
import app.ui.listeners.TileSizeLargeListener
import app.ui.listeners.TileSizeRegularListener
import app.ui.listeners.TileSizeSmallListener
import app.ui.listeners.TimeFormatClickListener
import app.ui.listeners.AlignmentCheckListener
import app.ui.listeners.ToggleCheckListener
import com.dordefen.TILE_SIZE
import com.dordefen.capitalizeFirst
import com.dordefen.menupilot.MainActivity
import com.dordefen.menupilot.R
import com.dordefen.menupilot.common.SharedDataViewModel
import com.dordefen.menupilot.data.model.entitymodel.LanguageItem
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.jvm.internal.Ref

/**
 * Settings dialog for tile size, alignment, language, and date and time formats. Choices reach the
 * listener only when save is pressed.
 */
@AndroidEntryPoint
class DisplaySettingsFragment(
    val dialogListener: SettingsListener,
    private val languages: List<LanguageItem>?
) : Hilt_DisplaySettingsFragment(), MPDialogFragment.DialogListener,
    LanguageDropDownAdapter.OnLanguageSelectedListener {

    /**
     * The form the fragment manager uses to restore the dialog after a rotation. The listener and
     * data are not kept, so onCreate closes the restored dialog.
     */
    constructor() : this(object : SettingsListener {
        override fun onSettingsChanged(tileSize: TILE_SIZE, alignment: String, selectedLanguage: Any?, selectedDateFormat: String, selectedTimeFormat: String) {}
    }, null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    private val sharedViewModel: SharedDataViewModel by activityViewModels()

    lateinit var binding: SettingsFormBinding
    lateinit var value: TILE_SIZE
    lateinit var menuVisible: String
    @Inject
    lateinit var sharedPreferences: PrefsStore

    var selectedLanguage: LanguageItem? = null

    private var filteredLanguages: List<LanguageItem>? = null

    // Time Format options
    private val timeFormats = arrayListOf(
        "12hrs",        // hh:mm a
        "24hrs"         // HH:mm
    )

    // Date Format options
    private val dateFormats = arrayListOf(
        "MM/dd/yy",             // 12/24/24
        "MM/dd/yyyy",           // 12/24/2024
        "dd/MM/yyyy",           // 24/12/2024
        "dd.MM.yyyy",           // 24.12.2024
        "MMM-dd-yyyy",          //Dec-24-2024
        "dd/MM/yy",             // 24/12/24 (Common in Europe)
    )

    var selectedDateFormat: String = "" // Default date format
    var selectedTimeFormat: String = "" // Default time format


    interface SettingsListener {
        fun onSettingsChanged(
            tileSize: TILE_SIZE,
            alignment: String,
            selectedLanguage: Any?,
            selectedDateFormat: String,
            selectedTimeFormat: String
        )
    }


    companion object {

        const val DEFAULT_INT = 0
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)  // Hide title

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Set background drawable
        dialog?.window?.setBackgroundDrawableResource(R.drawable.dialog_frag_background)

        // Initialize binding
        binding = SettingsFormBinding.inflate(inflater, container, false)

        // Set ViewModel and Lifecycle
        binding.viewModel = sharedViewModel
        binding.lifecycleOwner = viewLifecycleOwner

        // Return binding root
        return binding.root
    }


    override fun onResume() {


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { // Check for API level 30 and above

            val windowMetrics = requireActivity().windowManager.currentWindowMetrics
            val insets = windowMetrics.windowInsets
                .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())

            // For example, a usable area of 1920 x 1080 gives a 1536 x 907 px window (80% and 84%,
            // truncated).
            val width = windowMetrics.bounds.width() - insets.left - insets.right
            val height = windowMetrics.bounds.height() - insets.top - insets.bottom

            val dialogWindow = dialog!!.window
            dialogWindow?.apply {
                val widthPercentage = 0.8
                val heightPercentage = 0.84
                setLayout(
                    (width * widthPercentage).toInt(),
                    (height * heightPercentage).toInt()
                )
                setGravity(Gravity.CENTER) // Center dialog
            }
            super.onResume()
        } else { // For devices with API level lower than 30
            val dialogWindow = dialog!!.window
            val size = Point()
            // Older devices size from defaultDisplay without subtracting insets, and use smaller
            // fractions, 65% by 75%.
            dialogWindow!!.windowManager.defaultDisplay.getSize(size)

            val widthPercentage = 0.65
            val heightPercentage = 0.75

            dialogWindow.apply {
                setLayout(
                    (size.x * widthPercentage).toInt(),
                    // For API 29 and below, use a percentage of the screen height
                    (size.y * heightPercentage).toInt()
                )
                setGravity(Gravity.CENTER) // Center dialog
            }
            super.onResume()
        }


        // Set up AutoCompleteTextViews with right-aligned string array adapters for time format and date format
        val timeFormatAdapter = ArrayAdapter(
            requireContext(),
            R.layout.spinner_right_aligned,
            R.id.tv_cat_name,
            timeFormats
        )
        // All three adapters are rebuilt and reattached on every resume.
        binding.dropdownOne.setAdapter(timeFormatAdapter)

        // A null languages list gives the adapter an empty list.
        val languageAdapter = LanguageDropDownAdapter(
            requireContext(),
            languages?.sortedWith(LanguageNameComparator()) ?: emptyList(), // Use the comparator to sort languages
            this
        )

        binding.dropdownTwo.setAdapter(languageAdapter)

        val dateFormatAdapter = ArrayAdapter(
            requireContext(),
            R.layout.spinner_right_aligned,
            R.id.tv_cat_name,
            dateFormats
        )
        binding.dropdownThree.setAdapter(dateFormatAdapter)
    }

    override fun onItemSelected(value: Any?, dialogType: MPDialogFragment.DialogType) {
        when (dialogType) {
            MPDialogFragment.DialogType.LanguageSelection -> {
                // The cast throws for any non-null value that is not a LanguageItem. Null clears
                // the selection.
                selectedLanguage = value as LanguageItem?
                binding.dropdownTwo.setText(selectedLanguage?.name) // Adjust text based on item
            }

            MPDialogFragment.DialogType.DateFormat -> {
                // A null value becomes the text "null" here.
                selectedDateFormat = value.toString()
                binding.dropdownThree.setText(selectedDateFormat)
            }

            else -> {
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Falls back to REGULAR while the shared tile size has no value.
        value = sharedViewModel.tileSize.value ?: TILE_SIZE.REGULAR // Get the tile size from shared data or default to REGULAR

        menuVisible = sharedPreferences.getString("align", "")

        // Retrieve user-configured language preferences
        val languageId = sharedPreferences.getLanguageCode() as Int

        // Throws if languages is null. Only entries whose appLanguageId matches the stored code
        // are kept, and the first one is shown further down.
        filteredLanguages = languages!!.filter { it.appLanguageId == languageId }

        // Retrieve user-configured date and time formats
        selectedDateFormat = sharedPreferences.getString("selected_date_format", "")
        selectedTimeFormat = sharedPreferences.getString("selected_time_format", "")


        // A mutable holder shared by the tile-size listeners and the save click. Save reads
        // element when clicked, not when this method runs.
        val newTileSize = Ref.ObjectRef<TILE_SIZE>()
        newTileSize.element = value


        binding.rowOne.nameText.text =
            sharedViewModel.getLocalisedString("sample_item", getString(R.string.sample_item))
        binding.rowTwo.nameText.text =
            sharedViewModel.getLocalisedString("sample_item", getString(R.string.sample_item))
        binding.rowThree.nameText.text =
            sharedViewModel.getLocalisedString("sample_item", getString(R.string.sample_item))

        // Setting saved preference or default values to the dropdowns
        if (selectedDateFormat.isNotEmpty()) {
            binding.dropdownThree.setText(selectedDateFormat)
        }

        if (selectedTimeFormat.isNotEmpty()) {
            // Check whether the selectedTimeFormat is a 12-hour or 24-hour pattern and set the appropriate text
            if (selectedTimeFormat.contains("hh:mm a", ignoreCase = false)) {
                binding.dropdownOne.setText(getString(R.string._12hrs))
            } else if (selectedTimeFormat.contains("HH:mm", ignoreCase = false)) {
                binding.dropdownOne.setText(getString(R.string._24hrs))
            }
        }

        // These states are set before the tile-size listeners are attached below, so they fire no
        // callbacks and the holder keeps value.
        if (value == TILE_SIZE.SMALL) {
            binding.checkFive.isChecked = true
            binding.checkThree.isChecked = false
            binding.checkOne.isChecked = false
        } else if (value == TILE_SIZE.REGULAR) {
            binding.checkThree.isChecked = true
            binding.checkFive.isChecked = false
            binding.checkOne.isChecked = false
        } else if (value == TILE_SIZE.LARGE) {
            binding.checkOne.isChecked = true
            binding.checkFive.isChecked = false
            binding.checkThree.isChecked = false
        }

        binding.iconView.setOnClickListener {
            dismiss()
        }

        // Reports the holder's current tile size and the stored alignment. selectedLanguage stays
        // null unless a language was picked.
        binding.saveButton.setOnClickListener { it1 ->
            dialogListener.onSettingsChanged(
                newTileSize.element,
                menuVisible.toString(),
                selectedLanguage,
                selectedDateFormat,
                selectedTimeFormat
            ) // Pass the selected time format
            // The flag is left on the main screen's current back stack entry's saved state; with
            // no entry nothing is set. The dialog's own views hold no NavController.
            (requireActivity() as MainActivity).navController.currentBackStackEntry?.savedStateHandle?.set(
                "language_changed",
                true
            );
            dismiss()
        }

        // Only a checked regular box overrides the holder here. Small and large keep the value
        // copied above.
        if (binding.checkThree.isChecked) newTileSize.element = TILE_SIZE.REGULAR

        binding.checkFive.setOnCheckedChangeListener(TileSizeSmallListener(this, newTileSize))

        binding.checkThree.setOnCheckedChangeListener(TileSizeRegularListener(this, newTileSize))

        binding.checkOne.setOnCheckedChangeListener(TileSizeLargeListener(this, newTileSize))

        binding.checkFour.setOnCheckedChangeListener(ToggleCheckListener(this, 0))

        binding.checkTwo.setOnCheckedChangeListener(AlignmentCheckListener(this))


        // Set the radio button states based on the retrieved preference
        if (menuVisible == "LEFT") {
            binding.checkTwo.isChecked = true // Check for left alignment
            binding.checkFour.isChecked = false // Uncheck for right alignment
        }
        if (menuVisible == "RIGHT") {
            binding.checkFour.isChecked = true // Check for right alignment
            binding.checkTwo.isChecked = false // Uncheck for left alignment
        }


        binding.dropdownOne.setOnItemClickListener(TimeFormatClickListener(this))
        // Refresh the first dropdown's adapter when clicked
        binding.dropdownOne.setOnClickListener {
            (binding.dropdownOne.adapter as? ArrayAdapter<*>)?.notifyDataSetChanged()
        }

        binding.valueInputLayout.setOnClickListener {
        }

        // Show the saved language in the second dropdown
        if (filteredLanguages?.isNotEmpty() == true) {
            binding.dropdownTwo.setText(filteredLanguages?.get(0)?.name.toString().capitalizeFirst())
        }

        binding.nameInputLayout.setOnClickListener {
        }

        binding.dropdownTwo.setOnItemClickListener(EmptyItemClickListener)

        binding.dropdownThree.setOnItemClickListener(CategoryNameClickListener(this))

    }


    override fun onLanguageSelected(language: LanguageItem) {
        selectedLanguage = language
        binding.dropdownTwo.setText(selectedLanguage?.name?.capitalizeFirst())
    }

    class LanguageNameComparator : Comparator<LanguageItem> {
        override fun compare(o1: LanguageItem, o2: LanguageItem): Int {
            // compareValues puts a null name before any non-null one. Other names follow their
            // natural order.
            return compareValues(o1.name, o2.name)
        }
    }
}
