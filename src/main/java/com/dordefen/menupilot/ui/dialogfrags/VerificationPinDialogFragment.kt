/*
 * Shows a title-less PIN entry dialog whose layout is data-bound to the activity-scoped
 * SharedDataViewModel, so the PIN fields share state with the hosting screen. The binding is
 * created in onCreateView and configured in onViewCreated. On every onResume the window is resized
 * and the root view takes focus so PinKeyListener receives key events. Submit and close taps go to
 * MenuClickListener2 and SwitchClickListener, each given this fragment and its own code, and
 * callers supply a Listener for PIN callbacks.
 */
package com.dordefen.menupilot.ui.dialogfrags

import android.app.Dialog
import android.graphics.Insets
import android.graphics.Point
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsets
import android.view.WindowManager
import app.di.MenuClickListener2
import app.location.SwitchClickListener
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import app.ui.listeners.PinKeyListener
import com.dordefen.menupilot.R
import com.dordefen.menupilot.common.SharedDataViewModel
import app.databinding.PinEntryBinding

class VerificationPinDialogFragment(
    @JvmField val dialogListener: Listener,
    @JvmField val pinMode: String?
) : DialogFragment() {

    /**
     * The form the fragment manager uses to restore the dialog after a rotation. The listener and
     * data are not kept, so onCreate closes the restored dialog.
     */
    constructor() : this(object : Listener {
        override fun onPinChanged(pin: String) {}
        override fun onPinVerified(pin: String, pintype: String?) {}
    }, null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    val viewModel: SharedDataViewModel by activityViewModels()
    lateinit var binding: PinEntryBinding

    // Interface for communication between DialogFragment and hosting Activity/Fragment
    interface Listener {
        fun onPinChanged(pin: String)
        fun onPinVerified(pin: String, pintype: String?)
    }

    /**
     * requestFeature must run before the window gets content or it throws; onCreateDialog runs
     * before the view is attached, so the title bar is removed in time.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply { window!!.requestFeature(Window.FEATURE_NO_TITLE) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.setBackgroundDrawableResource(R.drawable.dialog_frag_background)
        binding = PinEntryBinding.inflate(inflater, container, false)
        // Giving the binding the view model and the view lifecycle owner lets layout expressions
        // observe the view model's data, and observation stops when the view is destroyed rather
        // than the fragment.
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Touches outside the window no longer cancel the dialog.
        dialog?.setCanceledOnTouchOutside(false)
        // A null pinMode, as from the no-argument constructor, never equals the string resource
        // and takes the else branch.
        if (pinMode == getString(R.string.download)){
            binding.confirmPinInput.visibility = View.GONE
        } else {
            binding.pinInput.visibility = View.VISIBLE
        }
        binding. submitButton.setOnClickListener(
            MenuClickListener2(this, 5)
        )
        binding.closeButton.setOnClickListener(
            SwitchClickListener(this, 6)
        )
    }
    override fun onResume() {
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            val metrics = requireActivity().windowManager.currentWindowMetrics
            // Gets all excluding insets
            val windowInsets = metrics.windowInsets
            val insets: Insets = windowInsets.getInsetsIgnoringVisibility(
                WindowInsets.Type.systemBars()
            )

            val insetsWidth: Int = insets.right + insets.left
            val insetsHeight: Int = insets.top + insets.bottom

            val bounds: Rect = metrics.bounds
            // Example: bounds 1200 px wide with 40 px system-bar insets on each side give 1120, so
            // the dialog is (1120 * 0.45).toInt() = 504 px wide; height wraps the content.
            val inAppWidthLess = bounds.width() - insetsWidth
            val inAppHeightLess = bounds.height() - insetsHeight

            dialog!!.window?.apply {
                setLayout(
                    (inAppWidthLess * 0.45).toInt(),
                    WindowManager.LayoutParams.WRAP_CONTENT
                )
                setGravity(Gravity.CENTER)
            }
            super.onResume()
        } else {
            dialog!!.window!!.apply {
                // Below API 30 the width comes from the display size with no inset subtraction,
                // e.g. 1080 px gives 486 px.
                val width = Point().also { windowManager.defaultDisplay.getSize(it) }.x
                setLayout(
                        (width * 0.45).toInt(),
                        WindowManager.LayoutParams.WRAP_CONTENT)
                setGravity(Gravity.CENTER)
            }
            super.onResume()
        }
        // The root must be focusable in touch mode and hold focus for its key listener to receive
        // key events; doing this in onResume restores focus each time the dialog returns.
        binding.root.isFocusable = true
        binding.root.isFocusableInTouchMode = true;
        binding.root.requestFocus()

        binding.root.setOnKeyListener(
            PinKeyListener(this, 0)
        )
    }
    companion object {
        const val defaultCode = 0

    }
}
