/*
 * Shows an instruction's HTML page in a WebView. onCreateView reads the page details from the
 * arguments, shows progress and passes any already-downloaded HTML to loadHtmlContent. If that
 * HTML is empty or "ERROR" and a URL is present, loadHtmlContent asks WebViewModel to download the
 * page by instruction type. The model's recipeHtmlUrl or trainingHtmlUrl observer then sends the
 * result back into loadHtmlContent, so the download ends in the render branch.
 */
package com.dordefen.menupilot.ui.common.instructionFileViewer

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.dordefen.MPUtils
import com.dordefen.makeStatusToast
import com.dordefen.showProgress
import com.dordefen.menupilot.MainActivity
import com.dordefen.menupilot.R
import com.dordefen.menupilot.common.SharedDataViewModel
import com.dordefen.menupilot.ui.common.progress.CustomProgressDialog
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.WebViewLayoutBinding
import javax.inject.Inject

@AndroidEntryPoint
class WebViewFragment : Hilt_WebViewFragment() {

    private val webViewModel: WebViewModel by viewModels()
    val sharedViewModel: SharedDataViewModel by activityViewModels()
    @Inject
    lateinit var loader: CustomProgressDialog
    /**
     * Set in onCreateView and cleared in onDestroyView; every !! access outside that window
     * throws.
     */
    var binding: WebViewLayoutBinding? = null

    /**
     * Filled from the arguments in onCreateView; loadHtmlContent reads webUrl, instructionType and
     * instructionId when it has to start a download.
     */
    var webUrl = ""
    var htmlContent = ""
    var instructionId = -1
    var instructionType = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A tap on this layout leaves the screen by popping the back stack.
        binding!!.relativeLayout.setOnClickListener {
            parentFragmentManager.popBackStackImmediate()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = WebViewLayoutBinding.inflate(inflater, container, false)
        activity?.let {
            (it as MainActivity).updateToolbarIcons(WebViewFragment::class.simpleName ?: "")
        }
        // A null, blank/zero or "ERROR" value only closes the progress dialog; any other value is
        // treated as HTML and rendered.
        webViewModel.recipeHtmlUrl.observe(viewLifecycleOwner, {
            if (it == null || MPUtils.isBlankOrZero(it) || it == "ERROR") loader.dismiss() else loadHtmlContent(it)
        })
        webViewModel.trainingHtmlUrl.observe(viewLifecycleOwner, {
            if (it == null || MPUtils.isBlankOrZero(it) || it == "ERROR") loader.dismiss() else loadHtmlContent(it)
        })

        // These no-data views are set before loading, so they stay in place when nothing is
        // rendered.
        binding!!.contentBinding.imageNoData.setImageResource(R.drawable.ic_no_training)
        binding!!.contentBinding.noDataText.text = sharedViewModel.getLocalisedString("no_data_available",getString(R.string.no_data_available))
        // Without arguments, no progress is shown and loadHtmlContent is never called.
        arguments?.let { bundle ->
            activity?.let { context ->
                context.showProgress(MainActivity.ProgressType.Loading)
            }
            webUrl = bundle.getString("HTML_URL", "")
            htmlContent = bundle.getString("HTML_DOWNLOADED", "")
            instructionId = bundle.getInt("INSTRUCTION_ID", -1)
            instructionType = bundle.getString("INSTRUCTION_TYPE", "")
            val webTitle = bundle.getString("WEB_TITLE", "")
            binding!!.textView.text = webTitle
            // First attempt uses the bundled HTML; an empty value here falls through to the
            // download branch.
            loadHtmlContent(htmlContent)
        }
        return binding!!.root
    }

    fun closeFragment() {
        parentFragmentManager.popBackStackImmediate()
    }

    fun loadHtmlContent(htmlContent: String?) {
        // Null is treated as "", so a null, "" or "ERROR" input all take the download path.
        if (MPUtils.isBlankOrZero(htmlContent ?: "") || htmlContent == "ERROR") {
            // No usable content yet: download it from the URL when online
            if (!webUrl.isBlank()) {
                if (MPUtils.isNetworkAvailable()) {
                    // Only "training" and "recipe" start a download.
                    when (instructionType) {
                        "training" -> {
                            // The download runs in the view's lifecycle scope, so it is cancelled
                            // if the view is destroyed. Its result arrives through the matching
                            // observer in onCreateView.
                            viewLifecycleOwner.lifecycleScope.launch { webViewModel.trainingDownloadHtmlFile(
                                webUrl, instructionId
                            ) }
                        }
                        "recipe" -> {
                            viewLifecycleOwner.lifecycleScope.launch { webViewModel.recipeDownloadHtmlFile(
                                webUrl, instructionId
                            ) }
                        }
                    }
                } else {
                    loader.dismiss()
                    activity?.let {
                        makeStatusToast(sharedViewModel.getLocalisedString("internet_connection", getString(R.string.internet_connection)), it, false)
                    }
                }
            } else {
                // With no URL there is nothing to fetch, so the progress dialog is only closed
                // after 2.5 s.
                Handler(Looper.getMainLooper()).postDelayed({
                    loader.dismiss()
                }, 2500)
            }
        } else {
            binding!!.webView.settings.javaScriptCanOpenWindowsAutomatically = true
            binding!!.webView.settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            binding!!.webView.settings.setAppCacheEnabled(true)
            binding!!.webView.settings.builtInZoomControls = true
            binding!!.webView.settings.setDisplayZoomControls(false)
            // The HTML string is loaded directly, with null base and history URLs.
            binding!!.webView.loadDataWithBaseURL(null, htmlContent,"text/HTML", "UTF8", null)
            // The dialog closes on a fixed 3 s timer, not when the page finishes loading.
            Handler(Looper.getMainLooper()).postDelayed({
                loader.dismiss()
            }, 3000)
        }
    }

    companion object {
        const val NO_ID = 0
    }
}
