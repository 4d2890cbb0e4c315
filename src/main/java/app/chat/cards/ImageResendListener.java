/*
 * Resends a failed attachment message when its resend icon is tapped, using the chat, record and
 * attachment captured at bind time. The record is marked as sending and saved, a refresh broadcast
 * redraws the chat, and then the upload manager resends the file.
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
import broadcast.LocalBroadcast;

public final class ImageResendListener implements View.OnClickListener {
	public final SalesIQChat chat;
	public final ChatRecord record;
	public final AttachmentInfo attachment;

	public ImageResendListener(SalesIQChat chat, ChatRecord record, AttachmentInfo attachment) {
		this.chat = chat;
		this.record = record;
		this.attachment = attachment;
	}

	@Override
	public final void onClick(View view) {
		// Does nothing when chat is null or chat.u is 4. The status is saved and the refresh
		// broadcast sent before resend, so the list redraws in the sending state.
		if (chat != null && chat.u != 4) {
			record.status = ZohoLDContract.MSGSTATUS.SENDING.value();
			CursorUtility.INSTANCE.syncMessage(view.getContext().getContentResolver(), record);
			Intent intent = new Intent("receivelivechat");
			intent.putExtra("message", "refreshchat");
			intent.putExtra("chid", record.chatId);
			LocalBroadcast.getInstance(LiveChatState.activeSession.applicationContext).sendBroadcast(intent);
			FileUploadManager.getInstance().resend(chat, attachment.fileId, record, false);
		}
	}
}
