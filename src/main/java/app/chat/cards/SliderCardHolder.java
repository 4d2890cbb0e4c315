/*
 * Renders a bot chat card with formatted text, an optional image and, only on the last message, a
 * RangeSeekBar whose tick labels come from the card's input items. Mode 20 makes a single-value
 * slider and any other mode a range slider with an interval of 1. updateIndicator shows the
 * current values in the indicator on bind and on each range change. The Done button sends the
 * first value as type "slider" in mode 20, and otherwise sends the values joined with " - " plus a
 * JSON list as type "range-slider".
 */
package app.chat.cards;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.ui.customviews.slider.RangeSeekBar;
import com.zoho.livechat.android.ui.fragments.ChatFragment;

import java.util.ArrayList;
import java.util.Hashtable;

import androidx.core.view.ViewCompat;
import app.articles.ChatUtils;
import app.articles.ThemeUtils;
import app.chat.UiUtils;
import listeners.CalendarCallbacks;
import listeners.ChatActionListener;
import app.livechat.ColorRes;
import app.livechat.DrawableIds;
import app.livechat.StringRes;
import app.livechat.ViewIds;
import app.share.ImageLoader;
import chat.model.CardContent;
import chat.model.ChatRecord;
import chat.messages.MessageAdapter;
import json.JsonParser;

public final class SliderCardHolder extends BotMessageViewHolder {

    public LinearLayout typeContainer;
    public ImageView cardImage;
    public TextView cardText;
    public RangeSeekBar seekBar;
    public LinearLayout sliderParent;
    public LinearLayout doneButton;
    public TextView doneButtonText;
    public TextView indicatorText;
    public CalendarCallbacks cardListener;
    public TextView seekStartText;
    public TextView seekEndText;
    /**
     * Slider kind passed in from the constructor's type; 20 selects single value, anything else a
     * range.
     */
    public int mode;
    public ChatActionListener actionListener;

