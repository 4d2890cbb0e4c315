/*
 * Handles the dialog's negative button. It closes the dialog first, then cancels the fragment's
 * chat request for the current session, using the message text taken at construction.
 */
package com.zoho.livechat.android.ui.fragments;

import android.content.DialogInterface;

import chat.model.ChatRecord;

public final class ChatNegativeClickListener implements DialogInterface.OnClickListener {
    public final ChatFragment chatFragment;
    public final String messageText;

    public ChatNegativeClickListener(ChatFragment chatFragment, ChatRecord message) {
        this.chatFragment = chatFragment;
        this.messageText = message.text;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        chatFragment.cancelChatRequest(chatFragment.chatHolder.sessionId, messageText);
    }
}
