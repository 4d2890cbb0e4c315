/*
 * On the positive button, joins the collected log lines into one text and appends it to a new file
 * named from app_logs.txt and the current time. If the file ends up non-empty, it stores a message
 * carrying that file as a text/plain attachment and uploads it. The chat view is then refreshed
 * and the dialog closed. The negative button only closes the dialog, and any other button does
 * nothing.
 */
package com.zoho.livechat.android.ui.fragments;

import android.content.ContentResolver;
import android.content.DialogInterface;

import app.articles.ChatUtils;
import app.chat.ChatManager;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.provider.ZohoLDContract;
import com.zoho.livechat.android.utils.ImageUtils;
import app.livechat.LiveChatState;
import chat.model.AttachmentInfo;
import chat.model.ChatRecord;
import upload.FileUploadManager;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;

public final class SaveLogsClickListener implements DialogInterface.OnClickListener {
    public final ChatFragment chatFragment;
    public final ArrayList logs;

    public SaveLogsClickListener(ChatFragment chatFragment, ArrayList logs) {
        this.chatFragment = chatFragment;
        this.logs = logs;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // Both ids are read from currentChat before any file work, so it must be set when the
            // positive button is pressed.
            String convID = chatFragment.currentChat.P;
            String chatID = chatFragment.currentChat.m;
            try {
                long ts = ChatManager.getTimeSinceSync();
                File file;
                String filepath;
                String fileName = "app_logs.txt";
                StringBuilder builder = new StringBuilder();
                ArrayList<String> extractedLogs = logs;
                // Lines are appended with no separator, so each entry must carry its own line
                // break.
                for (String log : extractedLogs) {
                    builder.append(log);
                }
                // With an empty log list no file is made and nothing is sent, but the view refresh
                // and dismiss below still run.
                if (builder.length() > 0) {
                    file = ImageUtils.INSTANCE.getFileFromDisk(ImageUtils.INSTANCE.getFileName(fileName, ts));
                    try {
                        file.createNewFile();
                        BufferedWriter buf = new BufferedWriter(new FileWriter(file, true));
                        buf.append(builder);
                        buf.newLine();
                        buf.close();
                    } catch (Exception e) {
                        // a failed write leaves the file empty and nothing is sent
                    }
                    filepath = file.getAbsolutePath();
                    if (file.length() > 0) {
                        ContentResolver cr = LiveChatState.activeSession.context.getContentResolver();
                        AttachmentInfo attachmentInfo = new AttachmentInfo("text/plain", null, file.length(), fileName, filepath, ts);
                        // The same ts is used for the record's string argument and both time
                        // arguments, as well as in the file name and the attachment info.
                        ChatRecord message = new ChatRecord(convID, chatID, ChatUtils.getSenderId(), ChatUtils.getSenderName(true), String.valueOf(ts), ts, ts, 4, null, ZohoLDContract.MSGSTATUS.SENDING.value(), false, null, attachmentInfo, null);
                        CursorUtility.INSTANCE.syncMessage(cr, message);
                        // The chat for the upload is looked up again by conversation id rather
                        // than taken from currentChat.
                        SalesIQChat chat = ChatUtils.getChatByConvId(convID);
                        FileUploadManager.getInstance().uploadFile(chat, file.getAbsolutePath(), message, true);
                    }
                }
            } catch (Exception x) {
                // sending the logs is best effort
            }
            chatFragment.updateChatView();
            dialog.dismiss();
        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
            dialog.dismiss();
        }
    }
}
