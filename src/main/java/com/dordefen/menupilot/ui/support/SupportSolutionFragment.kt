/*
 * Shows a support page in a WebView inside a binding that exists only between onCreateView and
 * onDestroyView. onViewCreated configures the WebView. It then either shows a localised
 * no-connection toast, or shows a loading indicator, installs a web client and observes portal
 * settings from a view model scoped to the parent fragment. A message with what 1 sent to handler
 * steps back through WebView history, or finishes the host activity when there is no history left.
 */
package com.dordefen.menupilot.ui.support

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import com.dordefen.MPUtils
import com.dordefen.makeStatusToast
import com.dordefen.menupilot.MainActivity
import com.dordefen.menupilot.R
import com.dordefen.menupilot.common.SharedDataViewModel
import com.dordefen.menupilot.ui.common.progress.CustomProgressDialog
import com.dordefen.showProgress
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.WebViewBinding
import app.batch.listeners.FragmentLiveDataObserver
import webview.BackKeyListener2
import webview.DownloadListener2
import webview.SupportWebViewClient

@AndroidEntryPoint
class SupportSolutionFragment: Hilt_SupportSolutionFragment() {
    lateinit var loader: CustomProgressDialog

    /**
     * Non-null only between onCreateView and onDestroyView, and every binding!! access in this
     * class relies on being inside that window.
     */
    var binding: WebViewBinding? = null

    private val sharedViewModel:SharedDataViewModel by activityViewModels()
    /**
     * The view model is scoped to the parent fragment, so it is shared with whatever else uses
     * that scope. This fragment must be nested in a parent fragment, or requireParentFragment
     * throws IllegalStateException on first access.
     */
    private val viewModel: SupportViewModel by viewModels({ requireParentFragment() })

    @SuppressLint("HandlerLeak")
    val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == 1) {
                if (binding!!.webView.canGoBack()) {
                    binding!!.webView.goBack()
                } else {
                    activity?.finish()
                }
            }
        }
    }




    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Clearing history and cache, with true also removing disk files, starts each view with no
        // earlier pages to go back to.
        binding!!.webView.clearHistory()
        binding!!.webView.clearCache(true)
        binding!!.webView.settings.builtInZoomControls = true
        binding!!.webView.settings.javaScriptEnabled=true
        binding!!.webView.settings.loadWithOverviewMode=true;
        binding!!.webView.settings.useWideViewPort=true;

        // When offline, only the toast is shown and no client or observer is set, but the key and
        // download listeners below are still attached.
        if (!MPUtils.isNetworkAvailable()) {
            activity?.let { currentActivity ->
                makeStatusToast(sharedViewModel.getLocalisedString(
                    "internet_connection",
                    getString(R.string.internet_connection)
                ), currentActivity, false)
            }
        } else {
            activity?.showProgress(progressType = MainActivity.ProgressType.Loading)
            binding!!.webView.webViewClient = SupportWebViewClient(this)

            // Observes with this fragment's view lifecycle, so the observer ends with this view.
            viewModel.portalSettings.observe(viewLifecycleOwner,
                FragmentLiveDataObserver(this, 5))
        }

        binding!!.webView.setOnKeyListener(BackKeyListener2(this))
        binding!!.webView.setDownloadListener(DownloadListener2(this))
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?): View? {
        var view = inflater.inflate(R.layout.fragment_support_solution, container, false)


        // Each required child is looked up in turn, and a missing one throws with the resource
        // name of its id.
        val erroMsg = ViewBindings.findChildViewById<TextView>(view, R.id.erro_msg)

        erroMsg ?: run {
            val missingId = view.resources.getResourceName(R.id.erro_msg)

            throw NullPointerException("Missing required view with ID: $missingId")
        }


        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progress_bar)

        progressBar ?: run {
            val missingId = view.resources.getResourceName(R.id.progress_bar)

            throw NullPointerException("Missing required view with ID: $missingId")
        }

        val wv_supportSolution = ViewBindings.findChildViewById<WebView>(view, R.id.wv_supportSolution)

        wv_supportSolution ?: run {
            val missingId = view.resources.getResourceName(R.id.wv_supportSolution)

            throw NullPointerException("Missing required view with ID: $missingId")
        }

        // The cast requires the layout root to be a ConstraintLayout. erroMsg and progressBar are
        // only checked for presence and are not stored.
        binding = WebViewBinding(view as ConstraintLayout, wv_supportSolution)


        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view hierarchy after the view is destroyed.
        binding = null

    }

    companion object {
    }
}
