/*
 * Stand-in for the embedded support-chat SDK's happiness rating card (a bot message asking how happy
 * the visitor is: sad, neutral or happy), which the tree lacks (the SDK's own repository cannot be
 * reached). The last card takes a tap on a face and sends it to the chat as the card's answer.
 */
package cards;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.ui.fragments.ChatFragment;

import java.util.Hashtable;

import app.chat.cards.BotMessageViewHolder;
import app.livechat.ViewIds;
import app.share.ImageLoader;
import chat.messages.MessageAdapter;
import chat.model.ChatRecord;
import listeners.CalendarCallbacks;
import listeners.ChatActionListener;

public final class HappinessRatingCardHolder extends BotMessageViewHolder {
    public final ImageView cardImage;
    public final TextView cardText;
    public final View faces;
    public final ChatActionListener listener;
    private final String[] words = {":sad:", ":neutral:", ":happy:"};

    public HappinessRatingCardHolder(View view, boolean isSender, CalendarCallbacks callbacks, ChatActionListener listener) {
        super(view, isSender);
        this.callbacks = callbacks;
        this.listener = listener;
        cardImage = (ImageView) view.findViewById(ViewIds.siq_chat_card_image);
        cardText = (TextView) view.findViewById(ViewIds.siq_chat_card_text);
        faces = view.findViewById(ViewIds.siq_chat_card_happiness_parent);
        enableLinks(cardText);
    }

    @Override
    public void bind(SalesIQChat chat, final ChatRecord record, boolean isLast) {
        super.bind(chat, record, isLast);
        MessageAdapter.setFormattedText(cardText, record.text, isSender);
        boolean withImage = record.msgMeta != null && record.msgMeta.image != null && record.msgMeta.image.url != null;
        cardImage.setVisibility(withImage ? View.VISIBLE : View.GONE);
        if (withImage) {
            ImageLoader.loadImageScaled(cardImage, record.msgMeta.image.url, 12.0f);
        }
        faces.setVisibility(isLast ? View.VISIBLE : View.GONE);
        int[] ids = {ViewIds.siq_chat_card_happiness_sad, ViewIds.siq_chat_card_happiness_neutral, ViewIds.siq_chat_card_happiness_happy};
        for (int i = 0; i < ids.length; i++) {
            final int rating = i + 1;
            itemView.findViewById(ids[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callbacks != null) {
                        Hashtable values = new Hashtable();
                        values.put("type", "happiness-rating");
                        values.put("value", String.valueOf(rating));
                        ((ChatFragment) callbacks).sendMessage(words[rating - 1], values);
                    }
                }
            });
        }
    }
}
