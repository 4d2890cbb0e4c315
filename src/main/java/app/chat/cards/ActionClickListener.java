/*
 * Handles a click on a card action by scanning the shared ActionCache entries for a ChatRequest
 * already filed under this chat record's msgId whose question, attenderId, attenderEmail and
 * attenderName equal actionKey, actionName, label and name. All six values are fixed at
 * construction, and owner keeps the MultiProductCard.ActionsAdapter passed in.
 */
package app.chat.cards;

import android.view.View;

import java.util.ArrayList;
import java.util.Hashtable;

import app.livechat.ChatRequest;
import app.livechat.LiveChatState.ItemStore;
import chat.model.ChatRecord;
import actionstate.ActionCache;

public final class ActionClickListener implements View.OnClickListener {
    public final MultiProductCard.ActionsAdapter owner;
    public final ChatRecord chat;
    public final String actionKey;
    public final String actionName;
    public final String label;
    public final String name;

    public ActionClickListener(MultiProductCard.ActionsAdapter chatActionAdapter, ChatRecord chat, String actionKey, String actionName, String label, String name) {
        owner = chatActionAdapter;
        this.chat = chat;
        this.actionKey = actionKey;
        this.actionName = actionName;
        this.label = label;
        this.name = name;
    }

    @Override
    public void onClick(View v) {
        // looks for a pending request of this action
        boolean exists = false;
        ArrayList<Hashtable> entries = ActionCache.entries;
        if (entries != null && entries.size() > 0) {
            for (int i = 0; i < entries.size(); i++) {
                Hashtable entry = entries.get(i);
                if (entry != null) {
                    // Each cache entry is a table keyed by message id, so only the request stored
                    // under this chat's msgId is tested; null entries are skipped.
                    ChatRequest request = (ChatRequest) entry.get(chat.msgId);
                    // All four fields must be equal for a match; the first match sets exists and
                    // ends the scan, and a null or empty cache leaves exists false.
                    if (request != null && request.question.equals(actionKey) && request.attenderId.equals(actionName) && request.attenderEmail.equals(label) && request.attenderName.equals(name)) {
                        exists = true;
                        break;
                    }
                }
            }
        }

        if (!exists) {
            ArrayList items = ItemStore.items;
        }
    }
}
