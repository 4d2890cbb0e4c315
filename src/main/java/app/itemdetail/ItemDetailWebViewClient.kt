/*
 * WebView client for the print fragment. When a page finishes loading, it passes the hosting
 * activity to dispatchToMainActivity. When a main-frame load fails, it dismisses the progress
 * indicator and shows a localised "something went wrong" toast. The framework calls either the
 * request-based error callback or the older four-argument one, depending on the platform version.
 */
package app.itemdetail

import android.annotation.TargetApi
import android.os.Build
import android.util.Log
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.dordefen.dispatchToMainActivity
import com.dordefen.makeStatusToast
import com.dordefen.menupilot.MainActivity
import com.dordefen.menupilot.R
import com.dordefen.menupilot.ui.itemDetail.ItemDetailPrintFragment

internal class ItemDetailWebViewClient(
    private val fragment: ItemDetailPrintFragment
) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        Log.d("TAG", "Others onPageFinished: ")
        // A detached fragment has a null activity, so nothing is dispatched.
        fragment.activity?.apply {
            dispatchToMainActivity(this)
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        // Failed subresources such as images or scripts return here, so they neither dismiss the
        // progress indicator nor show the toast.
        if (request?.isForMainFrame != true) return
        fragment.activity?.apply {
            (this as MainActivity).dismissProgress()
            // The localised string is looked up by key, and the bundled resource is used as the
            // fallback.
            makeStatusToast(
                fragment.sharedViewModel.getLocalisedString(
                    "home_some_things_went_wrong",
                    fragment.getString(R.string.home_some_things_went_wrong)
                ),
                this,
                false
            )
        }
    }

    /**
     * This overridden request-based callback never calls super, so this older overload runs only
     * on platforms below API 23, and there it reports every error without filtering by frame.
     */
    override fun onReceivedError(
        view: WebView?,
        errCode: Int,
        description: String?,
        failingUrl: String?
    ) {
        super.onReceivedError(view, errCode, description, failingUrl)
        fragment.activity?.apply {
            (this as MainActivity).dismissProgress()
            makeStatusToast(
                fragment.sharedViewModel.getLocalisedString(
                    "home_some_things_went_wrong",
                    fragment.getString(R.string.home_some_things_went_wrong)
                ),
                this,
                false
            )
        }
    }
}
