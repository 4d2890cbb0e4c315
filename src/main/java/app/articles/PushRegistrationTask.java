/*
 * Registers or unregisters this device for push notifications on a background thread. It POSTs the
 * params as a JSON body to a register or unregister path built from the app code and device id. On
 * success it records the result in preferences under "pushstatus". launch is the entry point, and
 * it starts the thread only when its inputs are usable.
 */
package app.articles;

import android.content.SharedPreferences;

import app.chat.UiUtils;

import com.zoho.livechat.android.constants.UrlUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;

public final class PushRegistrationTask extends Thread {
    public final String deviceId;
    public final String pushToken;
    public final Map<String, String> params;
    public final boolean register;

    public PushRegistrationTask(String deviceId, String pushToken, Map<String, String> params, boolean register) {
        this.deviceId = deviceId;
        this.pushToken = pushToken;
        this.params = params;
        this.register = register;
    }

    public final void launch() {
        // The thread starts only when both the token and the device id are non-null and the token
        // is non-empty; otherwise nothing is sent.
        if (this.pushToken != null && this.deviceId != null && (this.pushToken == null || this.pushToken.length() > 0)) {
            start();
        }
    }

    @Override
    public final void run() {
        HttpURLConnection httpURLConnection = null;
        try {
            // The path takes the app code and then the device id; for example, app code abc,
            // device d1 and register true give a path ending in
            // /visitor/v2/abc/sdkdevice/d1/register.
            URL url = new URL((this.register ? UrlUtil.d() + String.format("/visitor/v2/%1$s/sdkdevice/%2$s/register", new Object[]{ApiClient.getAppCode(), this.deviceId}) : UrlUtil.d() + String.format("/visitor/v2/%1$s/sdkdevice/%2$s/unregister", new Object[]{ApiClient.getAppCode(), this.deviceId})));
            httpURLConnection = (HttpURLConnection) url.openConnection();
            ApiClient.applyHeaders(httpURLConnection);
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setConnectTimeout(30000);
            httpURLConnection.setReadTimeout(30000);
            OutputStream outputStream = httpURLConnection.getOutputStream();
            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, "UTF-8"));
            try {
                // The params map becomes one JSON object written as UTF-8. Closing the writer in
                // finally also closes the request body before the status is read.
                bufferedWriter.write(new JSONObject(this.params).toString());
                bufferedWriter.flush();
            } finally {
                bufferedWriter.close();
            }
            // Only 204 counts as success. Registering stores "true" and unregistering removes the
            // key, so the key's presence marks an active registration; any other status leaves
            // preferences as they were.
            if (httpURLConnection.getResponseCode() == 204) {
                SharedPreferences.Editor edit = UiUtils.getPrefs().edit();
                boolean isRegister = this.register;
                if (isRegister) {
                    edit.putString("pushstatus", "true");
                } else {
                    edit.remove("pushstatus");
                }
                edit.apply();
                return;
            }
            InputStream errorStream = httpURLConnection.getErrorStream();
            if (errorStream != null) {
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(errorStream));
                String errorBody = "";
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        break;
                    }
                    errorBody = errorBody + readLine;
                }
                bufferedReader.close();
            }
            boolean loggingEnabled = AppState.loggingEnabled;
        } catch (Exception e) {
            ThreadPoolExecutor threadPoolExecutor = ApiClient.executor;
            boolean loggingEnabled = AppState.loggingEnabled;
        } finally {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
    }
}
