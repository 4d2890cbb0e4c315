/*
 * Passes each WebView download event to the download request listener held by the wrapped
 * AdvancedWebView, adding a file name guessed from the URL, content disposition and MIME type.
 */
package app.core;

import android.webkit.DownloadListener;
import android.webkit.URLUtil;

import com.dordefen.menupilot.util.AdvancedWebView;

import kotlin.jvm.internal.Intrinsics;

public final class WebViewDownloadListener implements DownloadListener{


    public final AdvancedWebView webView;

    public WebViewDownloadListener(AdvancedWebView webView) {
        this.webView = webView;
    }

    /**
     * The request goes on only when a listener is set, with the file name guessed from the URL and
     * headers.
     */
    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        AdvancedWebView view = this.webView;
        // Throws if the view given to the constructor was null, before any file name is guessed.
        Intrinsics.checkNotNullParameter(view, "this$0");
        String suggestedFilename = URLUtil.guessFileName(url, contentDisposition, mimetype);
        // The listener is read from the view on every event rather than cached here, so one set on
        // the view later still gets the next download.
        AdvancedWebView.DownloadRequestListener listener = view.downloadRequestListener;
        if (listener != null) {
            listener.onDownloadRequested(url, suggestedFilename, mimetype, contentLength, contentDisposition, userAgent);
        }

    }
}
