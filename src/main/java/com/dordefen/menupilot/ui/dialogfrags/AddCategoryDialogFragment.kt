/*
 * Shows a small dialog offering two actions, add a category and add an item, and reports the
 * chosen one to the DialogListener before closing. The framework runs onCreateDialog (drops the
 * title bar), then onCreateView (inflates the layout and hides buttons by the shared view model's
 * visibility settings), then onViewCreated (wires the clicks), and onResume sizes the window as a
 * fraction of the screen. The categories list is held but not read here.
 */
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
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.dordefen.menupilot.R
import com.dordefen.menupilot.common.SharedDataViewModel
import com.dordefen.menupilot.data.model.entitymodel.Category
import app.databinding.DialogBaseBinding
import dagger.hilt.android.AndroidEntryPoint
import java.util.ArrayList

@AndroidEntryPoint
class AddCategoryDialogFragment(
    @JvmField val dialogListener: DialogListener,
    @JvmField val categories: ArrayList<Category>?
) : Hilt_AddCategoryDialogFragment() {

    /**
     * The form the fragment manager uses to restore the dialog after a rotation. The listener and
     * data are not kept, so onCreate closes the restored dialog.
     */
    constructor() : this(object : DialogListener {
        // No-op callbacks, so a restored instance can be built even though its clicks would report
        // nothing.
        override fun onAddItem() {}
        override fun onAddCategory() {}
    }, null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null state means the framework recreated the dialog with the empty listener above,
        // so it is closed at once; the state-loss variant avoids an exception if state is already
        // saved.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    private var binding: DialogBaseBinding? = null
    val sharedViewModel: SharedDataViewModel by activityViewModels()
    /**
     * Nullable because the map lookup may miss; null then counts as hidden, since only == true
     * shows a button.
     */
    var addItemEnabled: Boolean? = true
    var addCategoryEnabled: Boolean? = true

    companion object{
        @JvmField val defaultStyle = 0
    }

    override fun onResume() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android 11+ (API 30+)
            val windowMetrics = requireActivity().windowManager.currentWindowMetrics

            // Get the system bar insets
            val insets = windowMetrics.windowInsets.getInsetsIgnoringVisibility(
                WindowInsets.Type.systemBars()
            )

            // For example, bounds of 1080x2400 with insets left 0, right 0, top 80, bottom 120
            // give 1080x2200, so the window is set to 702x550.
            val width = windowMetrics.bounds.width() - insets.left - insets.right
            val height = windowMetrics.bounds.height() - insets.top - insets.bottom
            val window: Window? = dialog!!.window

            if (window != null) {
                // Set default center dialog width and height
                window.setLayout((width * 0.65).toInt(), (height * 0.25).toInt())
                window.setGravity(Gravity.CENTER)
            }
        }else{
            // Below Android 11 (API < 30)
            val window: Window = dialog!!.window!!
            val size: Point = kotlin.run {
                val display = window.windowManager.defaultDisplay
                val size = Point()
                display.getSize(size)
                size
            }

            // This path uses the full display size with no inset subtraction, so 1080x1920 gives
            // 540x422.
            window.setLayout((size.x * 0.5).toInt(), (size.y * 0.22).toInt())
            window.setGravity(Gravity.CENTER)
        }

        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only outside taps are blocked; the back key can still cancel the dialog.
        this.dialog?.setCanceledOnTouchOutside(false)
        binding!!.apply {
            imageView.setOnClickListener {
                dismiss()
            }
            leftButton.setOnClickListener {
                dialogListener.onAddCategory()
                dismiss()
            }
            rightButton.setOnClickListener {
                dialogListener.onAddItem()
                dismiss()
            }
        }
    }

    interface DialogListener {
        fun onAddItem()
        fun onAddCategory()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)
        // Window features must be requested before content is attached, so this runs right after
        // the dialog is created.
        dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The dialog already exists here because DialogFragment creates it before inflating the
        // view.
        dialog?.window?.setBackgroundDrawableResource(R.drawable.dialog_frag_background)

        binding = DialogBaseBinding.inflate(
            inflater,
            container,
            false
        )

        binding!!.apply {
            viewModel = sharedViewModel
            // Lets LiveData bound in the layout stop updating when the view is destroyed.
            lifecycleOwner = viewLifecycleOwner

            addItemEnabled = sharedViewModel.visibilitySettingsMap["Add Item"]
            addCategoryEnabled = sharedViewModel.visibilitySettingsMap["Add Category"]

            rightButton.visibility = if (addItemEnabled == true) View.VISIBLE else View.GONE
            leftButton.visibility = if (addCategoryEnabled == true) View.VISIBLE else View.GONE

            // The divider sits between the two buttons, so it only shows when both are visible.
            if (addItemEnabled == true && addCategoryEnabled == true) {
                dividerView.visibility = View.VISIBLE
            } else {
                dividerView.visibility = View.GONE
            }

        }

        return binding!!.root

    }


}
