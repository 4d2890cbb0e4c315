/*
 * Handles taps on a client-action card button. It holds the message together with the action's
 * key, label and name. On click it scans ActionCache.entries for a ChatRequest stored under the
 * message id whose attenderId, attenderEmail and attenderName equal those three values, to tell
 * whether the action already has cached state.
 */
package app.chat.cards;

import android.view.View;

import java.util.ArrayList;
import java.util.Hashtable;

import actionstate.ActionCache;
import app.livechat.ChatRequest;
import app.livechat.LiveChatState;
import chat.model.ChatRecord;

public final class ClientActionClickListener implements View.OnClickListener {
    public final String actionKey;
    public final String actionLabel;
    public final ChatRecord chat;
    public final String userName;

    public ClientActionClickListener(CardMessageHolder.ActionsAdapter actionsAdapter, ChatRecord chatRecord, String str, String str2, String str3) {
        this.chat = chatRecord;
        this.actionKey = str;
        this.actionLabel = str2;
        this.userName = str3;
    }

    @Override
    public final void onClick(View view) {
        ArrayList<Hashtable> cachedActions = ActionCache.entries;
        // Stays true when the cache is null or empty or holds no matching request; the scan keeps
        // going after a match.
        boolean notCached = true;
        if (cachedActions != null && cachedActions.size() > 0) {
            for (int i = 0; i < cachedActions.size(); i++) {
                Hashtable entry = cachedActions.get(i);
                if (entry != null) {
                    ChatRequest request = (ChatRequest) entry.get(this.chat.msgId);
                    if (request != null && request.attenderId.equals(this.actionKey) && request.attenderEmail.equals(this.actionLabel) && request.attenderName.equals(this.userName)) {
                        notCached = false;
                    }
                }
            }
        }
        if (notCached) {
            ArrayList knownActions = LiveChatState.ItemStore.items;
        }
    }
}
