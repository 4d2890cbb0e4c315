package com.dordefen.menupilot.util;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.core.WebViewDownloadListener;

import java.lang.ref.WeakReference;

/**
 * A web view for pages that upload files and start downloads. A page's file picker opens in the
 * hosting activity (activityRef) under fileChooserRequestCode, and the picked files go back through
 * uploadMessage / uploadMessageLollipop from that activity's onActivityResult. Download links go to
 * downloadRequestListener.
 */
public class AdvancedWebView extends WebView {
    public static final AdvancedWebViewCompanion Companion = new AdvancedWebViewCompanion();

    public static final class AdvancedWebViewCompanion {
        private AdvancedWebViewCompanion() {
        }
    }

    /** Told of each download the page starts, and of the page's loading state. */
    public interface DownloadRequestListener {
        void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength,
                                 String contentDisposition, String userAgent);

        void hideLoader();

        void showError();
    }

    public WeakReference<Activity> activityRef;
    public DownloadRequestListener downloadRequestListener;
    public int fileChooserRequestCode = 51426;
    public ValueCallback<Uri> uploadMessage;
    public ValueCallback<Uri[]> uploadMessageLollipop;

    public AdvancedWebView(Context context) {
        super(context);
        init();
    }

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setDownloadListener(new WebViewDownloadListener(this));
        setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                Activity activity = activityRef == null ? null : activityRef.get();
                if (activity == null) {
                    return false;
                }
                uploadMessageLollipop = filePathCallback;
                activity.startActivityForResult(Intent.createChooser(fileChooserParams.createIntent(), null),
                        fileChooserRequestCode);
                return true;
            }
        });
    }

    /** Hands the file to the system's download manager; false when it cannot take it. */
    public static boolean handleDownload(Context context, String url, String suggestedFilename) {
        if (context == null) {
            return false;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, suggestedFilename);
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        try {
            manager.enqueue(request);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
