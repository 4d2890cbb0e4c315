/*
 * Shows a bot card with formatted text, an optional image and a like/dislike row that appears only
 * on the last message. The holder is the click listener for both rating buttons. bind stores the
 * shown record in the field chat, and onClick uses it. onClick builds a response map, stores it on
 * that record, syncs the record through the content resolver and sends a thumbs emoji reply
 * through the chat listener. Both listeners given to the constructor are cast to ChatFragment when
 * used.
 */
package app.chat.cards;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.ui.fragments.ChatFragment;

import java.util.Hashtable;

import app.articles.ChatUtils;
import app.articles.ThemeUtils;
import app.chat.UiUtils;
import listeners.CalendarCallbacks;
import listeners.ChatActionListener;
import chat.messages.MessageAdapter;
import app.livechat.ColorRes;
import app.livechat.DrawableIds;
import app.livechat.ViewIds;
import app.share.ImageLoader;
import chat.model.CardContent;
import chat.model.ChatRecord;

public final class RatingCard extends BotMessageViewHolder implements View.OnClickListener {
    public CalendarCallbacks chatListener;
    public ChatActionListener cardClickListener;
    public ImageView cardImage;
    public LinearLayout dislikeParent;
    public ImageView dislikeIcon;
    public LinearLayout likeParent;
    public ImageView likeIcon;
    public LinearLayout ratingContainer;
    public LinearLayout ratingParent;
    public TextView cardText;
    /**
     * The record from the latest bind; onClick writes the response into it, so bind must run
     * before a rating tap.
     */
    public ChatRecord chat;

    public RatingCard(final View view, final boolean sender, final CalendarCallbacks calendarCallbacks, final ChatActionListener listener) {
        super(view, sender);
        // The same object goes into the superclass field callbacks and into chatListener, which
        // onClick uses.
        this.callbacks = calendarCallbacks;
        this.chatListener = calendarCallbacks;
        this.cardClickListener = listener;
        this.ratingContainer = (LinearLayout)view.findViewById(ViewIds.siq_chat_card_type_rating_like);
        this.ratingContainer.setLayoutParams(new RelativeLayout.LayoutParams(this.getMaxSuggestionWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
        this.cardImage = (ImageView)view.findViewById(ViewIds.siq_chat_card_image);
        (this.cardText = (TextView)view.findViewById(ViewIds.siq_chat_card_text)).setTypeface(UiUtils.regularFont);
        this.enableLinks(this.cardText);
        this.ratingParent = (LinearLayout)view.findViewById(ViewIds.siq_chat_card_like_rating_parent);
        this.likeParent = (LinearLayout)view.findViewById(ViewIds.siq_chat_card_like_parent);
        this.dislikeParent = (LinearLayout)view.findViewById(ViewIds.siq_chat_card_dislike_parent);
        this.likeIcon = (ImageView)view.findViewById(ViewIds.siq_chat_card_like_icon);
        this.dislikeIcon = (ImageView)view.findViewById(ViewIds.siq_chat_card_dislike_icon);
        // Both icons start with the "unselected" theme color; nothing in this class changes them
        // after a tap.
        this.likeIcon.setImageDrawable(ChatUtils.tintVectorDrawable(this.likeIcon.getContext(), DrawableIds.salesiq_vector_like_flat, ThemeUtils.resolveThemeColor(this.likeIcon.getContext(), ColorRes.siq_chat_card_rating_like_unselected_icon_color)));
        this.dislikeIcon.setImageDrawable(ChatUtils.tintVectorDrawable(this.dislikeIcon.getContext(), DrawableIds.salesiq_vector_dislike_flat, ThemeUtils.resolveThemeColor(this.dislikeIcon.getContext(), ColorRes.siq_chat_card_rating_like_unselected_icon_color)));
        ((TextView)view.findViewById(ViewIds.siq_chat_card_like_text)).setTypeface(UiUtils.regularFont);
        ((TextView)view.findViewById(ViewIds.siq_chat_card_dislike_text)).setTypeface(UiUtils.regularFont);
    }

    @Override
    public void bind(final SalesIQChat chat, final ChatRecord record, final boolean isLast) {
        super.bind(chat, record, isLast);
        this.chat = record;
        MessageAdapter.setFormattedText(this.cardText, record.text, this.isSender);
        // The text may be 28dp narrower than the card; with a 600px suggestion width on a 2x
        // density screen this gives 600 - 56 = 544px.
        this.cardText.setMaxWidth(this.getMaxSuggestionWidth() - UiUtils.dpToPx(28));
        final CardContent msgMeta = record.msgMeta;
        // The card narrows to wrap_content only when there is no image and the message is not the
        // last. An image or a visible rating row keeps the full suggestion width, since the
        // last-message branch below resets the flag.
        boolean hideFullHeight = false;
        if (msgMeta != null && msgMeta.image != null && msgMeta.image.url != null) {
            this.cardImage.setVisibility(View.VISIBLE);
            ImageLoader.loadImageScaled(this.cardImage, msgMeta.image.url, 12.0f);
        }
        else {
            hideFullHeight = true;
            this.cardImage.setVisibility(View.GONE);
        }
        // Reused holders need both branches so that an older message never keeps a visible rating
        // row from a previous bind.
        if (!isLast) {
            this.ratingParent.setVisibility(View.GONE);
        }
        else {
            // the rating buttons always take the full width
            hideFullHeight = false;
            this.likeParent.setOnClickListener(this);
            this.dislikeParent.setOnClickListener(this);
            this.ratingParent.setVisibility(View.VISIBLE);
        }
        if (hideFullHeight) {
            // The narrow layout is used only when there is neither an image
            // nor a rating row.
            this.ratingContainer.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        else {
            // -2 is the value of ViewGroup.LayoutParams.WRAP_CONTENT, so only the width differs
            // from the narrow branch.
            this.ratingContainer.setLayoutParams(new RelativeLayout.LayoutParams(this.getMaxSuggestionWidth(), -2));
        }
        // Image taps go to the card click listener with the bound record; a null listener makes
        // them do nothing.
        this.cardImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                final ChatActionListener listener = RatingCard.this.cardClickListener;
                if (listener != null) {
                    ((ChatFragment)listener).onCardImageClick(record);
                }
            }
        });
    }

    @Override
    public void onClick(final View view) {
        if (this.chatListener != null) {
            // The response always has type "like"; value is "true" for the like button and "false"
            // for dislike, paired with the ":thumbsup:" or ":thumbsdown:" message text.
            final Hashtable respondedValue = new Hashtable<>();
            respondedValue.put("type", "like");
            String convertToMsg = null;
            // The buttons are told apart by view id, because one listener serves both.
            if (view.getId() == this.likeParent.getId()) {
                respondedValue.put("value", "true");
                convertToMsg = ":thumbsup:";
            }
            else if (view.getId() == this.dislikeParent.getId()) {
                respondedValue.put("value", "false");
                convertToMsg = ":thumbsdown:";
            }
            // The response is attached to the stored record and synced before the message is sent,
            // so the saved message already carries the user's choice.
            if (this.chat != null) {
                this.chat.respondedValue = respondedValue;
                CursorUtility.INSTANCE.syncMessage(this.itemView.getContext().getContentResolver(), this.chat);
            }
            ((ChatFragment)this.chatListener).sendMessage(convertToMsg, respondedValue);
        }
    }
}
