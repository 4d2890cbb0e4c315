/*
 * Records a chat message locally and refreshes the chat screens around it. run updates the
 * conversation summary, broadcasts a chat list refresh, waits, refreshes the conversation and
 * inserts the message as delivered. It then copies a saved visitor detail onto the chat when
 * visitorKey names one, and broadcasts a chat refresh. Its two sleeps block the calling thread for
 * about three seconds in all, so it must run on a worker thread.
 */
package app.articles;

import android.content.ContentResolver;
import android.content.Intent;

import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.provider.ZohoLDContract;

import app.chat.UiUtils;
import app.livechat.LiveChatState;
import chat.model.CardContent;
import chat.model.ChatRecord;

public final class SendMessageRunnable implements Runnable {
    public String chatId;
    public boolean isFromVisitor;
    public String messageId;
    public long messageTime;
    public int sequence;
    public CardContent sessionInfo;
    public String text;
    public String senderImgUrl;
    public String userId;
    public String visitorKey;

    public SendMessageRunnable(String str, long j, String str2, String str3, String str4, CardContent cardContent, int i, String str5, boolean z, String str6) {
        this.messageId = str;
        this.messageTime = j;
        this.userId = str2;
        this.chatId = str3;
        this.text = str4;
        this.sessionInfo = cardContent;
        this.sequence = i;
        this.visitorKey = str5;
        this.isFromVisitor = z;
        this.senderImgUrl = str6;
    }

    public final void run() {
        ChatUtils.updateConversation(this.userId, this.chatId, this.messageTime, this.senderImgUrl, this.text, this.sessionInfo, this.isFromVisitor);
        // The chat list refresh goes out before the message row is inserted.
        Intent intent = new Intent("receivelivechat");
        intent.putExtra("message", "refreshchatlist");
        intent.putExtra("chid", this.chatId);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(LiveChatState.activeSession.context).sendBroadcast(intent);
        try {
            // The 1.5 second pause separates the list refresh from the conversation refresh and
            // insert that follow.
            Thread.sleep(1500);
        } catch (InterruptedException unused) {
            boolean z = AppState.loggingEnabled;
        }
        ChatUtils.refreshConversation(this.chatId);
        // The message time fills the record's time string and both timestamps, and the status is
        // stored as DELIVERED.
        ChatRecord chatRecord = new ChatRecord(this.userId, this.chatId, this.senderImgUrl, this.text, String.valueOf(this.messageTime), this.messageTime, this.messageTime, this.sequence, this.messageId, ZohoLDContract.MSGSTATUS.DELIVERED.value(), this.isFromVisitor, null, null, this.sessionInfo);
        ContentResolver contentResolver = LiveChatState.activeSession.context.getContentResolver();
        CursorUtility.INSTANCE.insertMessage(contentResolver, chatRecord);
        String str = this.visitorKey;
        if (str != null) {
            String stringExtra = null;
            // visitor_name counts only when the saved name is not empty; email and phone are
            // copied whenever saved, and any other key copies nothing.
            if (str.equalsIgnoreCase("visitor_name")) {
                String string = UiUtils.getPreferences().getString("livechatname", null);
                if (!ChatUtils.isEmpty(string)) {
                    stringExtra = string;
                }
            } else if (this.visitorKey.equalsIgnoreCase("visitor_email")) {
                stringExtra = UiUtils.getPreferences().getString("livechatemail", null);
            } else if (this.visitorKey.equalsIgnoreCase("visitor_phone")) {
                stringExtra = UiUtils.getPreferences().getString("livechatphone", null);
            }
            if (stringExtra != null) {
                SalesIQChat chat = ChatUtils.getChat(this.chatId);
                if (chat != null) {
                    // The saved value goes into the chat's B field and the conversation row is
                    // synced; if no chat exists for chatId, nothing changes.
                    chat.B = stringExtra;
                    CursorUtility.INSTANCE.syncConversation(contentResolver, chat);
                    boolean z2 = AppState.loggingEnabled;
                }
            }
        }
        intent = new Intent("receivelivechat");
        intent.putExtra("message", "refreshchat");
        intent.putExtra("chid", this.chatId);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(LiveChatState.activeSession.context).sendBroadcast(intent);
        try {
            // The final pause holds the thread for another 1.5 seconds after the refresh
            // broadcast.
            Thread.sleep(1500);
        } catch (InterruptedException unused2) {
            boolean z3 = AppState.loggingEnabled;
        }
    }
}
