/*
 * Dialog button handler that dismisses the fragment's popup before asking the fragment to reopen
 * the given chat.
 */
package com.zoho.livechat.android.ui.fragments;

import android.content.DialogInterface;

import com.zoho.livechat.android.models.SalesIQChat;

public final class ReopenChatClickListener implements DialogInterface.OnClickListener {
    public final ChatFragment chatFragment;
    public final SalesIQChat chat;

    public ReopenChatClickListener(ChatFragment chatFragment, SalesIQChat chat) {
        this.chatFragment = chatFragment;
        this.chat = chat;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        chatFragment.dismissPopup();
        chatFragment.reopenChat(chat);
    }
}
