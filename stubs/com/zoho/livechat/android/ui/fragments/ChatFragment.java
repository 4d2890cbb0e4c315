/*
 * Stand-in for the embedded support-chat SDK's chat screen (a conversation's messages and composer),
 * which the tree lacks (the SDK's own repository cannot be reached). Only the members that the SDK's
 * files in the build call are here; the screen's layout and message list come with the chat's run.
 * S(), U(), e0() and n0() are the short names under which those files call the fragment's own
 * requireActivity(), requireContext(), getString() and onActivityResult(). The message list hands
 * it its rows' taps (ChatActionListener) and its cards' answers (CalendarCallbacks).
 */
package com.zoho.livechat.android.ui.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.articles.ChatUtils;
import app.chat.events.SendMessageTask;
import app.livechat.LiveChatState;
import broadcast.LocalBroadcast;
import chat.model.AgentInfo;
import chat.model.ChatMessage;
import chat.model.ChatRecord;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.provider.ZohoLDContract;
import input.ChatInputViews;
import listeners.CalendarCallbacks;
import listeners.ChatActionListener;
import ui.ChatView;

import java.io.File;
import java.util.Hashtable;

public class ChatFragment extends Fragment implements ChatView, ChatActionListener, CalendarCallbacks {
    /** The chat on the screen. */
    public SalesIQChat currentChat;
    public final ChatHolder chatHolder = new ChatHolder(this);
    public View rootView;
    /** The list of the chat's messages. */
    public RecyclerView messageList;
    public final Views views = new Views();
    /** The message composer. */
    public ChatInputViews composer;
    /** The dialog the screen shows over the chat, if any. */
    public Dialog popup;

    /** The chat request that the screen is waiting on. */
    public static final class ChatHolder {
        public final ChatFragment chatFragment;
        /** The visitor's session that asked for the chat. */
        public String sessionId;

        public ChatHolder(ChatFragment chatFragment) {
            this.chatFragment = chatFragment;
        }
    }

    public static final class Views {
        /** The progress shown while a request to the server runs. */
        public View progressView;
    }

    public FragmentActivity S() {
        return requireActivity();
    }

    public Context U() {
        return requireContext();
    }

    public String e0(int resId) {
        return getString(resId);
    }

    public void n0(int requestCode, int resultCode, Intent data) {
        handleResult(requestCode, resultCode, data);
    }

    /** The result of a widget dialog that the screen opened (301, 302: the dialog went away). */
    public void handleResult(int requestCode, int resultCode, Intent data) {
        onActivityResult(requestCode, resultCode, data);
    }

