/*
 * The constructor fixes one chat record and three strings; each click rescans the shared action
 * cache from the start, so entries added since the last click are included.
 */
package app.chat.cards;

import cards.ActionsPanel;

import android.view.View;

import java.util.ArrayList;
import java.util.Hashtable;

import app.livechat.ChatRequest;
import app.livechat.LiveChatState;
import actionstate.ActionCache;
import chat.model.ChatRecord;

/**
 * On click, searches ActionCache.entries for a ChatRequest stored under keys.msgId whose
 * attenderId, attenderEmail and attenderName equal itemName, itemCode and itemType.
 */
public final class MatchingItemClickListener
        implements View.OnClickListener
{
    public final ChatRecord keys;
    public final String itemName;
    public final String itemCode;
    public final String itemType;

    @Override
    public final void onClick(View view) {
        ArrayList<Hashtable> actions = ActionCache.entries;
        boolean hasMatch = false;
        // A null or empty cache skips the scan, and hasMatch stays false.
        if ((actions != null) && (actions.size() > 0)) {
            for (int i = 0; i < actions.size(); i++) {
                Hashtable hash = (Hashtable)actions.get(i);
                if (hash != null) {
                    ChatRequest action = (ChatRequest)hash.get(this.keys.msgId);
                    // equals is called on the cached fields, so a ChatRequest with a null attender
                    // field throws here. A table without keys.msgId is skipped, and the scan stops
                    // at the first full match.
                    if ((action != null) && action.attenderId.equals(this.itemName) && action.attenderEmail.equals(this.itemCode) && action.attenderName.equals(this.itemType)) {
                        hasMatch = true;
                        break;
                    }
                }
            }
        }
        if (!hasMatch) {
            ArrayList items = LiveChatState.ItemStore.items;
        }
    }

    /**
     * id becomes itemName, value becomes itemCode and type becomes itemType; onClick compares
     * these with attenderId, attenderEmail and attenderName in that order.
     */
    public MatchingItemClickListener(ActionsPanel.ActionsAdapter adapter, ChatRecord key, String id, String value, String type)
    {
        this.keys = key;
        this.itemName = id;
        this.itemCode = value;
        this.itemType = type;
    }
}
