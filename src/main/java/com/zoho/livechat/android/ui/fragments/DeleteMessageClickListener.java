/*
 * Deletes one message row by its id and broadcasts a local receivelivechat event with message
 * refreshchat. It then closes the bottom sheet.
 */
package com.zoho.livechat.android.ui.fragments;

import android.content.ContentResolver;
import android.content.Intent;
import android.view.View;

import broadcast.LocalBroadcast;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.provider.ZohoLDContract;
import app.livechat.LiveChatState;
import chat.model.ChatRecord;

public final class DeleteMessageClickListener implements View.OnClickListener {
    public final ChatFragment chatFragment;
    public final ChatRecord message;
    public final com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet;

    public DeleteMessageClickListener(ChatFragment chatFragment, ChatRecord message, com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet) {
        this.chatFragment = chatFragment;
        this.message = message;
        this.bottomSheet = bottomSheet;
    }

    @Override
    public final void onClick(View view) {
        // Both the resolver and the broadcaster take their context from the global active session.
        ContentResolver cr = LiveChatState.activeSession.context.getContentResolver();
        // Rows are matched on MSGID alone. When no row matches, nothing is removed and the
        // broadcast still goes out.
        CursorUtility.INSTANCE.delete(cr, ZohoLDContract.MESSAGES.CONTENT_URI, "MSGID =? ", new String[]{message.msgId});
        Intent intent = new Intent("receivelivechat");
        intent.putExtra("message", "refreshchat");
        // Here "chid" carries currentChat.m, so currentChat must be set when the delete runs.
        intent.putExtra("chid", chatFragment.currentChat.m);
        LocalBroadcast.getInstance(LiveChatState.activeSession.context).sendBroadcast(intent);
        // The sheet closes only after the delete and the broadcast have been issued.
        bottomSheet.dismiss();
    }
}
