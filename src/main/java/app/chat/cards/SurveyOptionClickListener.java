/*
 * Click handler for an option row that searches the action cache for a chat request stored under
 * the record's msgId. It checks whether that request's attender id, email and name equal the three
 * strings captured at construction.
 */
package app.chat.cards;

import android.view.View;

import java.util.ArrayList;
import java.util.Hashtable;

import actionstate.ActionCache;
import app.livechat.ChatRequest;
import app.livechat.LiveChatState;
import chat.model.ChatRecord;

public final class SurveyOptionClickListener implements View.OnClickListener {
    public final ChatRecord chat;
    public final String filterName;
    public final String filterType;
    public final String filterValue;

    public SurveyOptionClickListener(ChatLinksViewHolder.ActionsAdapter actionsAdapter, ChatRecord chatRecord, String naule, String type, String value) {
        chat = chatRecord;
        filterName = naule;
        filterType = type;
        filterValue = value;
    }

    @Override
    public final void onClick(View view) {
        ChatRequest chatRequest = null;
        ArrayList<Hashtable> actionCache = ActionCache.entries;
        // requestExpired starts true and turns false once any cache entry matches; later entries
        // never set it back, so with two entries a match in the first keeps it false.
        boolean requestExpired = true;
        if (actionCache != null && actionCache.size() > 0) {
            for (int i = 0; i < actionCache.size(); i++) {
                Hashtable hashtable = actionCache.get(i);
                if (hashtable != null) {
                    chatRequest = (ChatRequest) hashtable.get(chat.msgId);
                    if (chatRequest != null) {
                        String attenderId = chatRequest.attenderId;
                        String attenderEmail = chatRequest.attenderEmail;
                        String attenderName = chatRequest.attenderName;
                        // filterName is compared with attenderId, filterType with attenderEmail
                        // and filterValue with attenderName; all three attender fields must be
                        // non-null here.
                        if (attenderId.equals(filterName) && attenderEmail.equals(filterType)
                                && attenderName.equals(filterValue)) {
                            requestExpired = false;
                        }
                    }
                }
            }
        }
        if (requestExpired) {
            ArrayList items = LiveChatState.ItemStore.items;
        }
        return;
    }
}
