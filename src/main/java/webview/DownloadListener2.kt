package webview

import android.content.Intent
import android.net.Uri
import android.webkit.DownloadListener
import com.dordefen.menupilot.ui.support.SupportSolutionFragment

/** A file linked from the support-solutions page opens in the app that handles its URL. */
class DownloadListener2(private val fragment: SupportSolutionFragment) : DownloadListener {
    override fun onDownloadStart(url: String?, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long) {
        fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
