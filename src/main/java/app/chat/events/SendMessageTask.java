/*
 * Sends one visitor message to sendmessage.ls as a GET request on its own thread, then routes the
 * server's JSON reply. The reply's first element carries an objString value. A string value is a
 * status: context_completed may assign the first filtered department and reload the chat in the
 * view. A table value is a new message: it is stored through AppState, and its meta may start a
 * follow-up SendMessageRunnable or a department choice. The chat is synced through the content
 * resolver. Every view update is posted to the session handler, and all failures are swallowed.
 */
package app.chat.events;

import android.content.ContentResolver;

import com.zoho.livechat.android.comm.LiveChatAdapter;
import com.zoho.livechat.android.constants.UrlUtil;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.ui.fragments.ChatFragment;

import app.livechat.LiveChatState;
import app.livechat.StringRes;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Hashtable;

import app.chat.ChatManager;
import app.articles.AppState;
import app.articles.ChatUtils;
import app.articles.DepartmentUtils;
import app.articles.SendMessageRunnable;

import chat.model.AgentInfo;
import chat.model.ChatMessage;

import json.JsonParser;

import ui.ChatView;

/*
 * Sends a visitor message to sendmessage.ls and handles the server's reply,
 * notifying the attached {@link ChatView} once a {@link ChatMessage} is
 * available.
 */

public final class SendMessageTask extends Thread {

    /**
     * Reached only from runnables posted to the session handler, where it is cast to ChatFragment,
     * so any listener assigned here must be one; null means results are stored but no view is
     * updated.
     */
    public ChatView listener;

    /*
     * The {@link SalesIQChat} which is going to be on focus in this class
     */
    public SalesIQChat chat;

    /*
     * The visitor uid sent with the message
     */
    public String visitorUid;

    /*
     * The message (Text) which needs to be sent
     */
    public String message;

    /**
     * Chat Level Meta Data
     */
    public Hashtable metaData;

    /**
     * metaData stays null unless assigned before start(); run does nothing at all when the uid or
     * the message is null.
     */
    public SendMessageTask(SalesIQChat chat,
                           String uid,
                           final String message) {
        this.chat = chat;
        this.visitorUid = uid;
        this.message = message;
    }

