/*
 * Resends a failed or stalled outgoing attachment when its button is clicked. If the chat is
 * non-null and its u field is not 4, the record is set to SENDING, written through CursorUtility,
 * announced by a local "receivelivechat" broadcast carrying "refreshchat" and the chat id, and
 * then uploaded again from attachment.url. Otherwise the click does nothing.
 */
package app.chat.cards;

import android.content.Intent;
import android.view.View;

import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.provider.ZohoLDContract;

import app.livechat.LiveChatState;
import chat.model.AttachmentInfo;
import chat.model.ChatRecord;
import upload.FileUploadManager;

public final class ResendMessageClickListener implements View.OnClickListener {
    public final SalesIQChat chat;
    public final ChatRecord record;
    public final AttachmentInfo attachment;

    public ResendMessageClickListener(SalesIQChat iqChat, ChatRecord record, AttachmentInfo attachment){
        this.chat = iqChat;
        this.record = record;
        this.attachment = attachment;
    }

    @Override
    public void onClick(View view) {
        if (chat != null && chat.u != 4) {
            record.status = ZohoLDContract.MSGSTATUS.SENDING.value();
            CursorUtility.INSTANCE.syncMessage(view.getContext().getContentResolver(), record);
            Intent messageIntent = new Intent("receivelivechat");
            messageIntent.putExtra("message", "refreshchat");
            messageIntent.putExtra("chid",record.chatId);
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(LiveChatState.activeSession.context).sendBroadcast(messageIntent);
            // The status is synced and broadcast before the upload starts. An attachment name
            // beginning with "log_" sets the upload's last argument to true.
            FileUploadManager.getInstance().upload(chat, attachment.url, record,attachment.name.startsWith("log_"));
        }
    }
}
