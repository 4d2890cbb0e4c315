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
import app.ui.listeners.UserInitialRadioListener
import com.dordefen.menupilot.R
import com.dordefen.menupilot.common.SharedDataViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.PrintSettingsBinding2
import app.location.MultiActionClickListener as ValueClickListener
import javax.inject.Inject
import app.batch.listeners.MultiActionClickListener
import app.core.PrefsStore

/*
 * A custom dialog fragment that requires Hilt for dependency injection.
 * It allows users to input their initials.
 */
@AndroidEntryPoint
class UserInitialDialogFragment(
    @JvmField val dialogListener: Listener,
    @JvmField val initialValue: String?
) : Hilt_UserInitialDialogFragment() {

    /**
     * The form the fragment manager uses to restore the dialog after a rotation. The listener and
     * data are not kept, so onCreate closes the restored dialog.
     */
    constructor() : this(object : Listener {
        override fun onNameChanged(name: String?) {}
        override fun onNameSaved(name: String) {}
    }, null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    // Lazy initialization of Shared ViewModel
    val viewModel: SharedDataViewModel by activityViewModels()

    // View binding instance
    @JvmField var binding: PrintSettingsBinding2? = null

    /**
     * Hilt injects this field when the fragment attaches, before onViewCreated reads it.
     */
    @Inject
    lateinit var sharedPreferences: PrefsStore

    // Interface for communication between DialogFragment and hosting Activity/Fragment
    interface Listener {
        fun onNameChanged(name: String?)
        fun onNameSaved(name: String)
    }

    override fun onResume() {
        // currentWindowMetrics and getInsetsIgnoringVisibility need API 30 (R), so older releases
        // take the defaultDisplay.getSize branch, which uses its own fractions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val metrics = requireActivity().windowManager.currentWindowMetrics
            val insets = metrics.windowInsets.getInsetsIgnoringVisibility(
                WindowInsets.Type.systemBars()
            )
            // Usable size inside the system bars. For example, bounds 2000 wide with 40 px insets
            // on each side give 1920, so the dialog is 1056 px wide (55%).
            val inAppWidthLess = metrics.bounds.width() - insets.left - insets.right
            val inAppHeightLess = metrics.bounds.height() - insets.top - insets.bottom
            dialog!!.window?.apply {
                setLayout((inAppWidthLess * 0.55).toInt(), (inAppHeightLess * 0.3).toInt())
                setGravity(Gravity.CENTER)
            }
            super.onResume()
        } else {
            dialog!!.window!!.apply {
                val size = Point().also { windowManager.defaultDisplay.getSize(it) }
                val width = size.x
                val height = size.y
                // On older releases the dialog is sized from the display size at 45% width and 24%
                // height, not from inset-adjusted bounds.
                setLayout((width * 0.45).toInt(), (height * 0.24).toInt())
                setGravity(Gravity.CENTER)
            }
            super.onResume()
        }
    }

    /**
     * Called when the view is created.
     * @param view The created view.
     * @param savedInstanceState Any saved state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // A missing key returns "", which selects the single-field layout.
        val existing  = sharedPreferences.getString("user_initial_name", "")

        // If a stored initial exists, prefill the radio and show fields
        if (existing.isNotEmpty()) {
            binding!!.radioLoggedIn.text = existing
            // This runs before rdoPrintType gets its listener, so the isChecked change made here
            // never reaches UserInitialRadioListener.
            setNameFieldsVisible(true)           // shows radio buttons + EditText
        } else {
            setNameFieldsVisible(false)          // shows single EditText
        }

        binding!!.imageView.setOnClickListener(
            MultiActionClickListener(this, 3)
        )
        binding!!.edtUserInitial.isEnabled = false

        // The stored initial is read once, when the view is created. Later changes to the
        // preference are not seen by this listener.
        binding!!.btnOk.setOnClickListener(
            ValueClickListener(this, existing, 2)
        )
        binding!!.rdoPrintType.setOnCheckedChangeListener(UserInitialRadioListener(this))
        viewModel.getLocalisedString("user_initial", getString(R.string.user_initial)).apply {
            binding!!.tvUserInitial.text = this
        }
        viewModel.getLocalisedString("enter_user_initial", getString(R.string.enter_user_initial)).apply {
            binding!!.edtUserInitial.hint = this
        }
        viewModel.getLocalisedString("enter_user_initial", getString(R.string.enter_user_initial)).apply {
            binding!!.editTextName.hint = this
        }
        viewModel.getLocalisedString("continue_page", getString(R.string.continue_page)).apply {
            binding!!.btnOk.hint = this
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requestFeature must come before the dialog's content is set, so it is done here, before
        // onCreateView supplies the view.
        return super.onCreateDialog(savedInstanceState).apply { window!!.requestFeature(Window.FEATURE_NO_TITLE) }
    }

    private fun setNameFieldsVisible(visible: Boolean) {
        if (visible) {
            binding!!.radioLoggedIn.visibility = View.VISIBLE
            binding!!.radioDifferent.visibility = View.VISIBLE
            binding!!.edtUserInitial.visibility = View.VISIBLE
            binding!!.editTextName.visibility = View.GONE
            // The logged-in radio starts selected whenever a stored initial is shown.
            binding!!.radioLoggedIn.isChecked = true
        } else {
            binding!!.editTextName.visibility = View.VISIBLE
            binding!!.edtUserInitial.visibility = View.GONE
            binding!!.radioLoggedIn.visibility = View.GONE
            binding!!.radioDifferent.visibility = View.GONE
            binding!!.radioLoggedIn.isChecked = false
        }
    }

    /**
     * Creates the dialog view.
     * @param inflater LayoutInflater to inflate the view.
     * @param container Parent ViewGroup.
     * @param savedInstanceState Any saved state.
     * @return The inflated view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // onCreateDialog has already run, so the window exists here and its default background is
        // replaced.
        dialog?.window?.setBackgroundDrawableResource(R.drawable.dialog_frag_background)
        binding = PrintSettingsBinding2.inflate(inflater, container, false)
        return binding!!.root
    }
    /**
     * Cleans up the binding reference to avoid memory leaks.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // After this, any binding!! access throws until onCreateView inflates again.
        binding = null
    }

    /**
     * Companion object to define default constants.
     */
    companion object {
        const val defaultCode = 0
    }
}
