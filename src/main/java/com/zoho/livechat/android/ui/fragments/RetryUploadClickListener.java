/*
 * Retries a file attachment upload from the bottom sheet. It runs only with network, when the
 * message is failed or its path is not uploading, and when the current chat exists with u not 4.
 * It then marks the path uploading, stamps the message as sending with a new time, renames the
 * cached file to that time, stores the message, starts the upload and broadcasts a refresh.
 * Without network a toast is shown, and the sheet is dismissed in every case.
 */
package com.zoho.livechat.android.ui.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import broadcast.LocalBroadcast;
import app.chat.ChatManager;
import app.chat.UiUtils;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.provider.ZohoLDContract;
import com.zoho.livechat.android.utils.ImageUtils;
import app.livechat.LiveChatState;
import app.livechat.StringRes;
import chat.model.AttachmentInfo;
import chat.model.ChatRecord;
import upload.FileUploadManager;

import java.io.File;
import java.io.IOException;

public final class RetryUploadClickListener implements View.OnClickListener {
    public final ChatFragment chatFragment;
    public final ChatRecord message;
    public final LinearLayout layout;
    public final com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet;

    public RetryUploadClickListener(ChatFragment chatFragment, ChatRecord message, LinearLayout layout, com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet) {
        this.chatFragment = chatFragment;
        this.message = message;
        this.layout = layout;
        this.bottomSheet = bottomSheet;
    }

    @Override
    public final void onClick(View view) {
        if (UiUtils.isNetworkAvailable()) {
            ChatRecord message = this.message;
            final AttachmentInfo attachmentInfo = message.meta;
            // Blocks a second upload of the same path unless the message is already failed. For
            // example, a sending message whose path is still uploading is left alone.
            if (message.status == ZohoLDContract.MSGSTATUS.FAILURE.value() || !FileUploadManager.getInstance().isUploading(attachmentInfo.path)) {
                if (chatFragment.currentChat != null && chatFragment.currentChat.u != 4) {
                    // The path is marked before the rename below, so it is the old path that is
                    // recorded as uploading.
                    FileUploadManager.getInstance().markUploading(attachmentInfo.path);
                    final long longValue = ChatManager.getTimeSinceSync();
                    message.status = ZohoLDContract.MSGSTATUS.SENDING.value();
                    message.createTime = longValue;
                    String filePath = null;
                    try {
                        // The old name is built from the attachment name and startTime, the new
                        // one from the same name and the new time. Both go through getFileName, so
                        // the lookup matches the stored file.
                        final File file = ImageUtils.INSTANCE.getFileFromDisk(ImageUtils.INSTANCE.getFileName(attachmentInfo.name, message.startTime));
                        File dest = new File(file.getParent(), ImageUtils.INSTANCE.getFileName(attachmentInfo.name, longValue));
                        if (!file.renameTo(dest)) {
                            throw new IOException("Could not rename " + file.getAbsolutePath());
                        }
                        // The renamed path is written back into the attachment info, so the stored
                        // message and the upload both point at the new file.
                        filePath = attachmentInfo.path = dest.getAbsolutePath();
                        message.meta = attachmentInfo;
                        CursorUtility.INSTANCE.syncMessage(view.getContext().getContentResolver(), message);
                        // Attachments whose name starts with log_ are uploaded with the last flag
                        // true.
                        FileUploadManager.getInstance().uploadFile(chatFragment.currentChat, filePath, message, attachmentInfo.name.startsWith("log_"));
                        Intent intent = new Intent("receivelivechat");
                        intent.putExtra("message", "refreshchat");
                        intent.putExtra("chid", message.chatId);
                        LocalBroadcast.getInstance(LiveChatState.activeSession.context).sendBroadcast(intent);
                        chatFragment.messageList.scrollToPosition(0);
                    } catch (Exception e) {
                        // a failed retry leaves the message failed so it can be retried
                        message.status = ZohoLDContract.MSGSTATUS.FAILURE.value();
                    }
                }
            }
        } else {
            Toast.makeText(layout.getContext(), StringRes.livechat_common_nointernet, Toast.LENGTH_SHORT).show();
        }
        bottomSheet.dismiss();
    }
}
