/*
 * Resends a message from the bottom sheet. It marks the message as sending with a fresh time,
 * stores it and starts a background send task, then closes the sheet and scrolls the list to
 * position 0.
 */
package com.zoho.livechat.android.ui.fragments;

import android.view.View;

import app.chat.ChatManager;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.provider.ZohoLDContract;
import app.leavemessage.MessageSendTask;
import chat.model.ChatRecord;

public final class ResendMessageClickListener implements View.OnClickListener {
    public final ChatFragment chatFragment;
    public final ChatRecord message;
    public final com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet;

    public ResendMessageClickListener(ChatFragment chatFragment, ChatRecord message, com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet) {
        this.chatFragment = chatFragment;
        this.message = message;
        this.bottomSheet = bottomSheet;
    }

    @Override
    public final void onClick(View view) {
        message.status = ZohoLDContract.MSGSTATUS.SENDING.value();
        // createTime takes the current time from ChatManager.getTimeSinceSync, replacing the
        // earlier value.
        message.createTime = ChatManager.getTimeSinceSync();
        CursorUtility.INSTANCE.syncMessage(view.getContext().getContentResolver(), message);
        // The current chat's m is passed as both the first and the last task argument.
        new MessageSendTask(chatFragment.currentChat.m, message, null, chatFragment.currentChat.m).start();
        bottomSheet.dismiss();
        chatFragment.messageList.scrollToPosition(0);
    }
}