    /** A request for the chat failed with the server's error code; the screen tells the visitor. */
    public static void showError(ChatFragment fragment, String chatId, int code) {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new ConversationDeletedRunnable(fragment, code));
        }
    }

    public void dismissPopup() {
        if (popup != null) {
            popup.dismiss();
            popup = null;
        }
    }

    /** Asks the screens that show the chat to show it again. */
    public void updateChatView() {
        if (currentChat != null && LiveChatState.activeSession != null) {
            Intent intent = new Intent("receivelivechat");
            intent.putExtra("message", "refreshchat");
            intent.putExtra("chid", currentChat.m);
            LocalBroadcast.getInstance(LiveChatState.activeSession.context).sendBroadcast(intent);
        }
    }

    private void store(SalesIQChat chat) {
        CursorUtility.INSTANCE.syncConversation(LiveChatState.activeSession.context.getContentResolver(), chat);
    }

    /** The visitor withdrew the chat request of that session: the chat is closed. */
    public void cancelChatRequest(String sessionId, String text) {
        dismissPopup();
        if (currentChat != null) {
            currentChat.u = 7;
            store(currentChat);
        }
        updateChatView();
    }

    /** The closed chat opens again and is the one on the screen. */
    public void reopenChat(SalesIQChat chat) {
        chat.u = 2;
        store(chat);
        currentChat = chat;
        updateChatView();
    }

    /** The screen goes on with the chat of a new id. */
    public void startNewChat(String chatId) {
        currentChat.m = chatId;
        currentChat.u = 2;
        store(currentChat);
        updateChatView();
    }

    /** The visitor's text becomes a message of the chat and goes to the chat server. */
    public void sendText(String text) {
        long time = System.currentTimeMillis();
        ChatRecord message = new ChatRecord(currentChat.P, currentChat.m, ChatUtils.getSenderId(), ChatUtils.getSenderName(true),
                String.valueOf(time), time, time, 1, text, ZohoLDContract.MSGSTATUS.SENDING.value(), false, null, null, null);
        CursorUtility.INSTANCE.insertMessage(LiveChatState.activeSession.context.getContentResolver(), message);
        currentChat.p = text;
        send(text);
        updateChatView();
    }

    private void send(String text) {
        SendMessageTask task = new SendMessageTask(currentChat, ChatUtils.getAvuid(), text);
        task.listener = this;
        task.start();
    }

    /** The text goes by HTTP (sendmessage.ls) rather than the socket. */
    public void sendTextViaFallback(String text) {
        sendText(text);
    }

    /** A message that failed goes to the chat server again. */
    public void resendMessage(SalesIQChat chat, ChatRecord message, boolean isRetry, boolean isFile) {
        message.status = ZohoLDContract.MSGSTATUS.SENDING.value();
        CursorUtility.INSTANCE.syncMessage(LiveChatState.activeSession.context.getContentResolver(), message);
        send(message.text);
        updateChatView();
    }

    /** The server took the chat's message: the screen shows the chat (of its real id). */
    public void C1(SalesIQChat chat) {
        currentChat = chat;
        updateChatView();
    }

    /** The server took the message of a chat that has no id of its own yet: the screen shows it. */
    public void k1(SalesIQChat chat, long convId, boolean proactive, boolean trigger) {
        currentChat = chat;
        updateChatView();
    }

    /** The chat went to the department. */
    public void J1(AgentInfo department, String chatId) {
        updateChatView();
    }

    /** The bot asks the visitor (the message of a form). */
    public void K1(ChatMessage message) {
        updateChatView();
    }

    /** The visitor's answer to a card (or a suggestion or skip): its text goes to the chat with the card's values. */
    public void sendMessage(String text, Hashtable meta) {
        long time = System.currentTimeMillis();
        ChatRecord message = new ChatRecord(currentChat.P, currentChat.m, ChatUtils.getSenderId(), ChatUtils.getSenderName(true),
                String.valueOf(time), time, time, 1, text, ZohoLDContract.MSGSTATUS.SENDING.value(), false, null, null, null);
        CursorUtility.INSTANCE.insertMessage(LiveChatState.activeSession.context.getContentResolver(), message);
        SendMessageTask task = new SendMessageTask(currentChat, ChatUtils.getAvuid(), text);
        task.metaData = meta;
        task.listener = this;
        task.start();
        updateChatView();
    }

    /** A department chip under a bot message: the chat goes to that department. */
    public void onDepartmentSuggestionClick(AgentInfo department) {
        Hashtable meta = new Hashtable();
        meta.put("type", "department");
        meta.put("value", department.id);
        sendMessage(department.name, meta);
    }

    /** A card's picture: the picture opens. */
    public void onCardImageClick(ChatRecord message) {
        if (message.msgMeta != null && message.msgMeta.image != null && message.msgMeta.image.url != null) {
            ChatUtils.openUrl(requireContext(), message.msgMeta.image.url);
        }
    }

    /** A product's picture of a several-product card: that product's picture opens. */
    public void onMultipleProductImageClick(ChatRecord message, int position) {
        Hashtable product = (Hashtable) message.msgMeta.image.products.get(position);
        ChatUtils.openUrl(requireContext(), ChatUtils.asString(product.get("image")));
    }

    /** A long press on a message: its text is copied. */
    public void L1(ChatRecord message) {
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText("message", message.text));
    }

    /** Opens a file of the chat in an app that shows its type. */
    @Override
    public void openFile(File file) {
        Context context = requireContext();
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".siqfileprovider", file);
        String name = file.getName();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1));
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, type).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }
}
