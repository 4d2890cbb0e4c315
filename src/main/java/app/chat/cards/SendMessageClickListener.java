/*
 * Handles a tap on a text suggestion by posting a local message and starting a send task for it.
 * With a network, it hides the composer keyboard, inserts a record marked not sent whose body is
 * clientId, refreshes the chat view and then starts a SendMessageTask for the chosen chat. The
 * chat is the stored proactive chat if one is active, else the temporary chat, else the trigger
 * temporary chat. Without a network it only shows a toast, and it does nothing when the adapter's
 * outer callbacks are null.
 */
package app.chat.cards;

import android.content.ContentResolver;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.provider.ZohoLDContract;
import com.zoho.livechat.android.ui.fragments.ChatFragment;

import app.articles.ChatUtils;
import app.chat.ChatManager;
import app.chat.UiUtils;
import input.ChatInputViews;
import listeners.CalendarCallbacks;
import app.chat.events.SendMessageTask;
import app.livechat.StringRes;
import chat.model.ChatRecord;

public final class SendMessageClickListener implements View.OnClickListener {
    public final BotMessageViewHolder.TextSuggestionsAdapter holder;
    /**
     * Used as the text of the inserted message.
     */
    public final String clientId;
    /**
     * Zero makes the task's flag "true"; any other value makes it "false".
     */
    public final int mode;

    public SendMessageClickListener(BotMessageViewHolder.TextSuggestionsAdapter holder, String clientId, int mode) {
        this.holder = holder;
        this.clientId = clientId;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        CalendarCallbacks actionListener = holder.outer.callbacks;
        if (actionListener != null) {
            String message = clientId;
            boolean activate = mode == 0;
            // The callbacks object must be a ChatFragment, or the cast throws.
            ChatFragment fragment = (ChatFragment) actionListener;
            if (UiUtils.isNetworkAvailable()) {
                ChatInputViews input = fragment.composer;
                if (input != null) {
                    EditText editText = input.messageEditText;
                    if (editText != null) {
                        ChatUtils.hideKeyboard(editText);
                    }
                }
                ContentResolver contentResolver = fragment.S().getContentResolver();
                // One time value serves as message id and both timestamps; e.g. 1700 gives the id
                // "1700".
                long time = ChatManager.getTimeSinceSync();
                SalesIQChat currentChat = fragment.currentChat;
                String conversationId = currentChat.P;
                String chatId = currentChat.m;
                String senderId = ChatUtils.getSenderId();
                int status = ZohoLDContract.MSGSTATUS.NOTSENT.value();
                String messageId = "" + time;
                String senderName = ChatUtils.getSenderName(true);
                ChatRecord record = new ChatRecord(conversationId, chatId, senderId, senderName, messageId, time, time, 2, message, status, false, null, null, null);
                // The record is inserted before the view refresh, so the refreshed list already
                // shows it.
                CursorUtility.INSTANCE.insertMessage(contentResolver, record);
                fragment.updateChatView();
                SharedPreferences preferences = UiUtils.getPreferences();
                SalesIQChat chat = null;
                // A stored proactive id counts only while a proactive chat is active.
                String proactiveChatId = preferences.getString("proactive_chid", null);
                if (proactiveChatId != null && ChatUtils.hasProactiveChat()) {
                    chat = ChatUtils.getChat(proactiveChatId);
                }
                // Fall back to the temporary chats when no proactive chat is found
                if (chat == null) {
                    chat = ChatUtils.getChat("temp_chid");
                }
                // Last fallback; targetChat can still be null if no chat matches any id.
                SalesIQChat targetChat = chat == null ? ChatUtils.getChat("trigger_temp_chid") : chat;
                SendMessageTask task = new SendMessageTask(targetChat, ChatUtils.getVisitorId(), String.valueOf(activate));
                // The fragment is set as listener before start so it receives the task's results.
                task.listener = fragment;
                task.start();
            } else {
                Toast.makeText(fragment.U(), StringRes.livechat_common_nointernet, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
