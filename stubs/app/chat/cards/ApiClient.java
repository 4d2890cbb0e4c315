/*
 * Stand-in for the embedded support-chat SDK's listener of an articles card's client action row,
 * which the tree lacks (the SDK's own repository cannot be reached). Like the other cards' action
 * rows (ClientActionClickListener), it looks for a request of the action that is still pending and
 * otherwise for the host app's registered actions, of which this app has none.
 */
package app.chat.cards;

import android.view.View;

import java.util.ArrayList;
import java.util.Hashtable;

import actionstate.ActionCache;
import app.livechat.ChatRequest;
import app.livechat.LiveChatState;
import chat.model.ChatRecord;

public final class ApiClient implements View.OnClickListener {
    public final ChatRecord chat;
    public final String actionName;
    public final String label;
    public final String name;

    public ApiClient(ChatCardViewHolder.ActionsAdapter adapter, ChatRecord chat, String actionName, String label, String name) {
        this.chat = chat;
        this.actionName = actionName;
        this.label = label;
        this.name = name;
    }

    @Override
    public void onClick(View view) {
        for (Hashtable entry : ActionCache.entries) {
            ChatRequest request = entry == null ? null : (ChatRequest) entry.get(chat.msgId);
            if (request != null && request.attenderId.equals(actionName) && request.attenderEmail.equals(label) && request.attenderName.equals(name)) {
                return;
            }
        }
        ArrayList registered = LiveChatState.ItemStore.items;
    }
}
