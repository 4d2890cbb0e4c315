/*
 * Stand-in for the embedded support-chat SDK's chat fetch (brings one chat's state from the chat
 * server), which the tree lacks (the SDK's own repository cannot be reached). It reads
 * GET {server}/visitor/v2/{screen}/conversations/{chat id}, stores the chat's "status" and
 * "last_message" and asks the chat screens to refresh.
 */
package app.leavemessage;

import android.content.Intent;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Hashtable;

import app.articles.ChatUtils;
import app.livechat.LiveChatState;
import broadcast.LocalBroadcast;
import com.zoho.livechat.android.constants.UrlUtil;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.provider.CursorUtility;
import json.JsonParser;

public final class ChatFetchTask extends Thread {
    public final String chatId;
    /** Whether the chat list (rather than the chat) is refreshed afterwards. */
    public final boolean refreshList;

    public ChatFetchTask(String chatId, boolean refreshList) {
        this.chatId = chatId;
        this.refreshList = refreshList;
    }

    @Override
    public void run() {
        try {
            String url = UrlUtil.d() + String.format("/visitor/v2/%1$s/conversations/%2$s", ChatUtils.getScreenName(), chatId);
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            ChatUtils.addHeaders(connection);
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            if (connection.getResponseCode() != 200) {
                return;
            }
            StringBuilder body = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"))) {
                for (String line; (line = reader.readLine()) != null; ) {
                    body.append(line);
                }
            }
            Hashtable data = (Hashtable) ((Hashtable) JsonParser.parse(body.toString())).get("data");
            SalesIQChat chat = ChatUtils.getChat(chatId);
            if (data != null && chat != null) {
                chat.u = ChatUtils.toInt(data.get("status"));
                if (data.containsKey("last_message")) {
                    chat.q = ChatUtils.asString(data.get("last_message"));
                }
                CursorUtility.INSTANCE.syncConversation(LiveChatState.activeSession.context.getContentResolver(), chat);
            }
            Intent intent = new Intent("receivelivechat");
            intent.putExtra("message", refreshList ? "refreshchatlist" : "refreshchat");
            intent.putExtra("chid", chatId);
            LocalBroadcast.getInstance(LiveChatState.activeSession.context).sendBroadcast(intent);
        } catch (Exception e) {
            ChatUtils.logException(e);
        }
    }
}
