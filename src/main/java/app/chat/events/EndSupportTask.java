/*
 * Saves the conversation for an END_SUPPORT event sent by the local user and removes it from
 * syncThread. ChatEventHandler runs it on its single-thread executor and hands it the event
 * payload.
 */
package app.chat.events;

import android.content.ContentResolver;

import app.articles.ChatUtils;
import app.chat.ChatManager;
import app.livechat.LiveChatState;

import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.provider.CursorUtility;

import java.util.Hashtable;

public final class EndSupportTask implements Runnable {
    public final Hashtable data;

    public EndSupportTask(Hashtable data) {
        this.data = data;
    }

    @Override
    public final void run() {
        String chid = ChatUtils.toChatKey(ChatUtils.asString(this.data.get("chid")));
        SalesIQChat chat = ChatUtils.getChat(chid);
        ContentResolver resolver = LiveChatState.activeSession.application.getContentResolver();
        if (chat != null) {
            chat.v = ChatManager.getTimeSinceSync();
            CursorUtility.INSTANCE.syncConversation(resolver, chat);
        }
        // The key is removed even when no chat was found for it.
        ChatManager.syncThread.removeChat(chid);
    }
}
