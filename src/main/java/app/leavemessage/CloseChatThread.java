/*
 * Closes a visitor conversation on a background thread by sending a PUT to the conversation's
 * close path, built from the screen name and chatId, then brings local state in line with the
 * reply. On status 200, the JSON reply's data.chat_id is reported to the sync thread, the matching
 * chat is written back through the content resolver and a refresh broadcast is sent. Any other
 * status only collects the error body into response.
 */
package app.leavemessage;

import android.content.ContentResolver;
import android.content.Intent;

import com.zoho.livechat.android.constants.UrlUtil;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.provider.CursorUtility;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Hashtable;
import java.util.concurrent.ThreadPoolExecutor;

import app.chat.ChatManager;
import app.livechat.LiveChatState;
import broadcast.LocalBroadcast;
import json.JsonParser;
import app.articles.AppState;
import app.articles.ChatUtils;

public final class CloseChatThread extends Thread
{
    /**
     * Must be assigned before start(), since there is no constructor; String.format turns a null
     * id into the text null in the path.
     */
    public String chatId;
    /**
     * Accumulates body lines with no separators, so a reply spread over several lines ends up as
     * one string.
     */
    public String response = "";

    @Override
    public final void run()
    {
        // Every exception, from opening the connection through parsing, syncing or broadcasting,
        // is caught below, so run ends without rethrowing and without notifying the caller.
        try
        {
            String url = UrlUtil.d();
            String TARGET_PATH = String.format("/visitor/v2/%1$s/conversations/%2$s/close", ChatUtils.getScreenName(), this.chatId);
            url = url + TARGET_PATH;
            URL requestUrl = new URL(url);
            HttpURLConnection connection = (HttpURLConnection)requestUrl.openConnection();
            // Both timeouts are 3000 ms, so a stalled connect or read lands in the catch block
            // after about three seconds each.
            connection.setConnectTimeout(3000);
            connection.setReadTimeout(3000);
            connection.setRequestMethod("PUT");

            int statusCode = connection.getResponseCode();
            boolean loggingEnabled = AppState.loggingEnabled;

            if (statusCode == 200)
            {
                InputStream inputStream = connection.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                String line = "";
                while ((line = reader.readLine()) != null) {
                    this.response += line;
                }
                reader.close();

                loggingEnabled = AppState.loggingEnabled;
                // The reply is parsed into a Hashtable; the chat id acted on below comes from
                // data.chat_id in this reply, not from this.chatId.
                final Hashtable responseIAMTable = (Hashtable) JsonParser.parse(response);
                Hashtable dataTable = null;
                if (responseIAMTable != null) {
                    dataTable = (Hashtable) responseIAMTable.get("data");
                }
                String closedChatId = null;
                if (dataTable != null) {
                    closedChatId = ChatUtils.asString(dataTable.get("chat_id"));
                    ChatManager.syncThread.onChatClosed(closedChatId);
                }

                // Only a chat found locally is synced and announced; receivers of receivelivechat
                // get message refreshchat plus the chat's m value under chid.
                SalesIQChat chat = ChatUtils.getChat(closedChatId);
                if (chat != null) {
                    ContentResolver resolver = LiveChatState.activeSession.context.getContentResolver();
                    chat.v = ChatManager.getTimeSinceSync();
                    CursorUtility.INSTANCE.syncConversation(resolver, chat);
                    Intent intent = new Intent("receivelivechat");
                    intent.putExtra("message", "refreshchat");
                    intent.putExtra("chid", chat.m);
                    LocalBroadcast.getInstance(LiveChatState.activeSession.context).sendBroadcast(intent);
                }
            }else{
                InputStream is = connection.getErrorStream();
                BufferedReader br = new BufferedReader(new InputStreamReader(is));
                String line = "";
                while ((line = br.readLine()) != null) {
                    this.response += line;
                }
                br.close();
            }
        }
        catch (Exception exception)
        {
            ThreadPoolExecutor executor = ChatUtils.executor;
            boolean loggingEnabled = AppState.loggingEnabled;
        }
    }
}
