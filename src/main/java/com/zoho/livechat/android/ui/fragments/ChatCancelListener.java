/*
 * Cancels the fragment's pending chat request when the dialog is cancelled. It passes the session
 * id read at cancel time and the message text taken once at construction.
 */
package com.zoho.livechat.android.ui.fragments;

import android.content.DialogInterface;

import chat.model.ChatRecord;

public final class ChatCancelListener implements DialogInterface.OnCancelListener {
    public final ChatFragment chatFragment;
    public final String messageText;

    public ChatCancelListener(ChatFragment chatFragment, ChatRecord message) {
        this.chatFragment = chatFragment;
        this.messageText = message.text;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        chatFragment.cancelChatRequest(chatFragment.chatHolder.sessionId, messageText);
    }
}
