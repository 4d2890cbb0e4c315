/*
 * Retries an attachment upload when tapped. It marks the record as sending and writes that status
 * through the content resolver, then broadcasts a refresh for the record's chat id. Finally it
 * hands the upload back to the upload manager under the attachment's file id.
 */
package app.chat.cards;

import android.content.Intent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.livechat.LiveChatState;
import chat.model.AttachmentInfo;
import chat.model.ChatRecord;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.provider.ZohoLDContract;
import upload.FileUploadManager;

public final class ResendClickListener implements View.OnClickListener {
    public final SalesIQChat chat;
    public final ChatRecord record;
    public final AttachmentInfo attachment;

    public ResendClickListener(SalesIQChat chat, ChatRecord record, AttachmentInfo attachment) {
        this.chat = chat;
        this.record = record;
        this.attachment = attachment;
    }

    @Override
    public final void onClick(View v) {
        // Does nothing when chat is null or chat.u equals 4. Otherwise the status is written
        // before the refresh broadcast goes out, so readers that react to it see the sending
        // status.
        if (chat != null && chat.u != 4) {
            record.status = ZohoLDContract.MSGSTATUS.SENDING.value();
            CursorUtility.INSTANCE.syncMessage(v.getContext().getContentResolver(), record);

            Intent intent = new Intent("receivelivechat");
            intent.putExtra("message", "refreshchat");
            intent.putExtra("chid", record.chatId); // No I18N
            LocalBroadcastManager.getInstance(LiveChatState.activeSession.context).sendBroadcast(intent);

            // The last argument is true only for names that start with "log_".
            FileUploadManager.getInstance().resend(chat, attachment.fileId, record, attachment.name.startsWith("log_"));
        }
    }
}
