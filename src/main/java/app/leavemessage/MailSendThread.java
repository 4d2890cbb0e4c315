/*
 * Asks the server, on its own thread, to mail a conversation's messages to a list of addresses.
 * run POSTs a JSON body with to_address and data to the mail path of conversationId, while chatId
 * is used only for the refresh broadcast and the error callback. A 204 status leads to a
 * receivelivechat broadcast flagged sentmail. Any other status reads the error body and, when it
 * holds an integer error.code, passes that code to the listener.
 */
package app.leavemessage;

import android.content.Intent;

import com.zoho.livechat.android.constants.UrlUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;

import app.livechat.LiveChatState;
import broadcast.LocalBroadcast;
import app.articles.AppState;
import app.articles.ChatUtils;

public final class MailSendThread extends Thread
{
    public String response = "";
    /**
     * Identifies the chat in the broadcast and the callback; the request path uses conversationId
     * instead.
     */
    public String chatId;
    public String conversationId;
    public ArrayList<String> emails;
    /**
     * Invoked on this background thread, and only for an error body carrying an integer code.
     */
    public ErrorCallback listener;

    public MailSendThread(String chatId, String conversationId, ArrayList<String> emails, ErrorCallback listener)
    {
        this.chatId = chatId;
        this.conversationId = conversationId;
        this.emails = emails;
        this.listener = listener;
    }

    @Override
    public final void run()
    {
        // Network, JSON and callback exceptions all end in the catch below, so a failure before
        // the status check reports nothing to the listener.
        try
        {
            String url = UrlUtil.d();
            String TARGET_PATH = String.format("/visitor/v2/%1$s/conversations/%2$s/mail", ChatUtils.getScreenName(), this.conversationId);
            url = url + TARGET_PATH;
            URL requestUrl = new URL(url);
            HttpURLConnection connection = (HttpURLConnection)requestUrl.openConnection();
            ChatUtils.addHeaders(connection);
            // Timeouts are 5000 ms each; expiry lands in the catch block with no callback.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.setRequestMethod("POST");
            HashMap<String, String> jsonMap = new HashMap<>();
            jsonMap.put("to_address", this.emails.toString());
            jsonMap.put("data", "messages");

            OutputStream os = connection.getOutputStream();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
            writer.write(new JSONObject(jsonMap).toString());
            writer.flush();
            writer.close();
            // Only 204 counts as success here; a 200 falls into the error branch.
            if(connection.getResponseCode() == 204){
                InputStream is = connection.getInputStream();
                BufferedReader br = new BufferedReader(new InputStreamReader(is));
                String line = "";
                while ((line = br.readLine()) != null) {
                    this.response += line;
                }
                br.close();
                Intent intent = new Intent("receivelivechat");
                intent.putExtra("message", "refreshchat");
                intent.putExtra("chid", this.chatId);
                intent.putExtra("sentmail",true);
                LocalBroadcast.getInstance(LiveChatState.activeSession.context).sendBroadcast(intent);

            }else{
                InputStream is = connection.getErrorStream();
                BufferedReader br = new BufferedReader(new InputStreamReader(is));
                String line = "";
                while ((line = br.readLine()) != null) {
                    this.response += line;
                }
                br.close();
                // An empty error body skips parsing, so no callback fires.
                if (!response.isEmpty()) {
                    // This local JSONObject shadows the response string field; this.response still
                    // holds the raw text.
                    JSONObject response = new JSONObject(this.response);
                    if (response.has("error") && !response.isNull("error")) {
                        if (response.get("error") instanceof JSONObject) {
                            JSONObject errorObject = response.getJSONObject("error");
                            // Example: {"error":{"code":1234}} calls onError(chatId, 1234), while
                            // a code sent as a string, or an error given as a plain string, is
                            // ignored.
                            if (errorObject.has("code") && !errorObject.isNull("code") && errorObject.get("code") instanceof Integer) {
                                listener.onError(this.chatId, errorObject.getInt("code"));
                            }
                        }
                    }
                }
            }

            boolean loggingEnabled = AppState.loggingEnabled;
        }
        catch (Exception exception)
        {
            ThreadPoolExecutor executor = ChatUtils.executor;
            boolean loggingEnabled = AppState.loggingEnabled;
        }
    }
}
