package webview

import android.webkit.WebView
import android.webkit.WebViewClient
import com.dordefen.menupilot.MainActivity
import com.dordefen.menupilot.ui.support.SupportSolutionFragment

/** Dismisses the loading progress the support-solutions page showed, once the page has loaded. */
class SupportWebViewClient(private val fragment: SupportSolutionFragment) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        (fragment.activity as? MainActivity)?.dismissProgress()
    }
}
