/*
 * Shows a dialog where the user names a new category and picks its colour, either from preset
 * swatch cards or from hue, saturation and lightness seek bars, with a sample item previewing
 * both. The binding is inflated in onCreateView. onViewCreated then fills the labels, loads the
 * user profile, primes the seek bars and wires the click handlers. Every swatch click and every
 * bar move writes the chosen colour into colorHex and into the sample's left image. The save
 * button calls saveCategory, which builds a Category from the trimmed name, colorHex, the profile
 * and the language, inserts it through MainViewModel off the main thread, and reports the result
 * on the main thread.
 */
package com.dordefen.menupilot.ui.dialogfrags

import android.app.Dialog
import android.graphics.Color
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import app.ui.listeners.CategoryNameWatcher
import app.ui.listeners.CategorySelectRunnable
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsets
import android.widget.SeekBar

import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels

import com.dordefen.MPUtils
import com.dordefen.capitalizeFirst
import com.dordefen.makeStatusToast
import com.dordefen.menupilot.R
import com.dordefen.menupilot.api.Status
import com.dordefen.menupilot.common.SharedDataViewModel
import com.dordefen.menupilot.data.model.entitymodel.Category
import com.dordefen.menupilot.model.ColorModel
import com.dordefen.menupilot.model.UserProfile
import com.dordefen.menupilot.util.colorpicker.HueSeekBar
import com.dordefen.menupilot.util.colorpicker.LightnessSeekBar
import com.dordefen.menupilot.util.colorpicker.SaturationSeekBar
import com.dordefen.menupilot.viewmodel.MainViewModel

import colorkit.HslColor
import app.databinding.ColorPickerBaseBinding
import app.core.PrefsStore

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The fragment is its own seek bar listener, so all three colour bars share onProgressChanged and
 * onStopTrackingTouch.
 */
