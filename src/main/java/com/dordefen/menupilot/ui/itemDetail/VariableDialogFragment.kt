/*
 * A dialog that shows a label and one input field for a print parameter and passes the entered
 * text to a VariableSelectionListener. onCreateDialog removes the title bar. onCreateView inflates
 * the card layout and builds ItemCardBinding2 by hand from four looked-up child views.
 * onViewCreated sets up the field according to the parameter's variable type and wires the action
 * button. onResume sizes the window to 35% of the usable screen width, centred. The label text and
 * the input type are copied from PrintParam once, at construction.
 */
package com.dordefen.menupilot.ui.itemDetail

import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsets
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.cardview.widget.CardView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import app.core.PrefsStore
import app.di.ActionClickListener
import app.di.DialogClickListener
import app.ui.listeners.ActionClickDispatcher
import com.dordefen.MPUtils
import app.databinding.ItemCardBinding2
import app.itemdetail.VariableDialogShowListener
import app.location.MrzCharacterFilter
import com.dordefen.hasInputText
import com.dordefen.menupilot.MainActivity
import com.dordefen.menupilot.R
import com.dordefen.menupilot.common.SharedDataViewModel
import com.dordefen.menupilot.model.PrintParam
import com.google.android.material.button.MaterialButton
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class VariableDialogFragment(param: PrintParam) : Hilt_VariableDialogFragment() {

    /**
     * The form the fragment manager uses to restore the dialog after a rotation. The print
     * parameter is not kept, so onCreate closes the restored dialog.
     */
    constructor() : this(PrintParam())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    /**
     * Assigned in onCreateView; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ItemCardBinding2
    val sharedViewModel: SharedDataViewModel by activityViewModels()
    lateinit var sharedPreference: PrefsStore
    /**
     * A null listener means a confirmed value is dropped, and the dialog still closes.
     */
    @JvmField var selectionListener: VariableSelectionListener? = null

    /**
     * Both values are read only once, in onViewCreated; changing them later has no effect on a
     * view that already exists.
     */
    var message = param.displayText
    var inputType= param.variableType

    override fun onResume() {
        // On API 30 and later, the width comes from the window metrics minus the system bar
        // insets, ignoring their visibility. For example, bounds 2000 px wide with 80 px of right
        // inset gives 1920 × 0.35 = 672 px.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val metrics = requireActivity().windowManager.currentWindowMetrics
            val insets =
                metrics.windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
            val width = metrics.bounds.width() - insets.left - insets.right
            val height = metrics.bounds.height() - insets.bottom - insets.top
            dialog!!.window?.apply {
                setLayout((width * 0.35).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
                setGravity(Gravity.CENTER)
            }
        } else {
            // Older APIs fall back to the deprecated Display.getSize of the dialog window's
            // manager.
            dialog!!.window!!.apply {
                val size = Point()
                windowManager.defaultDisplay.getSize(size)
                setLayout((size.x * 0.35).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
                setGravity(Gravity.CENTER)
            }
        }
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        sharedViewModel.getLocalisedString("category_ok", getString(R.string.ok))
        sharedViewModel.getLocalisedString("category_cancel", getString(R.string.cancel))

        // If the activity reports input text, non-empty field text is trimmed and confirmed, and
        // the dialog closes. Because the emptiness check runs before trimming, a field holding
        // only spaces delivers "". An empty field does nothing. Otherwise an alert is shown, and
        // its positive button starts the microphone.
        binding.btnAction.setOnClickListener {
            if ((requireActivity() as MainActivity).hasInputText()){
                if(!binding.editValue.text.toString().isEmpty()){
                    val selectedItemValue = binding.editValue.text.toString().trim()
                    selectionListener?.onConfirmed(selectedItemValue)
                    dismiss()
                }
            }else {
                MPUtils.showCustomAlertDialog(requireActivity(),
                    message = "Please enter a value to proceed.",
                    positiveClick = { (requireActivity() as MainActivity).startMic() })
            }
        }
        // The dialog already exists here because onCreateDialog runs before the view is created.
        dialog?.setOnShowListener (VariableDialogShowListener(this))
        binding.tvLabel.text = message
        // Matching ignores case, so "numeric" takes the Numeric branch. Any unlisted type leaves
        // the field as the layout defines it.
        when {
            inputType.equals("Text", ignoreCase = true) -> {
                binding.editValue.isFocusable = true
            }
            inputType.equals("Numeric", ignoreCase = true) -> {
                // Assigning the array replaces any filters declared in the layout rather than
                // adding to them.
                binding.editValue.filters = arrayOf<InputFilter>(MrzCharacterFilter())
                binding.editValue.isFocusable = true
            }
            inputType.equals("Date", ignoreCase = true)  || inputType.equals("DateTime", ignoreCase = true) -> {
                // With no key listener and no focus, the field cannot be typed into, so a tap goes
                // straight to the click listener. Date and DateTime share one handler.
                binding.editValue.keyListener = null
                binding.editValue.isFocusable = false
                binding.editValue.setOnClickListener(DialogClickListener(this, 5))
            }

            // DateOnly and Time use different listener classes, although both are given the same
            // number.
            inputType.equals("DateOnly", ignoreCase = true) -> {
                binding.editValue.keyListener = null
                binding.editValue.isFocusable = false
                binding.editValue.setOnClickListener(ActionClickDispatcher(this, 4))
            }

            inputType.equals("Time", ignoreCase = true)  -> {
                binding.editValue.keyListener = null
                binding.editValue.isFocusable = false
                binding.editValue.setOnClickListener(ActionClickListener(this, 4))
            }


        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): android.app.Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // requestFeature must run before the dialog's content is set, which DialogFragment does
        // only after this method returns.
        dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The dialog is null when the fragment is embedded rather than shown as a dialog, and the
        // background is then skipped.
        dialog?.window?.apply {
            setBackgroundDrawableResource(R.drawable.dialog_frag_background)
        }
        val view = inflater.inflate(R.layout.fragment_variable_data, container, false)

        val btnOK = view.findViewById<MaterialButton>(R.id.btn_ok)
        // The layout root must be a CardView, otherwise this cast throws ClassCastException.
        val singleSelectionLayout = view as CardView
        val closeBtn = view.findViewById<ImageView>(R.id.close_btn)
        val confirmationMessage = view.findViewById<TextView>(R.id.variable_message)
        val variableValue = view.findViewById<AppCompatEditText>(R.id.variable_value)

        if (btnOK != null && closeBtn != null && confirmationMessage != null && variableValue != null) {
            binding = ItemCardBinding2(singleSelectionLayout, btnOK, closeBtn, confirmationMessage, variableValue)
            return singleSelectionLayout
        }

        // Report the first required child view that is missing from the layout
        val missingId = when {
            btnOK == null -> R.id.btn_ok
            closeBtn == null -> R.id.close_btn
            confirmationMessage == null -> R.id.variable_message
            else -> R.id.variable_value
        }
        // getResourceName yields the full "package:id/name" form, for example
        // "com.dordefen.menupilot:id/close_btn".
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    interface VariableSelectionListener {
        /**
         * Receives the trimmed text from the action button.
         */
        fun onConfirmed(selectedValue: String)
        fun onCancelled()
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
