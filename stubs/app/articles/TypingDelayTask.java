/*
 * Stand-in for the embedded support-chat SDK's end of a chat after the operator's typing delay
 * (ChatEventHandler submits it when the operator or the visitor ends the chat), which the tree lacks
 * (the SDK's own repository cannot be reached): after the delay the chat is stored as ended (state
 * 4), at the event's time, and the chat screens refresh.
 */
package app.articles;

import android.app.Activity;
import android.content.Intent;

import app.livechat.LiveChatState;
import broadcast.LocalBroadcast;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.provider.CursorUtility;

public final class TypingDelayTask implements Runnable {
    public final long delay;
    public final Activity activity;
    public final SalesIQChat chat;
    public final long time;

    public TypingDelayTask(long delay, Activity activity, SalesIQChat chat, long time) {
        this.delay = delay;
        this.activity = activity;
        this.chat = chat;
        this.time = time;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(Math.max(0, delay));
        } catch (InterruptedException e) {
            return;
        }
        if (chat == null || LiveChatState.activeSession == null) {
            return;
        }
        chat.u = 4;
        if (time > 0) {
            chat.v = time;
        }
        CursorUtility.INSTANCE.syncConversation(LiveChatState.activeSession.context.getContentResolver(), chat);
        Intent intent = new Intent("receivelivechat");
        intent.putExtra("message", "refreshchat");
        intent.putExtra("chid", chat.m);
        LocalBroadcast.getInstance(LiveChatState.activeSession.context).sendBroadcast(intent);
    }
}
