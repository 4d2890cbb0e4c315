/*
 * Stand-in for the embedded support-chat SDK's install (registration) task, which the tree lacks
 * (the SDK's own repository cannot be reached). On its own thread it registers the app (by the app
 * and access keys that the app's start stores) with the chat service at UrlUtil.d():
 * POST {server}/visitor/v2/{app key}/install gives the portal's screen name, the app's id, a
 * visitor id and session for this device, and the app's channel configuration (departments,
 * launcher), which it keeps in the session preferences (siq_session) where ChatUtils reads them.
 * The callback hears whether it succeeded.
 */
package security;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Hashtable;

import app.articles.ChatUtils;
import app.livechat.InstallCallback;
import com.zoho.livechat.android.constants.UrlUtil;
import json.JsonParser;

public final class InstallTask {
    private final Context context;
    private final InstallCallback callback;

    public InstallTask(Context context, InstallCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void execute() {
        new Thread(this::install).start();
    }

    private void install() {
        boolean done = false;
        try {
            SharedPreferences preferences = context.getSharedPreferences("siq_session", 0);
            // The app's start stores its keys just after it starts this task.
            for (int wait = 0; wait < 50 && !preferences.contains("salesiq_accesskey"); wait++) {
                Thread.sleep(100);
            }
            String appKey = preferences.getString("salesiq_appkey", null);
            HttpURLConnection connection = (HttpURLConnection) new URL(UrlUtil.d() + "/visitor/v2/" + appKey + "/install").openConnection();
            ChatUtils.addHeaders(connection);
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            Hashtable<String, Object> body = new Hashtable<>();
            body.put("access_key", preferences.getString("salesiq_accesskey", ""));
            String avuid = preferences.getString("avuid", null);
            if (avuid != null) {
                body.put("avuid", avuid);
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(JsonParser.toJson(body).getBytes("UTF-8"));
            }
            if (connection.getResponseCode() == 200) {
                StringBuilder text = new StringBuilder();
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"))) {
                    for (String line; (line = reader.readLine()) != null; ) {
                        text.append(line);
                    }
                }
                Hashtable data = (Hashtable) ((Hashtable) JsonParser.parse(text.toString())).get("data");
                preferences.edit()
                        .putString("screenname", ChatUtils.asString(data.get("screen_name")))
                        .putString("appid", ChatUtils.asString(data.get("app_id")))
                        .putString("avuid", ChatUtils.asString(data.get("avuid")))
                        .putString("android_channel", JsonParser.toJson(data.get("channel")))
                        .commit();
                System.setProperty("sid", ChatUtils.asString(data.get("sid")));
                done = true;
            }
        } catch (Exception e) {
            ChatUtils.logException(e);
        }
        callback.onResult(done);
    }
}
