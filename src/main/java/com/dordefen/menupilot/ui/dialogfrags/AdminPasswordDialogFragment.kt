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
import app.batch.listeners.FragmentLiveDataObserver
import app.databinding.ItemCategoryBaseBinding
import app.di.DispatchingClickListener
import app.ui.listeners.DialogClickDispatcher
import app.ui.listeners.DialogKeyListener
import com.dordefen.menupilot.R
import com.dordefen.menupilot.common.SharedDataViewModel
import com.dordefen.menupilot.data.model.entitymodel.UserConfiguration
import dagger.hilt.android.AndroidEntryPoint

/**
 * Password dialog that is resized to 45% of the usable width on every resume. The add button
 * checks the entered password against the stored admin password; the icon closes it.
 */
@AndroidEntryPoint
class AdminPasswordDialogFragment(
    @JvmField val dialogListener: DialogListener,
    @JvmField val message: String?
) : Hilt_AdminPasswordDialogFragment() {

    /**
     * The form the fragment manager uses to restore the dialog after a rotation. The listener and
     * data are not kept, so onCreate closes the restored dialog.
     */
    constructor() : this(object : DialogListener {
        override fun onPasswordEntered(password: String) {}
        override fun onPasswordCanceled(choice: String) {}
    }, null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }


    lateinit var binding: ItemCategoryBaseBinding
    val sharedViewModel: SharedDataViewModel by activityViewModels()
    lateinit var userConfiguration: UserConfiguration

    companion object {

        const val DEFAULT_INT = 0   // Default int value


    }

    interface DialogListener {
        fun onPasswordEntered(password: String)
        fun onPasswordCanceled(
            choice: String
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // requestFeature must run before the dialog's content is set, which is why it happens here
        // and not after the view exists. A later call throws.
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
        binding = ItemCategoryBaseBinding.inflate(inflater, container, false)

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

            // Insets are subtracted even when the bars are hidden. For example, bounds 2000 wide
            // with 40 px insets on each side give 1920, and 45% of that truncates to 864 px.
            val width = windowMetrics.bounds.width() - insets.left - insets.right
            val height = windowMetrics.bounds.height() - insets.top - insets.bottom

            val dialogWindow = dialog!!.window
            dialogWindow?.apply {
                val widthPercentage = 0.45
                // Only the width is fixed. The height follows the content.
                setLayout((width * widthPercentage).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
                setGravity(Gravity.CENTER) // Center dialog
            }
            super.onResume()
        } else { // For devices with API level lower than 30
            val dialogWindow = dialog!!.window
            val size = Point()
            // Older devices size from the display reported by defaultDisplay, with no inset
            // subtraction.
            dialogWindow!!.windowManager.defaultDisplay.getSize(size)

            val widthPercentage = 0.45


            dialogWindow.apply {
                setLayout(
                    (size.x * widthPercentage).toInt(),
                    ViewGroup.LayoutParams.WRAP_CONTENT)
                setGravity(Gravity.CENTER) // Center dialog
            }
            super.onResume()
        }

        // The root must be focusable and hold focus, or hardware key events never reach its key
        // listener. This runs on every resume, so focus is reclaimed after returning.
        binding.root.apply {
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
            setOnKeyListener(DialogKeyListener(this@AdminPasswordDialogFragment))
        }
    }




    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Don't cancel the dialog on touches outside of it

        dialog?.setCanceledOnTouchOutside(false)

        // Dismiss dialog
        binding.imageView.setOnClickListener(DispatchingClickListener(this, 3))

        // Handle password entry
        binding.buttonAdd.setOnClickListener(DialogClickDispatcher(this, 2))

        // Tied to viewLifecycleOwner, so the observer stops when the view is destroyed and a new
        // one is attached for each new view.
        sharedViewModel.userConfigurationLiveData.observe(viewLifecycleOwner, FragmentLiveDataObserver(this, 1))
    }
}