    public SliderCardHolder(View parent, boolean isSender, CalendarCallbacks listener, int type, ChatActionListener actionListener) {
        super(parent, isSender);
        // The same listener goes to the inherited callbacks and to cardListener, which the Done
        // button uses.
        callbacks = listener;
        this.cardListener = listener;
        this.mode = type;
        this.actionListener = actionListener;
        typeContainer = parent.findViewById(ViewIds.siq_chat_card_type_slider);
        RelativeLayout.LayoutParams typeParams = new RelativeLayout.LayoutParams(getMaxSuggestionWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        typeContainer.setLayoutParams(typeParams);
        // Taps on the card container do nothing.
        typeContainer.setOnClickListener(null);

        cardImage = parent.findViewById(ViewIds.siq_chat_card_image);

        cardText = parent.findViewById(ViewIds.siq_chat_card_text);
        cardText.setTypeface(UiUtils.regularFont);
        enableLinks(cardText);

        sliderParent = parent.findViewById(ViewIds.siq_chat_card_slider_parent);

        doneButton = parent.findViewById(ViewIds.siq_chat_card_button);
        doneButtonText = parent.findViewById(ViewIds.siq_chat_card_button_text);
        // Tints the button's existing background with the theme color instead of replacing the
        // drawable.
        doneButton.getBackground().setColorFilter(ThemeUtils.resolveThemeColor(doneButton.getContext(), ColorRes.siq_chat_card_button_backgroundcolor), PorterDuff.Mode.SRC_ATOP);
        doneButtonText.setTypeface(UiUtils.boldFont);
        doneButtonText.setText(StringRes.livechat_widgets_done);
        doneButtonText.setTextColor(ThemeUtils.getAccentColor(doneButtonText.getContext()));

        seekBar = parent.findViewById(ViewIds.siq_slider_seekbar);

        RelativeLayout seekIndicatorParent = parent.findViewById(ViewIds.siq_chat_card_slider_indicator);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(UiUtils.dpToPx(4));
        background.setColor(ThemeUtils.resolveThemeColor(parent.getContext(), ColorRes.siq_chat_card_slider_indicator_backgroundcolor));
        ViewCompat.setBackground(seekIndicatorParent, background);
        indicatorText = parent.findViewById(ViewIds.siq_chat_card_slider_indicator_text);
        indicatorText.setTypeface(UiUtils.regularFont);

        seekStartText = parent.findViewById(ViewIds.siq_slider_seekbar_start);
        seekStartText.setTypeface(UiUtils.regularFont);
        seekEndText = parent.findViewById(ViewIds.siq_slider_seekbar_end);
        seekEndText.setTypeface(UiUtils.regularFont);
    }

    @Override
    public final void bind(final SalesIQChat chat, final ChatRecord record, boolean isLast) {
        super.bind(chat, record, isLast);

        MessageAdapter.setFormattedText(cardText, record.text, isSender);
        cardText.setMaxWidth(getMaxSuggestionWidth() - UiUtils.dpToPx(28));
        CardContent content = record.msgMeta;
        boolean hideCard = false;
        boolean noImage = false;
        if (content != null && content.image != null && content.image.url != null) {
            cardImage.setVisibility(View.VISIBLE);
            ImageLoader.loadImageScaled(cardImage, content.image.url, 12f);
        } else {
            noImage = true;
            cardImage.setVisibility(View.GONE);
        }
        cardImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ChatFragment) actionListener).onCardImageClick(record);
            }
        });
        // Only the newest card shows a slider, so older cards can't resend a choice.
        if (isLast) {
            sliderParent.setVisibility(View.VISIBLE);
            int primaryColor = ThemeUtils.resolveThemeColor(itemView.getContext(), ColorRes.siq_chat_card_slider_thumbcolor);
            // Derived shades of the thumb color at 14 and 54 percent, plus white at 54 percent for
            // inactive dots.
            int secondaryColor = ThemeUtils.applyAlphaPercent(primaryColor, 14);
            int progressColor = ThemeUtils.applyAlphaPercent(primaryColor, 54);
            int inactiveProgressColor = ThemeUtils.applyAlphaPercent(Color.WHITE, 54);
            // This path reads content.input.items without null checks, so a last card needs
            // content, input and items, and at least one item for the labels below.
            ArrayList<String> items = content.input.items;

            // Mode 20 is a single-value slider, anything else a range slider
            if (mode == 20) {
                seekBar.setSeekBarMode(1);
                seekBar.setTickMarkTextArray(items.toArray(new String[items.size()]));
            } else {
                seekBar.setSeekBarMode(2);
                seekBar.setTickMarkTextArray(items.toArray(new String[items.size()]));
                // Sets a range interval of 1, and only for range sliders.
                seekBar.setRangeInterval(1);
            }
            seekBar.setIndicatorShowMode(1);
            seekBar.setIndicatorBackgroundColor(primaryColor);
            seekBar.v = secondaryColor;
            seekBar.u = primaryColor;
            seekBar.d();
            seekBar.setDotColor(progressColor);
            seekBar.setDotColorLight(inactiveProgressColor);
            seekBar.setProgressHeight(UiUtils.dpToPx(4));
            seekBar.setThumbDrawable(ChatUtils.getTintedDrawable(seekBar.getContext(), DrawableIds.salesiq_circle_bg, primaryColor));

            doneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ArrayList<String> values = seekBar.getValues();
                    // An empty value list sends nothing.
                    if (values.size() > 0) {
                        String text = "";
                        // With no listener nothing is sent.
                        if (cardListener != null) {
                            Hashtable<String, String> extras = new Hashtable<>();
                            if (mode == 20) {
                                extras.put("type", "slider");
                                text = values.get(0);
                                extras.put("value", text);
                            } else {
                                extras.put("type", "range-slider");
                                // For values "2" and "5" the message text is "2 - 5", and the
                                // value is their JSON list.
                                text = TextUtils.join(" - ", values);
                                extras.put("value", JsonParser.toJson(values));
                            }
                            ((ChatFragment) cardListener).sendMessage(text, extras);
                        }
                    }
                }
            });

            // The end labels are the first and last items, so a single item shows the same label
            // at both ends.
            seekStartText.setText(items.get(0));
            seekEndText.setText(items.get(items.size() - 1));

            // Sets the indicator once before the listener is attached, so it is right before any
            // drag.
            updateIndicator(seekBar.getValues());
            seekBar.setOnRangeChangeListener(new RangeSeekBar.a_2() {
                @Override
                public void onRangeChanged(RangeSeekBar bar, ArrayList<String> values) {
                    updateIndicator(values);
                }
            });
        } else {
            sliderParent.setVisibility(View.GONE);
            // Without the slider the card only shrinks when it has no image either
            hideCard = noImage;
        }
        // Wrap content only for a bare text card; otherwise the fixed suggestion width.
        if (hideCard) {
            RelativeLayout.LayoutParams typeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            typeContainer.setLayoutParams(typeParams);
        } else {
            RelativeLayout.LayoutParams typeParams = new RelativeLayout.LayoutParams(getMaxSuggestionWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            typeContainer.setLayoutParams(typeParams);
        }
    }

    public final void updateIndicator(ArrayList<String> values) {
        // Single mode shows only the first value and throws on an empty list; range mode joins all
        // values, e.g. "2 - 5", and shows blank for none.
        if (mode == 20) {
            indicatorText.setText(values.get(0));
        } else {
            String value = TextUtils.join(" - ", values);
            indicatorText.setText(value);
        }
    }
}