    @Override
    public final void run () {
        if (visitorUid != null && message != null) {
            InputStream is = null;
            HttpURLConnection conn = null;
            boolean isPrivate = false;
            try {

                // The message and the optional meta JSON both go into the query string, so the
                // request has no body; for example, the text "hi there" is sent as msg=hi+there.
                String url = UrlUtil.d() + "/" + ChatUtils.getAppPath() + "/sendmessage.ls?avuid="
                        + visitorUid
                        + "&msg=" + URLEncoder.encode(message, "UTF-8");

                if(metaData != null)
                {
                    url += "&meta=" + URLEncoder.encode(JsonParser.toJson(metaData), "UTF-8");
                }

                URL url_wms = new URL(url);
                // Have to convert to HttpURLConnection to get the response code
                conn = (HttpURLConnection) url_wms.openConnection();

                // Headers come from ChatUtils, and redirects are followed, so a redirected
                // endpoint still yields a final response code.
                ChatUtils.addHeaders(conn);
                conn.setConnectTimeout(30000);
                conn.setReadTimeout(30000);
                conn.setInstanceFollowRedirects(true);
                // Make a http request
                int responseCode = conn.getResponseCode();
                // Any status other than 200 skips all handling, leaving the chat record and the
                // view untouched.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    is = conn.getInputStream();
                    BufferedReader in = new BufferedReader(
                            new InputStreamReader(is));
                    String tempString = "", finalString = "";

                    // readLine drops line terminators and they are not re-added; the JSON still
                    // parses because raw newlines can only sit between tokens.
                    while ((tempString = in.readLine()) != null)
                        finalString += tempString;
                    ContentResolver cr = LiveChatState.activeSession.application.getContentResolver();

                    // The reply must be a JSON array whose first element is a table with an
                    // objString key; any other shape throws a cast or index exception that the
                    // outer catch swallows.
                    ArrayList<Object> chatResponse = (ArrayList<Object>) JsonParser.parse(finalString);
                    Object value = ((Hashtable) chatResponse.get(0)).get("objString");
                    // Only a table reply passes its mtime to chat.u and increments F; a string
                    // status leaves both alone.
                    if (!(value instanceof String)) {
                        Hashtable values = (Hashtable) value;
                        if (values.containsKey("mtime")) {
                            if (chat != null) {
                                chat.u(ChatUtils.toLong(values.get("mtime")));
                            }
                        }
                        if (chat != null) {
                            chat.F++;
                        }
                    }
                    if (chat != null) {
                        chat.q = chat.p;
                    }
                    // The sync runs for both reply kinds, after the field updates above and before
                    // either kind is handled further.
                    CursorUtility.INSTANCE.syncConversation(cr, chat);
                    if (value instanceof String) {
                        // Only the context_completed status is acted on; any other string ends
                        // processing after the sync.
                        if ("context_completed".equalsIgnoreCase(value + "")) {
                            if (chat != null) {
                                // When chat.e() is null, the first filtered department is assigned
                                // and the chat is synced again; an empty list leaves the chat
                                // without one.
                                if (chat.e() == null) // Assign the first department to the chat
                                {
                                    ArrayList<AgentInfo> dept = DepartmentUtils.getFilteredDepartments(false);
                                    if (dept.size() > 0) {
                                        AgentInfo agent = dept.get(0);
                                        chat.q(agent.getId());
                                        chat.r(agent.getName());
                                        CursorUtility.INSTANCE.syncConversation(cr, chat);
                                    }
                                }
                            }


                            ChatUtils.refreshChats();
                            // On the handler's thread, the chat is reloaded by id, falling back to
                            // temp_chid and then trigger_temp_chid; a chat with any other id goes
                            // to C1, a temporary one to k1 with its parsed P value.
                            LiveChatState.getActiveSession().getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        String chatId = chat != null ? chat.m : null;
                                        ChatFragment fragment = (ChatFragment) listener;
                                        // Fall back to the temporary chats when the chat id is not found
                                        fragment.currentChat = ChatUtils.getChat(chatId);
                                        if (fragment.currentChat == null) {
                                            fragment.currentChat = ChatUtils.getChat("temp_chid");
                                        }
                                        if (fragment.currentChat == null) {
                                            fragment.currentChat = ChatUtils.getChat("trigger_temp_chid");
                                        }
                                        SalesIQChat currentChat = fragment.currentChat;
                                        if (currentChat != null) {
                                            if (currentChat.m != null && !currentChat.m.equalsIgnoreCase("temp_chid")
                                                    && !currentChat.m.equalsIgnoreCase("trigger_temp_chid")) {
                                                fragment.C1(currentChat);
                                            } else {
                                                fragment.k1(currentChat, ChatUtils.parseValue(currentChat.P), false, false);
                                            }
                                        }
                                    }
                                }
                            });
                        }
                    } else {
                        Hashtable chatResponseMsg = (Hashtable) value;
                        boolean errorMsg;
                        // A table with an errorMessage key is dropped without notifying the view.
                        errorMsg = chatResponseMsg.containsKey("errorMessage");
                        if (!errorMsg) {
                            final ChatMessage chatMessage = new ChatMessage(chatResponseMsg);
                            // When the sender name is blank on a message with meta, a localized
                            // label is chosen from the input card type (visitor_name,
                            // visitor_email, visitor_phone or campaign). Without a card, the
                            // department label is used if suggestions exist. Any other card type
                            // leaves the name empty.
                            if (chatMessage.getMeta() != null && chatMessage.getSenderName().trim().length() == 0) { // If sender is not present
                                String message = "";
                                if (chatMessage.getMeta().getInputCard() != null) {
                                    String preformType = chatMessage.getMeta().getInputCard().getType();
                                    if (preformType.equalsIgnoreCase("visitor_name")) {
                                        message = LiveChatState.getActiveSession().getContext().getString(StringRes.livechat_messages_prechatform_conversation_name);
                                    } else if (preformType.equalsIgnoreCase("visitor_email")) {
                                        message = LiveChatState.getActiveSession().getContext().getString(StringRes.livechat_messages_prechatform_conversation_email);
                                    } else if (preformType.equalsIgnoreCase("visitor_phone")) {
                                        message = LiveChatState.getActiveSession().getContext().getString(StringRes.livechat_messages_prechatform_conversation_phone);
                                    } else if (preformType.equalsIgnoreCase("campaign")) {
                                        message = LiveChatState.getActiveSession().getContext().getString(StringRes.livechat_messages_prechatform_conversation_campaign);
                                    }
                                } else if (chatMessage.getMeta().getSuggestions() != null) {
                                    message = LiveChatState.getActiveSession().getContext().getString(StringRes.livechat_messages_prechatform_conversation_dept);
                                }
                                chatMessage.senderName = message;
                            }
                            // The message is handed to AppState and the messages refreshed before
                            // any follow-up request below is queued.
                            AppState.setCallback(chatMessage);
                            chatMessage.toString();
                            ChatUtils.refreshMessages();


                            // These are filled from the chat only when chat.i() equals 5;
                            // otherwise they start null and the private flag stays false.
                            String session_name = null;
                            String session_chatid = null;
                            //Prechat Panel Form Name

                            if (chat != null && chat.i() == 5) {
                                session_name = chat.a();
                                isPrivate = chat.k();
                                session_chatid = chat.b();
                            }
                            // A blank chat id becomes form_sender. A blank name falls back to the
                            // message text, and then to the localized introduction label.
                            if (session_chatid == null || session_chatid.trim().isEmpty()) {
                                session_chatid = "form_sender";
                            }

                            if (session_name == null || session_name.trim().isEmpty()) {
                                session_name = chatMessage.getText();
                            }
                            if (session_name == null || session_name.trim().isEmpty()) {
                                session_name = LiveChatState.getActiveSession().getContext().getString(StringRes.livechat_messages_prechatform_introduction_name);
                            }


                            // Messages without meta stop here. Meta with suggestions leads to a
                            // department choice, and any other meta is forwarded through
                            // SendMessageRunnable.
                            if (chatMessage.getMeta() != null) {
                                if (chatMessage.getMeta().getSuggestions() != null) {
                                    final ArrayList<AgentInfo> dept = DepartmentUtils.getFilteredDepartments(false);
                                    // When chat.f() is set, every department whose name matches it
                                    // case-insensitively is posted to J1, and no follow-up request
                                    // is queued.
                                    if (chat != null && chat.f() != null) {
                                        for (int i = 0; i < dept.size(); i++) {
                                            final AgentInfo agent = dept.get(i);

                                            if (agent.getName().equalsIgnoreCase(chat.f())) {
                                                LiveChatState.getActiveSession().getHandler().post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (listener != null) {
                                                            ((ChatFragment) listener).J1(agent, chat.m);
                                                        }
                                                    }
                                                });
                                            }
                                        }
                                    } else {
                                        // With more than one department, the meta is forwarded
                                        // with a null type and the view gets K1. With exactly one,
                                        // it is assigned, synced and passed to J1. With none,
                                        // nothing happens.
                                        if (dept.size() > 1) {
                                            long currentTime = ChatManager.getTimeSinceSync();
                                            // The runnable runs on the adapter's executor rather
                                            // than this thread, so this task may finish before the
                                            // follow-up request does.
                                            LiveChatAdapter.b().a().execute(new SendMessageRunnable(chatMessage.getSenderName(), currentTime, chat.d(), chat.c(), session_name, ChatUtils.serializeMeta(chatMessage.getMeta()), 2, null, isPrivate, session_chatid));
                                            LiveChatState.getActiveSession().getHandler().post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (listener != null) {
                                                        ((ChatFragment) listener).K1(chatMessage);
                                                    }
                                                }
                                            });
                                        } else if (dept.size() == 1) {
                                            AgentInfo agent = dept.get(0);
                                            chat.q(agent.getId());
                                            chat.r(agent.getName());
                                            CursorUtility.INSTANCE.syncConversation(cr, chat);
                                            LiveChatState.getActiveSession().getHandler().post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (listener != null) {
                                                        ((ChatFragment) listener).J1(agent, chat.m);
                                                    }
                                                }
                                            });
                                        }
                                    }
                                } else {
                                    long currentTime = ChatManager.getTimeSinceSync();
                                    // Unlike the suggestions path, this passes the input card
                                    // type, or null when there is no card, along with the
                                    // forwarded meta.
                                    LiveChatAdapter.b().a().execute(new SendMessageRunnable(chatMessage.getSenderName(), currentTime, chat.d(), chat.c(), session_name, ChatUtils.serializeMeta(chatMessage.getMeta()), 2, chatMessage.getMeta().getInputCard() != null ? chatMessage.getMeta().getInputCard().getType() : null, isPrivate, session_chatid));
                                    LiveChatState.getActiveSession().getHandler().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (listener != null) {
                                                ((ChatFragment) listener).K1(chatMessage);
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Failures while sending are ignored
            } finally {
                // These run on every path, including after a swallowed exception, so the stream
                // and the connection are released each time.
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException exc) {
                        // Failures while closing are ignored
                    }
                }
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
    }
}