@AndroidEntryPoint
class AddCategorySubDialogFragment(val onNewCategoryListener: OnNewCategoryListener) :
    Hilt_AddCategorySubDialogFragment(), SeekBar.OnSeekBarChangeListener {

    /**
     * The form the fragment manager uses to restore the dialog after a rotation. The listener and
     * data are not kept, so onCreate closes the restored dialog.
     */
    constructor() : this(object : OnNewCategoryListener {
        override fun onCategoryAdded(category: Category) {}
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The check looks only at the bundle, so any recreation that carries saved state closes
        // the dialog, not just a rotation. dismissAllowingStateLoss lets the close go through even
        // if the fragment's state has already been saved.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    /**
     * Set only in onCreateView. Every handler and saveCategory read it, so none of them may run
     * before the view is created.
     */
    lateinit var binding: ColorPickerBaseBinding
    @Inject
    lateinit var sharedPref: PrefsStore
    /**
     * Filled from sharedPref in onViewCreated. saveCategory reads its username as the new
     * category's owner.
     */
    lateinit var userProfile: UserProfile
    var colorModels = ArrayList<ColorModel>()
    /**
     * Working colour for the seek bars. onProgressChanged changes one HSL component at a time, and
     * the preview and the lightness and saturation bars are redrawn from it.
     */
    val selectedColor = HslColor(0f, 100f, 50f)
    @JvmField var isFirstLoad = true
    /**
     * Scoped to this fragment, so it goes away with the dialog. saveCategory uses it for the
     * insert.
     */
    val mainViewModel: MainViewModel by viewModels()
    /**
     * Hex text of the colour that will be saved: '#' plus six upper-case digits, with alpha masked
     * off. For example, 0xFF3A7BD5 becomes "#3A7BD5". The last swatch click, bar move or reset
     * wins.
     */
    @JvmField var colorHex = ""
    /**
     * Scoped to the activity, so it is shared with the host. It is given each key together with
     * the resource string and returns the text to show.
     */
    val sharedDataViewModel: SharedDataViewModel by activityViewModels()

    /**
     * Runs on every resume and makes the window wrap its content and sit centred. Any size chosen
     * with setDialogSize is therefore replaced when the dialog resumes again.
     */
    override fun onResume() {
        // API 30 and up read the current window metrics, and older versions read the default
        // display, but both branches apply the same layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = requireActivity().windowManager.currentWindowMetrics
            val insets = windowMetrics.windowInsets
                .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())

            val width = windowMetrics.bounds.width() - insets.left - insets.right
            val height = windowMetrics.bounds.height() - insets.bottom - insets.top
            dialog!!.window?.apply {
                setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setGravity(Gravity.CENTER)
            }
        } else {
            val window = dialog!!.window!!
            val size = Point()

            val display = window.windowManager.defaultDisplay
            display.getSize(size)

            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.CENTER)
        }
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        colorModels.add(ColorModel())
        colorModels.add(ColorModel())
        colorModels.add(ColorModel())
        colorModels.add(ColorModel())
        colorModels.add(ColorModel())
        colorModels.add(ColorModel())

        binding.includedLayout.apply {
            rightImage.visibility = View.GONE
            titleText.text = sharedDataViewModel.getLocalisedString(
                "sample_item",
                getString(R.string.sample_item)
            )
        }

        // Builds the title with a red asterisk. trimEnd leaves exactly one space before it, so
        // "Add category " becomes "Add category *", with the span over the last two characters.
        with(binding.label1) {
            val baseStr = sharedDataViewModel.getLocalisedString(
                "add_category",
                getString(R.string.add_category)
            ).trimEnd()

            val ssb = SpannableStringBuilder()
            ssb.append(baseStr)

            val start = ssb.length
            ssb.append(" *")
            val end = ssb.length

            ssb.setSpan(
                ForegroundColorSpan(Color.RED),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            text = ssb
        }

        userProfile = sharedPref.getUserProfile()

        // This first value comes from the default selectedColor, but initColorCards below
        // overwrites it with the grey reset value. The bars only decide colorHex once the user
        // moves one.
        colorHex = String.format("#%06X", 0xFFFFFF and (selectedColor.color))
        // Refreshes the hsl components from the packed colour before the bars read them.
        selectedColor.hsl = HslColor.colorToHsl(selectedColor.color)
        binding.colorPreview.setColor(selectedColor)

        // Initialize hue
        binding.hueSeekBar.setMax(360)
        binding.hueSeekBar.setColor(selectedColor.color)
        // The hue range is 0 to 360, so progress is the hue in degrees, with the fraction cut off
        // (210.7 gives 210). Each progress is set before its listener is attached, so these
        // start-up values do not run onProgressChanged.
        binding.hueSeekBar.setProgress(binding.hueSeekBar.hslColor.hsl[0].toInt())
        binding.hueSeekBar.setOnSeekBarChangeListener(this)

        // Initialize lightness
        binding.lightnessSeekBar.setColor(selectedColor.color)
        // Lightness is index 2 and saturation is index 1 of the hsl array. Their bars keep their
        // own maximum, since no setMax is called for them.
        binding.lightnessSeekBar.setProgress(binding.lightnessSeekBar.hslColor.hsl[2].toInt())
        binding.lightnessSeekBar.setOnSeekBarChangeListener(this)

        // Initialize saturation
        binding.saturationSeekBar.setColor(selectedColor.color)
        binding.saturationSeekBar.setProgress(binding.saturationSeekBar.hslColor.hsl[1].toInt())
        binding.saturationSeekBar.setOnSeekBarChangeListener(this)

        // Starts with card 7 large and the grey sample, the same state that colorIcon7 restores.
        initColorCards()

        binding.colorIcon7.setOnClickListener {
            initColorCards()
        }

        binding.label4.setOnClickListener {
            dismiss()
        }

        // Show the typed name on the sample item
        binding.editColorCode.addTextChangedListener(CategoryNameWatcher(this))

        // saveCategory is a companion function, so the fragment is passed explicitly. The clicked
        // view is used only to hide the keyboard.
        binding.saveButton.setOnClickListener { v: View? ->
            saveCategory(this@AddCategorySubDialogFragment, v!!)
        }

        binding.includedLayout.leftImage.clipToOutline = true

        binding.colorIcon1.clipToOutline = true
        binding.colorIcon1.background =
            ContextCompat.getDrawable(requireContext(), R.color.black)

        // Icons 9 and 8 resize the dialog through setDialogSize, while the numbered swatch icons
        // below pick colours.
        binding.colorIcon9.setOnClickListener {
            setDialogSize(false)
        }

        // Every swatch handler uses the same order. It resets all cards, shrinks card 7 again (the
        // reset enlarged it), enlarges the tapped card, then copies that card's background colour
        // into colorHex and the sample. Without the reset, the previous choice would stay
        // enlarged.
        binding.colorIcon5.setOnClickListener {
            initColorCards()
            setSmallSwatchSize(binding.colorCard7)
            setLargeSwatchSize(binding.colorCard5)
            val color = binding.colorCard5.cardBackgroundColor.defaultColor
            colorHex = String.format("#%06X", 0xFFFFFF and color)
            binding.includedLayout.leftImage.setBackgroundColor(color)
        }

        binding.colorIcon8.setOnClickListener {
            setDialogSize(true)
        }

        binding.colorIcon1.setOnClickListener {
            initColorCards()
            setSmallSwatchSize(binding.colorCard7)
            setLargeSwatchSize(binding.colorCard1)
            val color = binding.colorCard1.cardBackgroundColor.defaultColor
            colorHex = String.format("#%06X", 0xFFFFFF and color)
            binding.includedLayout.leftImage.setBackgroundColor(color)
        }

        binding.colorIcon6.setOnClickListener {
            initColorCards()
            setSmallSwatchSize(binding.colorCard7)
            setLargeSwatchSize(binding.colorCard6)
            val color = binding.colorCard6.cardBackgroundColor.defaultColor
            colorHex = String.format("#%06X", 0xFFFFFF and color)
            binding.includedLayout.leftImage.setBackgroundColor(color)
        }

        binding.colorIcon3.setOnClickListener {
            initColorCards()
            setSmallSwatchSize(binding.colorCard7)
            setLargeSwatchSize(binding.colorCard3)
            val color = binding.colorCard3.cardBackgroundColor.defaultColor
            colorHex = String.format("#%06X", 0xFFFFFF and color)
            binding.includedLayout.leftImage.setBackgroundColor(color)
        }

        binding.colorIcon2.setOnClickListener {
            initColorCards()
            setSmallSwatchSize(binding.colorCard7)
            setLargeSwatchSize(binding.colorCard2)
            val color = binding.colorCard2.cardBackgroundColor.defaultColor
            colorHex = String.format("#%06X", 0xFFFFFF and color)
            binding.includedLayout.leftImage.setBackgroundColor(color)
        }

        binding.colorIcon4.setOnClickListener {
            initColorCards()
            setSmallSwatchSize(binding.colorCard7)
            setLargeSwatchSize(binding.colorCard4)
            val color = binding.colorCard4.cardBackgroundColor.defaultColor
            colorHex = String.format("#%06X", 0xFFFFFF and color)
            binding.includedLayout.leftImage.setBackgroundColor(color)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.window
        // requestFeature must run before any content is set on the window, so it is done here on
        // the freshly built dialog.
        window!!.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    /**
     * Sizes the dialog from the raw display size. Width is 55% either way; height is 44% when
     * expand is true and 55% otherwise. On a 1080 by 2340 display that gives 594 by 1029 or 594 by
     * 1287, with toInt dropping the fractions.
     */
    fun setDialogSize(expand: Boolean) {
        if (expand) {
            val window = dialog!!.window
            val size = Point()

            // Store dimensions of the screen in `size`
            val display = window!!.windowManager.defaultDisplay
            display.getSize(size)

            // Size the dialog relative to the screen
            window.setLayout(
                (size.x * 0.55).toInt(), (size.y * 0.44).toInt()
            )
            window.setGravity(Gravity.CENTER)
        } else {
            val window = dialog!!.window
            val size = Point()

            // Store dimensions of the screen in `size`
            val display = window!!.windowManager.defaultDisplay
            display.getSize(size)

            // Size the dialog relative to the screen
            window.setLayout(
                (size.x * 0.55).toInt(), (size.y * 0.55).toInt()
            )
            window.setGravity(Gravity.CENTER)
        }
    }

    /**
     * Receives a finished category. The no-argument constructor supplies an empty implementation.
     */
    interface OnNewCategoryListener {
        fun onCategoryAdded(category: Category)
    }

    /**
     * Each bar type updates only its own component of selectedColor. Any non-null bar, including
     * the hue bar, then recolours the lightness and saturation bars. fromUser is not checked, so
     * progress set in code after the listeners are attached also lands here. The hex is parsed
     * back with toColorInt, and since six digits carry no alpha, the sample always gets an opaque
     * colour.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (seekBar is HueSeekBar) {
            selectedColor.setHue(binding.hueSeekBar.getHue())
        }
        if (seekBar is LightnessSeekBar) {
            selectedColor.setLightness(binding.lightnessSeekBar.getLightness())
        }
        if (seekBar is SaturationSeekBar) {
            selectedColor.setSaturation(binding.saturationSeekBar.getSaturation())
        }
        if (seekBar != null) {
            refreshSeekBarColors()
        }
        binding.colorPreview.setColor(selectedColor)
        colorHex =
            String.format("#%06X", 0xFFFFFF and (selectedColor.color))
        binding.includedLayout.leftImage.setBackgroundColor(colorHex.toColorInt())
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        // skip
    }

    /**
     * Gives the lightness and saturation bars the current colour once more when a drag ends.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        seekBar!!
        refreshSeekBarColors()
    }

    /**
     * Only these two bars get the new colour; the hue bar keeps the colour it was given at
     * start-up.
     */
    fun refreshSeekBarColors() {
        binding.lightnessSeekBar.setColor(selectedColor)
        binding.saturationSeekBar.setColor(selectedColor)
    }

    /**
     * Resets to the default choice: card 7 large, the other six small, the sample light grey, and
     * colorHex "#F9F9F9". colorHex is set as a literal, not read from the colour resource.
     */
    fun initColorCards() {
        setLargeSwatchSize(binding.colorCard7)
        setSmallSwatchSize(binding.colorCard6)
        setSmallSwatchSize(binding.colorCard2)
        setSmallSwatchSize(binding.colorCard3)
        setSmallSwatchSize(binding.colorCard1)
        setSmallSwatchSize(binding.colorCard4)
        setSmallSwatchSize(binding.colorCard5)
        binding.includedLayout.leftImage.setBackgroundColor(
            ContextCompat.getColor(requireContext(), R.color.light_shade_gray)
        )
        colorHex = "#F9F9F9"
    }

    /**
     * Converts 50 dp to pixels for the current density and applies it to both sides. For example,
     * density 2.0 gives 100 px and 2.75 gives 137 px, where toInt drops the .5. requestLayout
     * makes the new size take effect.
     */
    fun setLargeSwatchSize(card: View) {
        val sizePx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            50f, // large size in dp
            resources.displayMetrics
        ).toInt()
        card.layoutParams.height = sizePx
        card.layoutParams.width = sizePx
        card.requestLayout()
    }

    /**
     * Same as setLargeSwatchSize but with 44 dp: 88 px at density 2.0 or 121 px at 2.75. The 6 dp
     * difference is what marks the selected card.
     */
    fun setSmallSwatchSize(card: View) {
        val sizePx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            44f, // small size in dp
            resources.displayMetrics
        ).toInt()
        card.layoutParams.height = sizePx
        card.layoutParams.width = sizePx
        card.requestLayout()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The safe calls skip the background when no dialog or window exists yet.
        dialog?.window?.setBackgroundDrawableResource(R.drawable.dialog_frag_background)
        binding = ColorPickerBaseBinding.inflate(inflater, container, false)
        // The layout binds to the shared view model with the view's lifecycle, so its observations
        // stop when the view is destroyed rather than the fragment.
        binding.viewModel = sharedDataViewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    companion object {

        /**
         * Passed as the flag argument of every new Category.
         */
        const val DEFAULT_FLAG = 0

        /**
         * A name that is empty after trimming, such as "   ", shows a localised toast and returns
         * without inserting anything. Otherwise the id is the current time in milliseconds as
         * text, and the name has its first letter capitalised. Colour, owner and language come
         * from colorHex, userProfile and sharedPref.
         */
        fun saveCategory(fragment: AddCategorySubDialogFragment, v: View) {
            MPUtils.hideKeyboard(v)

            val colorName = fragment.binding.editColorCode.text.toString().trim()
            val sharedPref = fragment.sharedPref
            val languageId = sharedPref.getLanguageCode()

            if (colorName.isEmpty()) {
                fragment.activity?.let { activity ->
                    makeStatusToast(
                        fragment.sharedDataViewModel.getLocalisedString(
                            "please_enter_category",
                            fragment.getString(
                                R.string.please_enter_category
                            )
                        ), activity, false
                    )
                }

                return
            }

            val category = Category(
                System.currentTimeMillis().toString(),
                colorName.capitalizeFirst(),
                fragment.colorHex,
                "",
                "",
                1,
                false,
                "",
                "",
                fragment.userProfile.username,
                "",
                "",
                "",
                "",
                false,
                0,
                DEFAULT_FLAG,
                languageId,
                true
            )

            val viewModel = fragment.mainViewModel

            // The insert runs on the IO dispatcher in a new scope that is not tied to the
            // fragment's lifecycle, and the result is handled back on Main.
            CoroutineScope(Dispatchers.IO).launch {
                val result = viewModel.insertCategory(category)

                withContext(Dispatchers.Main) {
                    // Branches are checked in order: SUCCESS first, then a "DUPLICATE" data value,
                    // and anything else gets the generic error. On success, the new category goes
                    // to CategorySelectRunnable after 300 ms on the main looper.
                    when {
                        result.status == Status.SUCCESS -> {
                            Handler(Looper.getMainLooper()).postDelayed(CategorySelectRunnable(fragment, category), 300)
                        }

                        result.data == "DUPLICATE" -> {
                            // Toasts are shown only while the fragment still has an activity;
                            // otherwise the outcome is dropped without notice.
                            fragment.activity?.let { activity ->
                                makeStatusToast(
                                    fragment.sharedDataViewModel.getLocalisedString(
                                        "home_category_name_already_exist",
                                        fragment.getString(R.string.home_category_name_already_exist)
                                    ), activity, false
                                )
                            }
                        }

                        else -> {
                            fragment.activity?.let { activity ->
                                makeStatusToast(
                                    fragment.sharedDataViewModel.getLocalisedString(
                                        "someting_wrong_try_again",
                                        fragment.getString(R.string.someting_wrong_try_again)
                                    ), activity, false
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
