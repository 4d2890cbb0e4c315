/*
 * Runs a SAML login inside a WebView and turns the assertion the page returns into a Session
 * login. onCreate clears cookies, loads the URL from the "url" intent extra with JavaScript on,
 * and registers a bridge object. When the page's script passes a non-empty SAML response to that
 * bridge, an AsyncLoginToSAML task hides the page, shows a modal dialog and logs in on a
 * background thread. On success it notifies the session's SAML listener and closes the activity.
 * On failure it shows the error and reloads the login URL so the user can try again.
 */
package com.jalvalia.android.saml;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import textutils.StringUtils2;

import com.jalvalia.android.api.IUser;
import com.jalvalia.android.api.impl.Session;

import java.util.Stack;

/**
 * Shows the SAML login page in a WebView and logs in with the SAML response
 * handed over by the page through the "jsInterface" JavaScript bridge.
 */
public class SamlAuthenticator extends Activity {

    private static final String TAG = "SamlAuthenticator";
    private WebView webview;
    private ProgressBar mProgressBar;
    public ProgressDialog mProgressDialog;
    private String baseUrl;
    /**
     * Set once a page whose URL ends with "client-api/api/saml" starts loading; from then on
     * onPageFinished no longer reveals the WebView, so that endpoint's response stays hidden while
     * login runs.
     */
    private boolean hasPageLoaded = false;

    /**
     * Receives the URL of each finished page, in load order.
     */
    private final Stack<String> mUrlStack = new Stack<String>();

    public class JavaScriptInterface {
        public Context mContext;

        public JavaScriptInterface(Context context) {
            mContext = context;
        }

        @android.webkit.JavascriptInterface
        public void setSAMLResponse(String response) {
            samlAssertion = response;
            if (!StringUtils2.isNullOrEmpty(response))
                new AsyncLoginToSAML().execute(samlAssertion);
        }
    }

    /**
     * Last value handed over through the bridge; may be null or empty.
     */
    private String samlAssertion;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_PROGRESS);
        // Removing every cookie here makes each launch start a fresh session with the identity
        // provider instead of reusing an earlier login.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        cookieManager.setAcceptCookie(true);
        // Without a non-empty "url" extra, baseUrl stays null and that null is what gets loaded
        // below.
        if (getIntent() != null && !StringUtils2.isNullOrEmpty(getIntent().getStringExtra("url"))) {
            baseUrl = getIntent().getStringExtra("url");
        }
        mProgressDialog = new ProgressDialog(this, 0);
        mProgressDialog.setMessage("Authenticating...");
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        // Layout and view ids are looked up by name at runtime, so the package must define
        // resources named saml_webview, webview and progressbar; getIdentifier returns 0 for a
        // missing name.
        setContentView(this.getResources().getIdentifier("saml_webview", "layout", getPackageName()));
        webview = (WebView) findViewById(this.getResources().getIdentifier("webview", "id", getPackageName()));
        mProgressBar = (ProgressBar) findViewById(this.getResources().getIdentifier("progressbar", "id", getPackageName()));
        // JavaScript must be on for the page to reach the jsInterface bridge.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mUrlStack.push(url);
                Log.i(TAG, "Finished loading page with URL " + url);
                // The page is shown again only if it was hidden and the SAML endpoint has not
                // started loading; the spinner is hidden in both cases.
                if (view.getVisibility() == View.GONE && !hasPageLoaded)
                    view.setVisibility(View.VISIBLE);
                if (mProgressBar.getVisibility() == View.VISIBLE)
                    mProgressBar.setVisibility(View.GONE);
            }

            public void onPageStarted(WebView view, String url, Bitmap b) {
                super.onPageStarted(view, url, b);
                // Each page start hides the WebView and shows the spinner, so redirects between
                // login pages display only the progress bar.
                if (view.getVisibility() != View.GONE)
                    view.setVisibility(View.GONE);
                if (mProgressBar.getVisibility() == View.GONE)
                    mProgressBar.setVisibility(View.VISIBLE);
                if (url.endsWith("client-api/api/saml"))
                    hasPageLoaded = true;
                Log.i(TAG, "St\narted loading page with URL " + url);
            }
        });
        webview.clearCache(true);
        webview.clearHistory();
        webview.getSettings().setUserAgentString("handroidsdk");
        webview.addJavascriptInterface(new JavaScriptInterface(this), "jsInterface");
        webview.loadUrl(baseUrl);
    }

    public class AsyncLoginToSAML extends AsyncTask<String, Void, IUser> {
        private Exception exception;

        /**
         * Private, so only SamlAuthenticator, which reaches private members of its inner class,
         * can create the task.
         */
        private AsyncLoginToSAML() {}

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // onPreExecute already runs on the UI thread, so runOnUiThread runs this block at
            // once. It hides both the page and the spinner and shows the dialog, which cannot be
            // cancelled by the user.
            SamlAuthenticator.this.runOnUiThread(new Runnable() {
                public void run() {
                    if (webview.getVisibility() == View.VISIBLE) {
                        webview.setVisibility(View.GONE);
                    }
                    if (mProgressBar.getVisibility() == View.VISIBLE) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                    if (mProgressDialog != null && !mProgressDialog.isShowing()) {
                        mProgressDialog.show();
                    }
                }
            });
        }

        public IUser doInBackground(String... samlAssertion) {
            try {
                // Only the assertion is passed; the first three arguments are null. Any exception
                // is kept in the exception field and null is returned, which onPostExecute treats
                // as failure.
                IUser user = Session.getInstance().login(null, null, null, samlAssertion[0]);
                return user;
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
                exception = e;
                return null;
            }
        }

        @Override
        public void onPostExecute(IUser user) {
            super.onPostExecute(user);
            SamlAuthenticator.this.runOnUiThread(new Runnable() {
                public void run() {
                    // Any exception thrown inside this block is logged rather than propagated.
                    try {
                        if (mProgressBar.getVisibility() == View.VISIBLE) {
                            mProgressBar.setVisibility(View.GONE);
                        }
                        if (mProgressDialog != null && mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        if (user == null) {
                            // After a failure the cache and history are cleared and baseUrl is
                            // reloaded. Cookies are not removed again here.
                            Toast.makeText(SamlAuthenticator.this, exception.getMessage(), Toast.LENGTH_SHORT).show();
                            if (webview != null) {
                                webview.clearCache(true);
                                webview.clearHistory();
                                webview.loadUrl(baseUrl);
                            }
                        } else {
                            Toast.makeText(SamlAuthenticator.this, "Authentication Successful", Toast.LENGTH_SHORT).show();
                            // The listener is read from the Session singleton, cast to the Session
                            // implementation, and notified before the activity finishes.
                            if(((Session) Session.getInstance()).getSAMLAuthenticatorListener() != null) {
                                ((Session) Session.getInstance()).getSAMLAuthenticatorListener().onSuccess(user);
                            }
                            finish();
                        }
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage(), e);
                    }
                }
            });
        }
    }
}
