/*
 * Shows a support-ticket web page in an AdvancedWebView and connects it to the host activity for
 * downloads, file picking and back navigation. onCreateView inflates the layout, clears the web
 * view's history and cache, and links it to the activity. It then either toasts a no-connection
 * message, or shows progress and starts observing the parent-scoped SupportViewModel's
 * portalSettings. onActivityResult returns picked file URIs to the web view's pending upload
 * callback, and ticketHandler moves back through page history. The binding exists only from
 * onCreateView until onDestroyView, and every member that uses it with !! relies on that window.
 */
package com.dordefen.menupilot.ui.support

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.dordefen.MPUtils
import com.dordefen.makeStatusToast
import com.dordefen.showProgress
import com.dordefen.menupilot.MainActivity
import com.dordefen.menupilot.R
import com.dordefen.menupilot.common.SharedDataViewModel
import com.dordefen.menupilot.ui.common.progress.CustomProgressDialog
import com.dordefen.menupilot.util.AdvancedWebView
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.WebViewContainerBinding
import listeners.BackKeyListener
import ui.FragmentResultObserver
import java.lang.ref.WeakReference

@AndroidEntryPoint
class SupportNewTicketFragment: Hilt_SupportNewTicketFragment(),
        AdvancedWebView.DownloadRequestListener {
    /**
     * Must be assigned before hideLoader or showError runs, because both call dismiss on it
     * without a check.
     */
    lateinit var loader: CustomProgressDialog

    /**
     * Non-null only between onCreateView and onDestroyView; ticketHandler and onActivityResult
     * dereference it with !!, so they must run while the view exists.
     */
    var binding: WebViewContainerBinding? = null

    private val sharedViewModel: SharedDataViewModel by activityViewModels()
    /**
     * Owned by the parent fragment, so this fragment shares one SupportViewModel instance with its
     * parent and the parent's other children.
     */
    private val supportViewModel: SupportViewModel by viewModels(ownerProducer = { requireParentFragment() })

    // Navigates back inside the web view, or closes the activity when there is no history left
    @SuppressLint("HandlerLeak")
    val ticketHandler: Handler = object : Handler() {
        override fun handleMessage(message: Message) {
            // Only what == 1 is acted on, and only while the fragment is attached to an activity;
            // any other message code is ignored.
            if (message.what == 1) {
                var activity = activity
                if (activity != null) {
                    if (binding!!.webView.canGoBack()) {
                        binding!!.webView.goBack()
                    } else {
                        activity.finish()
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = WebViewContainerBinding.bind(inflater.inflate(R.layout.fragment_new_ticket, container, false))

        val mWebView: AdvancedWebView = binding!!.webView
        // Clearing history here means canGoBack stays false until the user navigates, so a back
        // press right after opening finishes the activity.
        mWebView.clearHistory()
        mWebView.clearCache(true)
        val hostActivity = activity
        if (hostActivity != null) {
            // These three settings are skipped when the fragment has no activity; the
            // WeakReference lets the web view reach the activity without keeping it alive.
            mWebView.activityRef = WeakReference(hostActivity)
            mWebView.downloadRequestListener = this
            // onActivityResult compares incoming request codes against this same field, so the two
            // always agree.
            mWebView.fileChooserRequestCode = 51426
        }

        // When offline, only the toast is shown: no progress, no portalSettings observer and no
        // key listener are set up.
        if (!MPUtils.instance.isNetworkAvailable()) {
            val activity= activity
            if (activity != null) {
                // The message is looked up by key, with the bundled string resource passed as the
                // second argument.
                makeStatusToast(sharedViewModel.getLocalisedString("internet_connection", getString(R.string.internet_connection)), activity, false)
            }
        }else {

            val activity = activity
            if(activity!=null){
                showProgress(activity, MainActivity.ProgressType.Loading)
            }
            // Tied to this fragment's view lifecycle, so the observer ends with this view.
            supportViewModel.portalSettings.observe(viewLifecycleOwner, FragmentResultObserver(this, 2))

            mWebView.setOnKeyListener(BackKeyListener(this))
        }

        return binding!!.root
    }

    /**
     * Only results whose request code matches the web view's file chooser code are handled. The
     * single-URI callback uploadMessage is checked before the array callback
     * uploadMessageLollipop. Each callback is nulled after one answer, so it is never answered
     * twice.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        val results: Array<Uri?>?

        if (requestCode == binding!!.webView.fileChooserRequestCode) {

            // -1 is Activity.RESULT_OK; any other result, including a cancel or an OK with no
            // data intent, goes to the else
            // branch, which answers the pending callback with null so the web page is not left
            // waiting.
            if (-1 == resultCode && intent != null) {

                if (intent != null) {
                    if (binding!!.webView.uploadMessage != null) {
                        binding!!.webView.uploadMessage!!.onReceiveValue(intent.data)
                        binding!!.webView.uploadMessage = null
                    } else if (binding!!.webView.uploadMessageLollipop != null) {
                        // One dataString gives a one-element array; otherwise each clipData item
                        // fills its slot; with neither, the result is null. Example: with 3 clip
                        // items where item 1 throws, the loop stops, leaving slots 1 and 2 null.
                        // Any other exception yields null.
                        results = try {
                            if (null != intent.dataString) {
                                arrayOf<Uri?>(Uri.parse(intent.dataString))
                            } else {
                                if (null == intent.clipData) {
                                    null
                                } else {
                                    val clipDataSize = intent.clipData!!.itemCount

                                    val resultsbn = arrayOfNulls<Uri>(clipDataSize)
                                    for (k in 0 until clipDataSize) {
                                        try {
                                            resultsbn[k] = intent.clipData!!.getItemAt(k).uri
                                        } catch (ex: Exception) {
                                            break
                                        }
                                    }

                                    resultsbn
                                }
                            }
                        } catch (e: Exception) {
                            null
                        }

                        binding!!.webView.uploadMessageLollipop!!.onReceiveValue(results)
                        binding!!.webView.uploadMessageLollipop = null
                    }
                }
            } else {
                // A null answer tells the page that no file was chosen and releases its pending
                // request.
                if (binding!!.webView.uploadMessage != null) {
                    binding!!.webView.uploadMessage!!.onReceiveValue(null)
                    binding!!.webView.uploadMessage = null
                } else if (binding!!.webView.uploadMessageLollipop != null) {
                    binding!!.webView.uploadMessageLollipop!!.onReceiveValue(null)
                    binding!!.webView.uploadMessageLollipop = null
                }
            }
        }
    }


    override fun onDownloadRequested(
        url: String,
        suggestedFilename: String,
        mimeType: String?,
        contentLength: Long,
        contentDisposition: String,
        userAgent: String
    ) {
        // Only the activity, url and suggested file name are passed on, and the boolean result
        // leads to no action.
        if (AdvancedWebView.handleDownload(activity, url, suggestedFilename)) {
            // download successfully handled
        }
    }

    override fun hideLoader() {
        loader.dismiss()
    }

    override fun showError() {
        // The loader is dismissed first, so it closes even when the fragment is detached and no
        // toast can be shown.
        loader.dismiss()

        var activity = activity
        if(activity!=null){
            val errorMessage = getString(R.string.someting_wrong_try_again)
            makeStatusToast(sharedViewModel.getLocalisedString("someting_wrong_try_again", errorMessage), activity, false)
        }

    }


    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Nulling the binding drops the view hierarchy, because the fragment instance can outlive
        // its view.
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
