/*
 * On a click, sets the given chat's u to 7 and clears its q, writes that chat to the conversation
 * store, then closes the dialog.
 */
package com.zoho.livechat.android.ui.fragments;

import android.content.ContentResolver;
import android.content.DialogInterface;

import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.provider.CursorUtility;
import app.livechat.LiveChatState;

public final class CloseChatClickListener implements DialogInterface.OnClickListener {
    public final ChatFragment chatFragment;
    public final SalesIQChat chat;

    public CloseChatClickListener(ChatFragment chatFragment, SalesIQChat chat) {
        this.chatFragment = chatFragment;
        this.chat = chat;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        chat.u = 7;
        chat.q = "";
        // The resolver comes from the global active session, so that session must be set when the
        // button is pressed.
        ContentResolver contentResolver = LiveChatState.activeSession.context.getContentResolver();
        // The stored row is taken from chat, where the fields above are set.
        CursorUtility.INSTANCE.syncConversation(contentResolver, chat);
        dialog.dismiss();
    }
}
