/*
 * Renders a bot feedback message in one of three states, chosen from the record's attachment data.
 * In the rated state it shows a mood icon and a rating label in a styled bubble. In the commented
 * state it shows the chat's message text. In the unrated state it shows a prompt and a button
 * whose click passes the chat to ChatUtils.handleRecordClick. The constructor finds and styles the
 * views once, and bind runs on each reuse of the holder, resetting the button's visibility and
 * click listener for the current record.
 */
package app.chat.cards;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zoho.livechat.android.models.SalesIQChat;

import java.util.Hashtable;
import java.util.WeakHashMap;
import java.util.concurrent.ThreadPoolExecutor;

import app.articles.ChatUtils;
import app.articles.ThemeUtils;
import app.chat.UiUtils;
import app.livechat.ColorRes;
import app.livechat.DrawableIds;
import app.livechat.StringRes;
import app.livechat.ViewIds;
import chat.model.AttachmentInfo;
import chat.model.ChatRecord;
import chat.text.MessageFormatter;
import androidx.core.view.ViewCompat;

public final class FeedbackCard extends BotMessageViewHolder {
    public LinearLayout feedbackParent;
    public LinearLayout feedbackButtonParent;
    public TextView feedbackText;

    public FeedbackCard(View itemView, boolean sender) {
        super(itemView, sender);
        feedbackParent = itemView.findViewById(ViewIds.siq_msg_feedback_layout_parent);
        // Wrap-content params let the feedback bubble shrink to its text instead of taking a fixed
        // width.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        feedbackParent.setLayoutParams(params);
        feedbackButtonParent = itemView.findViewById(ViewIds.siq_feedback_button_parent);
        // SRC_ATOP tints the existing background shape with the themed color while keeping the
        // shape's outline.
        feedbackButtonParent.getBackground().setColorFilter(
                ThemeUtils.resolveThemeColor(
                        feedbackButtonParent.getContext(),
                        ColorRes.siq_chat_feedback_buttonlayout_background_color),
                PorterDuff.Mode.SRC_ATOP);
        feedbackText = itemView.findViewById(ViewIds.siq_msg_feedback);
        feedbackText.setTypeface(UiUtils.regularTypeface);
        feedbackText.setMaxWidth(getMaxSuggestionWidth() - UiUtils.dpToPx(28.0F));
        TextView buttonText = itemView.findViewById(ViewIds.siq_feedback_button_text);
        buttonText.setTypeface(UiUtils.boldTypeface);
    }

    @Override
    public final void bind(SalesIQChat chat, ChatRecord record, boolean active) {
        // A rating of 0 means unrated, and it stays 0 when the record carries no meta, which sends
        // bind to the message or prompt branch below.
        int rating = 0;
        super.bind(chat, record, active);
        AttachmentInfo meta = record.meta;
        Drawable ratingDrawable = null;
        String ratingMessage;
        if (record.meta != null) {
            int value = meta.rating;
            ratingMessage = meta.ratingMessage;
            rating = value;
        } else {
            ratingMessage = null;
        }

        // The listener is replaced on every bind, so a recycled holder acts on the chat passed to
        // this call and not on an earlier one.
        feedbackButtonParent.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                app.articles.ChatUtils.handleRecordClick(feedbackButtonParent.getContext(), chat);
            }
        });
        String label;
        // Ratings 1, 2 and 3 map to the sad, neutral and excited icons; any other nonzero value
        // leaves ratingDrawable null, so the rated branch clears the icon.
        switch (rating) {
            case 1:
                ratingDrawable = feedbackButtonParent.getContext().getResources().getDrawable(DrawableIds.salesiq_vector_sad);
                break;
            case 2:
                ratingDrawable = feedbackButtonParent.getContext().getResources().getDrawable(DrawableIds.salesiq_vector_neutral);
                break;
            case 3:
                ratingDrawable = feedbackButtonParent.getContext().getResources().getDrawable(DrawableIds.salesiq_vector_excited);
        }

        // Branch order sets the priority: a rating wins over a stored rating message, and the
        // prompt shows only when both are absent.
        if (rating != 0) {
            label = ChatUtils.getRatingLabel(feedbackButtonParent.getContext(), rating);
            feedbackText.setText(label);
            ratingLayout.setVisibility(View.VISIBLE);
            ratingIcon.setImageDrawable(ratingDrawable);
            View ratingView = ratingLayout;
            Context context = ratingView.getContext();
            GradientDrawable background = new GradientDrawable();
            float radius = UiUtils.dpToPx(20.0F);
            float corner = UiUtils.dpToPx(3.0F);
            // Radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left, so
            // with 20dp and 3dp every corner is 20dp round except the bottom-right, which is 3dp.
            background.setCornerRadii(new float[]{radius, radius, radius, radius, corner, corner, radius, radius});
            background.setColor(ThemeUtils.resolveThemeColor(context, ColorRes.siq_chat_card_rattedview_background_color));
            background.setStroke(UiUtils.dpToPx(0.67F), ThemeUtils.resolveThemeColor(context, ColorRes.siq_chat_message_backgroundcolor_operator));
            ViewCompat.setBackground(ratingView, background);
            // The button is hidden in both the rated and commented states, so a recycled view
            // never keeps the prompt button from an earlier record.
            feedbackButtonParent.setVisibility(View.GONE);
        } else if (ratingMessage != null && ratingMessage.length() > 0) {
            label = ChatUtils.getMessageText(chat, feedbackText.getContext());
            feedbackText.setText(label);
            feedbackButtonParent.setVisibility(View.GONE);
        } else {
            TextView textView = feedbackText;
            Context context = textView.getContext();
            ThreadPoolExecutor executor = ChatUtils.executor;
            String message = null;
            try {
                Hashtable settings = ChatUtils.getSettings();
                if (settings != null) {
                    // If settings have no "chat" section, this cast-and-get throws, and the catch
                    // below turns that into the default prompt.
                    message = ChatUtils.normalizeText(ChatUtils.asString(((Hashtable) settings.get("chat")).get("thanking_message")));
                    // Placeholders are filled from chat.m only for non-blank text; a
                    // whitespace-only value skips formatting and, being non-empty, still passes
                    // the check below and is shown.
                    if (message != null && message.trim().length() > 0 && chat != null) {
                        message = MessageFormatter.formatMessage(chat.m, message);
                    }
                }
                // Falls back to the built-in ask-rating string when settings are absent or the
                // configured message is null or empty.
                if (message == null || message.length() == 0) {
                    message = context.getString(StringRes.livechat_feedback_ask_rating);
                }
            } catch (Exception e) {
                message = context.getString(StringRes.livechat_feedback_ask_rating);
            }
            textView.setText(message);
            feedbackButtonParent.setVisibility(View.VISIBLE);
        }
    }
}
