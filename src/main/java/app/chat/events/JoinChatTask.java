/*
 * Sends one POST to the joinchat.ls endpoint on its own thread, carrying the four ids given to the
 * constructor as a form-encoded body. Callers construct the task and call start(). The response
 * code is read but never checked, and any failure is only logged.
 */
package app.chat.events;

import android.util.Log;

import com.zoho.livechat.android.constants.UrlUtil;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import app.articles.ChatUtils;

public final class JoinChatTask extends Thread {

    /**
     * Set by the constructor and read by run, which sends them under the keys sid, chid, visitorid
     * and wmsid.
     */
    public String sessionId, chatId, visitorId, wmsId;
    public JoinChatTask(String id, String chtId, String visitId, String wmsId) {
        this.sessionId = id;
        this.chatId = chtId;
        this.visitorId = visitId;
        this.wmsId = wmsId;
    }

    /**
     * Posts the join request to joinchat.ls as a form-encoded body.
     */
    @Override
    public final void run () {
        OutputStream urlStream = null;
        try {
            String url=UrlUtil.d() + "/" + ChatUtils.getAppPath() + "/joinchat.ls";
            URL u = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) u.openConnection();
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            // Both timeouts are 30 seconds, so a stalled server ends the thread with a logged
            // exception instead of blocking it indefinitely.
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            HashMap<String, String> params = new HashMap<>();
            params.put("sid", sessionId);
            params.put("chid", chatId);
            params.put("visitorid", visitorId);
            params.put("wmsid", wmsId);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // The parameters are encoded once here for the length and again when written, so both
            // calls must produce the same string for the header to match the body.
            conn.setRequestProperty("Content-Length",
                    "" + Integer.toString(ChatUtils.encodeParams(params).getBytes().length));
            urlStream = conn.getOutputStream();
            BufferedWriter writer = new BufferedWriter(
                    new OutputStreamWriter(urlStream, "UTF-8"));
            writer.write(ChatUtils.encodeParams(params));
            writer.flush();
            writer.close();
            // Reading the response code makes the request complete and waits for the reply before
            // the connection is dropped.
            conn.getResponseCode();
            conn.disconnect();
        } catch (Exception exception) {
            Log.e("Mobilisten", exception.getMessage(), exception);
        } finally {
            // This close covers an exception thrown after the stream was opened but before the
            // writer was closed.
            if (urlStream != null) {
                try {
                    urlStream.close();
                } catch (IOException exception) {
                    Log.e("Mobilisten", exception.getMessage(), exception);
                }
            }
        }
    }
}
