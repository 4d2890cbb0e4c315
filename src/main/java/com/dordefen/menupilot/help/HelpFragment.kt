/*
 * A help dialog that shows a WebView sized to 95% of the usable window and centred. onCreateView
 * inflates the binding with the activity-scoped shared view model, onStart sizes the window, and
 * onViewCreated sets up the WebView and close button. It then starts a load on MainViewModel and
 * observes helpUrlsResult. showContentOrEmpty switches between the WebView and the no-data layout
 * and needs binding to be set.
 */
package com.dordefen.menupilot.help

import android.app.Dialog
import ui.FragmentResultObserver
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsets
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.dordefen.menupilot.R
import com.dordefen.menupilot.common.SharedDataViewModel
import com.dordefen.menupilot.data.model.entitymodel.HelpUrl
import com.dordefen.menupilot.viewmodel.MainViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.HelpBinding

@AndroidEntryPoint
class HelpFragment : Hilt_HelpFragment() {
    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * Scoped to this fragment, so its helpUrlsResult lives and dies with the dialog.
     */
    private val mainViewModel: MainViewModel by viewModels()
    /**
     * Activity-scoped, so the same instance is shared with other fragments of the activity; it
     * also supplies localised strings.
     */
    private val sharedViewModel: SharedDataViewModel by activityViewModels()
    /**
     * lateinit: reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var helpUrls: List<HelpUrl>
    var binding: HelpBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The dialog already exists here because onCreateDialog runs before onCreateView.
        dialog?.window?.setBackgroundDrawableResource(R.drawable.dialog_frag_background)
        binding = HelpBinding.inflate(inflater, container, false).apply {
            setViewModel(sharedViewModel)
            // Ties binding LiveData updates to the view lifecycle so they stop once the view is
            // destroyed.
            lifecycleOwner = viewLifecycleOwner
        }
        return binding!!.root
    }

    override fun onStart() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val metrics = requireActivity().windowManager.currentWindowMetrics
            // Ignoring visibility keeps the size stable even when the bars are hidden. For
            // example, bounds of 1080x2400 with insets of 80 at the top and 120 at the bottom give
            // a 1026x2090 dialog.
            val insets = metrics.windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
            val width = metrics.bounds.width() - insets.left - insets.right
            val height = metrics.bounds.height() - insets.top - insets.bottom
            dialog!!.window?.apply {
                setLayout((width * 0.95).toInt(), (height * 0.95).toInt())
                setGravity(Gravity.CENTER)
            }
            super.onStart()
        } else {
            // Fallback for devices < API 30
            val window = dialog!!.window
            val point = Point()
            // No insets are subtracted on this path, so the dialog is 95% of the whole display
            // size.
            window!!.windowManager.defaultDisplay.getSize(point)
            window.setLayout((point.x * 0.95).toInt(), (point.y * 0.95).toInt())
            window.setGravity(Gravity.CENTER)
            super.onStart()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.wvHelp.settings.javaScriptCanOpenWindowsAutomatically = true
        binding!!.wvHelp.settings.builtInZoomControls = true
        binding!!.wvHelp.settings.displayZoomControls = false
        binding!!.closeDialog.setOnClickListener{ dismiss() }
        mainViewModel.getDB()
        // LiveData sends its latest value on observe, so a result set by getDB above still
        // arrives.
        mainViewModel.helpUrlsResult.observe(viewLifecycleOwner, FragmentResultObserver(this, 0))
    }


    /**
     * Shows/Hides the content and error UI based on [hasContent].
     */
    fun showContentOrEmpty(hasContent: Boolean) {
        if (hasContent) {
            binding!!.wvHelp.visibility = View.VISIBLE
            binding!!.noData.layoutRoot.visibility = View.GONE
        } else {
            binding!!.wvHelp.visibility = View.GONE
            binding!!.noData.layoutRoot.visibility = View.VISIBLE
            binding!!.noData.noDataText.text = sharedViewModel.getLocalisedString(
                "no_data_available",
                getString(R.string.no_data_available
                ))
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Must run before the dialog's content is set, which happens after onCreateDialog returns.
        dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }
}
