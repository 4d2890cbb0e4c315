/*
 * Binds a plain text chat message, or only a thin divider line when the holder is grouped. For a
 * full message it formats and localizes the text, applies the style for its side, appends a
 * divider, and marks abuse alerts with an icon and muted color. It then turns phone numbers, URLs
 * and emails into links and hands long presses to MessageLongClickListener.
 */
package app.chat.cards;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.SpannableStringBuilder;
import android.text.util.Linkify;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zoho.livechat.android.models.SalesIQChat;

import app.articles.ChatUtils;
import app.articles.ThemeUtils;
import listeners.ChatActionListener;
import chat.messages.MessageAdapter;
import app.chat.UiUtils;
import app.livechat.ColorRes;
import app.livechat.StyleRes2;
import app.livechat.ViewIds;
import locale.LocaleManager;
import chat.model.CardContent;
import chat.model.ChatRecord;

public final class TextMessageViewHolder extends BotMessageViewHolder {
    public TextView messageView;
    public ChatActionListener listener;

    public View lineBreakView;
    public LinearLayout systemIconLayout;
    public ImageView systemIconView;

    public TextMessageViewHolder(View view, boolean sender, ChatActionListener listener) {
        super(view, sender);
        this.listener = listener;
        messageView = view.findViewById(ViewIds.siq_msg_text);
        messageView.setTypeface(UiUtils.regularTypeface);
        enableLinks(messageView);
        lineBreakView = view.findViewById(ViewIds.siq_line_break);
        systemIconLayout = view.findViewById(ViewIds.siq_system_generated_indication_icon_layout);
        systemIconView = view.findViewById(ViewIds.siq_system_generated_indication_icon);
    }

    @Override
    public final void bind(SalesIQChat chat, ChatRecord chatRecord, boolean showLastCheckBox) {
        super.bind(chat, chatRecord, showLastCheckBox);
        if (!isGrouped) {
            // All three views are reset on each bind because holders are recycled, and a previous
            // bind may have shown the divider or the alert icon.
            messageView.setVisibility(View.VISIBLE);
            lineBreakView.setVisibility(View.GONE);
            systemIconLayout.setVisibility(View.GONE);
            String message = ChatUtils.formatMessage(chatRecord.text);
            // isSender true selects the LeftMessage style and the link color; false selects the
            // RightMessage style and the visitor text color for links.
            if (isSender) {
                messageView.setTextAppearance(messageView.getContext(), StyleRes2.Theme_SalesIQ_TextStyle_LeftMessage);
            } else {
                messageView.setTextAppearance(messageView.getContext(), StyleRes2.Theme_SalesIQ_TextStyle_RightMessage);
            }
            // The typeface is set again because setTextAppearance can replace it with the style's
            // own.
            messageView.setTypeface(UiUtils.regularTypeface);

            if (message != null) {
                // Passing the text through the locale manager and back to a string keeps the
                // converted characters but drops any spans.
                message = LocaleManager.getInstance().toSpannable(message).toString();
                SpannableStringBuilder builder = new SpannableStringBuilder(message);
                MessageAdapter.appendDivider(messageView.getContext(), isSender, builder);
                if (isSender) {
                    CardContent cardContent = chatRecord.msgMeta;
                    // Abuse alerts are only marked on the isSender side, and the secondary color
                    // overrides the style's text color.
                    if (cardContent != null && cardContent.abuseAlert != null) {
                        systemIconLayout.setVisibility(View.VISIBLE);
                        messageView.setTextColor(ThemeUtils.resolveThemeColor(messageView.getContext(), android.R.attr.textColorSecondary));
                        systemIconView.setColorFilter(ThemeUtils.resolveThemeColor(systemIconView.getContext(), ColorRes.siq_chat_abusealert_iconcolor), PorterDuff.Mode.SRC_ATOP);
                    }
                }
                Context context = messageView.getContext();
                int linkTextColor = isSender ? ThemeUtils.resolveThemeColor(context, ColorRes.siq_chat_message_linkcolor) : ThemeUtils.resolveThemeColor(context, ColorRes.siq_chat_message_textcolor_visitor);
                messageView.setOnLongClickListener(new MessageLongClickListener(this, chatRecord));
                messageView.setText(builder);
                // Linkify must run after setText because it scans the text already in the view; it
                // adds link spans for the three listed kinds only.
                Linkify.addLinks(messageView, Linkify.PHONE_NUMBERS | Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES);
                messageView.setLinkTextColor(linkTextColor);
                messageView.setMaxWidth(getMaxSuggestionWidth() - UiUtils.dpToPx(28));
            }
        } else {
            messageView.setVisibility(View.GONE);
            lineBreakView.setVisibility(View.VISIBLE);
            systemIconLayout.setVisibility(View.GONE);
            // The grouped divider is 2dp tall with 10dp above and below, and is 28dp narrower than
            // the maximum message width, matching the cap used on the text.
            LinearLayout.LayoutParams paramsnew = new LinearLayout.LayoutParams(getMaxSuggestionWidth() - UiUtils.dpToPx(28), UiUtils.dpToPx(2));
            paramsnew.setMargins(0, UiUtils.dpToPx(10), 0, UiUtils.dpToPx(10));
            lineBreakView.setLayoutParams(paramsnew);
        }
    }
}
