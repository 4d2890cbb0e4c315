/*
 * Sends a message as a new chat from a dialog. It dismisses the popup, inserts the message and
 * syncs the current conversation. It then either gives the conversation and its messages a fresh
 * random chat id and starts a new chat with it, or resends the message in the given chat. The chat
 * view is refreshed last.
 */
package com.zoho.livechat.android.ui.fragments;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;

import app.articles.ChatUtils;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.provider.ZohoLDContract;
import app.livechat.LiveChatState;
import chat.model.ChatRecord;

import java.util.UUID;

public final class SendAsNewChatClickListener implements DialogInterface.OnClickListener {
    public final ChatFragment chatFragment;
    public final ChatRecord message;
    public final boolean hasChatId;
    public final SalesIQChat chat;
    public final boolean isRetry;

    public SendAsNewChatClickListener(ChatFragment chatFragment, ChatRecord message, boolean hasChatId, SalesIQChat chat) {
        this.chatFragment = chatFragment;
        this.message = message;
        this.isRetry = false;
        this.hasChatId = hasChatId;
        this.chat = chat;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        chatFragment.dismissPopup();
        ContentResolver contentResolver = LiveChatState.activeSession.context.getContentResolver();
        CursorUtility.INSTANCE.insertMessage(contentResolver, message);
        CursorUtility.INSTANCE.syncConversation(contentResolver, chatFragment.currentChat);

        // A new id is made only when the message had no chat id and getActiveChatId returns more
        // than 0. Otherwise, for example with hasChatId true, the resend path runs.
        if (!hasChatId && ChatUtils.getActiveChatId() > 0) {
            String chatID = UUID.randomUUID().toString();

            ContentValues values = new ContentValues();
            values.put("CHATID", chatID);
            values.put("LASTMSG", message.text);
            // Both updates match the given chat's P rather than currentChat. So every row with
            // that CONVID gets the new id, and the conversation's last message becomes this
            // message's text.
            contentResolver.update(ZohoLDContract.CONVERSATIONS.CONTENT_URI, values, "CONVID=?", new String[]{chat.P});

            ContentValues fileValues = new ContentValues();
            fileValues.put("CHATID", chatID);
            contentResolver.update(ZohoLDContract.MESSAGES.CONTENT_URI, fileValues, "CONVID=?", new String[]{chat.P});

            chatFragment.startNewChat(chatID);
        } else {
            // isRetry is always false, since the constructor sets it so.
            chatFragment.resendMessage(chat, message, isRetry, false);
        }
        chatFragment.updateChatView();
    }
}
