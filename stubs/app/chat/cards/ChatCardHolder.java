/*
 * Stand-in for the embedded support-chat SDK's phrases card (a bot message with phrases that the
 * visitor can send), which the tree lacks (the SDK's own repository cannot be reached). The last
 * card shows its input's options as chips; a tap sends the phrase to the chat.
 */
package app.chat.cards;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.ui.customviews.FlowLayout;
import com.zoho.livechat.android.ui.fragments.ChatFragment;

import java.util.Hashtable;

import app.articles.ChatUtils;
import app.livechat.LayoutRes;
import app.livechat.ViewIds;
import chat.messages.MessageAdapter;
import chat.model.ChatRecord;
import listeners.CalendarCallbacks;
import listeners.ChatActionListener;

public final class ChatCardHolder extends BotMessageViewHolder {
    public final TextView cardText;
    public final FlowLayout phrases;
    public final ChatActionListener listener;

    public ChatCardHolder(View view, boolean isSender, CalendarCallbacks callbacks, ChatActionListener listener) {
        super(view, isSender);
        this.callbacks = callbacks;
        this.listener = listener;
        cardText = (TextView) view.findViewById(ViewIds.siq_chat_card_text);
        phrases = (FlowLayout) view.findViewById(ViewIds.siq_chat_card_phrases);
        enableLinks(cardText);
    }

    @Override
    public void bind(SalesIQChat chat, ChatRecord record, boolean isLast) {
        super.bind(chat, record, isLast);
        MessageAdapter.setFormattedText(cardText, record.text, isSender);
        phrases.removeAllViews();
        if (!isLast || record.msgMeta == null || record.msgMeta.input == null || record.msgMeta.input.options == null) {
            phrases.setVisibility(View.GONE);
            return;
        }
        phrases.setVisibility(View.VISIBLE);
        for (Object option : record.msgMeta.input.options) {
            final String phrase = ChatUtils.asString(option);
            View chip = LayoutInflater.from(itemView.getContext()).inflate(LayoutRes.siq_item_bot_suggestions, null);
            chip.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            ((TextView) chip.findViewById(ViewIds.siq_suggestion_text)).setText(phrase);
            chip.findViewById(ViewIds.siq_suggestion_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callbacks != null) {
                        Hashtable values = new Hashtable();
                        values.put("type", "phrases");
                        values.put("value", phrase);
                        ((ChatFragment) callbacks).sendMessage(phrase, values);
                    }
                }
            });
            phrases.addView(chip);
        }
    }
}
