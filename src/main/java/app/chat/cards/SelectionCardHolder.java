/*
 * Renders a bot chat card whose options appear as tappable chips in a flow layout, with an
 * optional image or video thumbnail above the text. bind resets the selection state, shows the
 * media, and builds one chip per option through createOptionView, but only when the record is
 * grouped and has input options. With cardType 9 a chip tap sends a "select" message at once.
 * Other types toggle chips, and onClick later sends all choices as one "multiple-select" message.
 * Options given as Hashtables with an id are tracked in selectedItems, and plain strings in
 * selectedValues. listener and fragmentCallback are both cast to ChatFragment where they are used.
 */
package app.chat.cards;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.ui.customviews.FlowLayout;
import com.zoho.livechat.android.ui.fragments.ChatFragment;

import app.livechat.ViewIds;
import app.livechat.DrawableIds;
import app.livechat.ColorRes;
import app.livechat.StringRes;
import app.chat.UiUtils;
import app.articles.ThemeUtils;
import app.articles.ChatUtils;
import app.share.ImageLoader;
import chat.model.ChatRecord;
import chat.model.CardContent;
import chat.messages.MessageAdapter;
import listeners.CalendarCallbacks;
import listeners.ChatActionListener;
import json.JsonParser;

import java.util.ArrayList;
import java.util.Hashtable;

public final class SelectionCardHolder extends BotMessageViewHolder implements View.OnClickListener {
    public ImageView imageActionImage;
    public ImageView cardImage;
    public TextView cardText;
    public TextView buttonText;
    public final RelativeLayout imageMiddleView;
    public final RelativeLayout imageActionView;
    public LinearLayout buttonLayout;
    public LinearLayout typeSelectionLayout;
    public FlowLayout optionsLayout;
    /**
     * Fixed at construction: 9 makes chips send at once, 13 also shows the submit button, and any
     * other value toggles chips with no button shown.
     */
    public int cardType;
    /**
     * Same object as the inherited callbacks field; when null, chip taps and submit send nothing.
     */
    public CalendarCallbacks listener;
    public ChatActionListener fragmentCallback;
    /**
     * Plain-string choices in tap order, later joined with ", " as the sent text.
     */
    public ArrayList<String> selectedValues = new ArrayList<>();
    /**
     * Chosen id/text pairs for options supplied as Hashtables, sent as JSON in the message value.
     */
    public ArrayList<Hashtable<String, String>> selectedItems = new ArrayList<>();
    /**
     * Set when any option in the current bind is a Hashtable; onClick then sends selectedItems and
     * ignores selectedValues.
     */
    public boolean hasIdItems = false;

    public SelectionCardHolder(View view, boolean sender, CalendarCallbacks listener, int cardType, ChatActionListener actionListener) {
        super(view, sender);
        // The calendar callbacks go both into the inherited callbacks field and into listener.
        this.callbacks = listener;
        this.listener = listener;
        this.cardType = cardType;
        this.fragmentCallback = actionListener;
        typeSelectionLayout = view.findViewById(ViewIds.siq_chat_card_type_selection);
        typeSelectionLayout.setOnClickListener(null);
        cardImage = (ImageView) view.findViewById(ViewIds.siq_chat_card_image);
        cardText = (TextView) view.findViewById(ViewIds.siq_chat_card_text);
        cardText.setTypeface(UiUtils.regularTypeface);
        enableLinks(cardText);
        optionsLayout = (FlowLayout) view.findViewById(ViewIds.siq_chat_card_options);
        imageMiddleView = (RelativeLayout) view.findViewById(ViewIds.siq_msg_att_img_middleview);
        imageActionView = (RelativeLayout) view.findViewById(ViewIds.siq_imgactionview);
        imageActionImage = (ImageView) view.findViewById(ViewIds.siq_imgactionimage);


        buttonLayout = (LinearLayout) view.findViewById(ViewIds.siq_chat_card_button);
        // SRC_ATOP keeps the button drawable's shape and alpha but paints it in the themed button
        // color; getBackground() must be non-null for this call.
        buttonLayout.getBackground().setColorFilter(ThemeUtils.resolveThemeColor(buttonLayout.getContext(), ColorRes.siq_chat_card_button_backgroundcolor), PorterDuff.Mode.SRC_ATOP);
        buttonText = (TextView) view.findViewById(ViewIds.siq_chat_card_button_text);
        buttonText.setTypeface(UiUtils.mediumTypeface);
    }

    /**
     * Binds a possibly recycled holder to record. It resets selection state, then sets the text,
     * media, chips and container width in that order.
     */
    @Override
    public final void bind(SalesIQChat ignored, ChatRecord record, boolean grouped) {
        super.bind(ignored, record, grouped);
        // The holder is reused across records, so choices from the previously bound card must not
        // carry over to this one.
        selectedValues.clear();
        selectedItems.clear();
        hasIdItems = false;
        MessageAdapter.setFormattedText(cardText, record.text, isSender);
        // The text is kept 28dp narrower than the width the container gets when it has media or
        // options.
        cardText.setMaxWidth(getMaxSuggestionWidth() - UiUtils.dpToPx(28));
        CardContent cardContent = record.msgMeta;
        boolean isTextOnly = false;
        // The play overlay starts hidden and is shown again only for video media, so a recycled
        // holder does not keep it.
        imageMiddleView.setVisibility(View.GONE);

        // Media is shown when a URL or a thumbnail_url extra exists; for example, a video with
        // only thumbnail_url still displays its thumbnail.
        if (cardContent != null && cardContent.media != null && (cardContent.media.url != null || cardContent.media.extras.containsKey("thumbnail_url"))) {
            String link = cardContent.media.url;
            // For video, the image shows the thumbnail, and tapping the overlay opens the video
            // URL itself.
            if (cardContent.media.type.equalsIgnoreCase("video")) {
                link = ChatUtils.asString(cardContent.media.extras.get("thumbnail_url"));
                imageMiddleView.setVisibility(View.VISIBLE);
                imageActionImage.setImageResource(DrawableIds.salesiq_vector_play);
                imageActionImage.setPadding(0, 0, 0, 0);
                imageActionView.setOnClickListener(new LinkClickListener2(cardContent.media.url));
            }
            cardImage.setVisibility(View.VISIBLE);
            int UIValue12 = 12;
            ImageLoader.loadImageScaled(cardImage, link, (float) UIValue12);
        } else {
            isTextOnly = true;
            cardImage.setVisibility(View.GONE);
        }

        // Set on every bind so the captured record is always the current one.
        cardImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ChatFragment) fragmentCallback).onCardImageClick(record);
            }
        });

        // Options and button start hidden and reappear only for grouped records with input
        // options, so any other card never shows chips.
        optionsLayout.setVisibility(View.GONE);
        buttonLayout.setVisibility(View.GONE);
        if (cardContent != null && grouped && cardContent.input != null) {
            // Old chips are removed before rebuilding; otherwise a recycled holder would append
            // them after the previous card's chips.
            optionsLayout.removeAllViews();
            ArrayList options = cardContent.input.options;
            if (options != null && options.size() > 0) {
                // Options make the card count as more than text even without media, so it gets the
                // fixed width.
                isTextOnly = false;
                optionsLayout.setVisibility(View.VISIBLE);
                if (cardType == 13) {
                    buttonLayout.setVisibility(View.VISIBLE);
                    // selectedValues was cleared at the start of bind, so this always takes the
                    // disabled branch: the button starts at 38% alpha with no listener until a
                    // chip is picked.
                    if (selectedValues.isEmpty()) {
                        buttonText.setAlpha(0.38f);
                        buttonLayout.setOnClickListener(null);
                    } else {
                        buttonText.setAlpha(1f);
                        buttonLayout.setOnClickListener(this);
                    }
                }
                for (int i = 0; i < options.size(); i++) {
                    Object item = options.get(i);
                    String option;
                    String id = null;
                    // Hashtable options give their display text under "text" and their id under
                    // "id", and a missing key yields null. One such option sets hasIdItems for the
                    // whole card.
                    if (item instanceof Hashtable) {
                        option = (String) ((Hashtable) options.get(i)).get("text");
                        id = (String) ((Hashtable) options.get(i)).get("id");
                        hasIdItems = true;
                    } else {
                        option = (String) options.get(i);
                    }

                    // maxSelections becomes each chip's limit; in the chip logic, 0 means
                    // unlimited.
                    optionsLayout.addView(createOptionView(option, id, cardContent.input.maxSelections));
                }
            }
        }

        // Text-only cards wrap their content; cards with media or options take
        // getMaxSuggestionWidth().
        if (isTextOnly) {
            typeSelectionLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        } else {
            typeSelectionLayout.setLayoutParams(new RelativeLayout.LayoutParams(getMaxSuggestionWidth(), RelativeLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Builds one chip: a RelativeLayout wrapping a rounded CardView that holds a colored
     * LinearLayout with the label. Its click listener captures option, id and limit and changes
     * this holder's shared selection lists, so every chip from one bind works on the same state.
     */
    public final View createOptionView(String option, String id, int limit) {
        RelativeLayout itemParent = new RelativeLayout(optionsLayout.getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        itemParent.setLayoutParams(layoutParams);

        final CardView cardView = new CardView(optionsLayout.getContext(), null);
        RelativeLayout.LayoutParams cardParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int radius100 = UiUtils.dpToPx(16);
        int elevation0 = 0;
        int color = Color.TRANSPARENT;
        cardView.setLayoutParams(cardParams);
        // 16dp corners, no elevation and a transparent card color, so only the inner layout's
        // background color shows.
        cardView.setRadius(radius100);
        cardView.setCardElevation(elevation0);
        cardView.setCardBackgroundColor(color);

        final LinearLayout optionLayout = new LinearLayout(optionsLayout.getContext());
        FrameLayout.LayoutParams cardOptionsParams = new FrameLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        optionLayout.setLayoutParams(cardOptionsParams);
        ChatUtils.applyClickEffect(optionLayout);
        // Chips are at least 42dp wide, even for one-character labels.
        optionLayout.setMinimumWidth(UiUtils.dpToPx(42));
        optionLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        // Single-choice chips use the single-selection color; all other types start in the
        // unselected multiple-selection colors, which matches the empty lists at bind.
        if (cardType == 9) {
            optionLayout.setBackgroundColor(ThemeUtils.resolveThemeColor(optionLayout.getContext(), ColorRes.siq_chat_card_singleselection_backgroundcolor));
        } else {
            optionLayout.setBackgroundColor(ThemeUtils.resolveThemeColor(optionLayout.getContext(), ColorRes.siq_chat_card_multipleselection_unselected_backgroundcolor));
        }
        optionLayout.setClickable(true);


        final TextView label = new TextView(optionsLayout.getContext());
        label.setTypeface(UiUtils.regularTypeface);
        LinearLayout.LayoutParams paramText = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int marginLeftZZRight12 = 12;
        int marginRight12InDp = UiUtils.dpToPx(marginLeftZZRight12);
        int marginTopBottom8 = 8;
        int marginTopInDp = UiUtils.dpToPx(marginTopBottom8);
        int marginRightInDp = UiUtils.dpToPx(marginLeftZZRight12);
        int marginBottomInDp = UiUtils.dpToPx(marginTopBottom8);
        // Margins of 12dp left and right and 8dp top and bottom around the label set the chip's
        // inner spacing.
        paramText.setMargins(marginRight12InDp, marginTopInDp, marginRightInDp, marginBottomInDp);
        label.setLayoutParams(paramText);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        if (cardType == 9) {
            label.setTextColor(ThemeUtils.resolveThemeColor(label.getContext(), ColorRes.siq_chat_card_single_selection_chip_textcolor));
        } else {
            label.setTextColor(ThemeUtils.resolveThemeColor(label.getContext(), ColorRes.siq_chat_card_multipleselection_unselected_textcolor));
        }
        label.setText(option);
        label.setTypeface(UiUtils.regularTypeface);
        optionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Single choice keeps no state: tapping "Yes" with id "y1" sends the text "Yes"
                // with type select, value Yes and id y1. With listener null, the tap does nothing.
                if (cardType == 9) {
                    if (listener != null) {
                        Hashtable<String, String> data = new Hashtable<>();
                        data.put("type", "select");
                        data.put("value", option);
                        if (id != null) {
                            data.put("id", id);
                        }
                        ((ChatFragment) listener).sendMessage(option, data);
                    }
                } else {
                    // Options with an id toggle an entry in selectedItems, matched by text
                    // ignoring case. The button state is then updated, and the return keeps
                    // selectedValues untouched.
                    if (id != null) {
                        boolean notFound = true;
                        // Removing at i and breaking at once means the loop never reads a shifted
                        // index.
                        for (int i = 0; i < selectedItems.size(); i++) {
                            Hashtable<String, String> item = selectedItems.get(i);
                            if (item != null && option.equalsIgnoreCase(ChatUtils.asString(item.get("text")))) {
                                notFound = false;
                                selectedItems.remove(i);
                                optionLayout.setBackgroundColor(ThemeUtils.resolveThemeColor(optionLayout.getContext(), ColorRes.siq_chat_card_multipleselection_unselected_backgroundcolor));
                                label.setTextColor(ThemeUtils.resolveThemeColor(label.getContext(), ColorRes.siq_chat_card_multipleselection_unselected_textcolor));
                                break;
                            }
                        }
                        if (notFound) {
                            // With limit 2 and two items already chosen, a third distinct option
                            // shows the limit toast and stays unselected; a limit of 0 never
                            // blocks.
                            if (limit == 0 || selectedItems.size() != limit) {
                                Hashtable<String, String> item = new Hashtable<>();
                                item.put("id", id);
                                item.put("text", option);
                                selectedItems.add(item);
                                optionLayout.setBackgroundColor(ThemeUtils.resolveThemeColor(optionLayout.getContext(), ColorRes.siq_chat_card_multipleselection_selected_backgroundcolor));
                                label.setTextColor(ThemeUtils.resolveThemeColor(label.getContext(), ColorRes.siq_chat_card_multipleselection_selected_textcolor));
                            } else {
                                Toast.makeText(cardView.getContext(), StringRes.livechat_widgets_select_limit_exceed, Toast.LENGTH_SHORT).show();
                            }
                        }

                        // The button follows the list: when the list is empty it is dimmed to 38%
                        // alpha and has no listener, so taps on it do nothing.
                        if (selectedItems.isEmpty()) {
                            buttonText.setAlpha(0.38f);
                            buttonLayout.setOnClickListener(null);
                        } else {
                            buttonText.setAlpha(1f);
                            buttonLayout.setOnClickListener(SelectionCardHolder.this);
                        }
                        return;
                    }

                    // Plain options are matched with exact equals here, unlike the
                    // case-insensitive match used for options with an id.
                    if (selectedValues.contains(option)) {
                        selectedValues.remove(option);
                        optionLayout.setBackgroundColor(ThemeUtils.resolveThemeColor(optionLayout.getContext(), ColorRes.siq_chat_card_multipleselection_unselected_backgroundcolor));
                        label.setTextColor(ThemeUtils.resolveThemeColor(label.getContext(), ColorRes.siq_chat_card_multipleselection_unselected_textcolor));
                    } else {
                        // The same cap rule as for id options, counted against selectedValues
                        // instead.
                        if (limit == 0 || selectedValues.size() != limit) {
                            selectedValues.add(option);
                            optionLayout.setBackgroundColor(ThemeUtils.resolveThemeColor(optionLayout.getContext(), ColorRes.siq_chat_card_multipleselection_selected_backgroundcolor));
                            label.setTextColor(ThemeUtils.resolveThemeColor(label.getContext(), ColorRes.siq_chat_card_multipleselection_selected_textcolor));
                        } else {
                            Toast.makeText(cardView.getContext(), StringRes.livechat_widgets_select_limit_exceed, Toast.LENGTH_SHORT).show();
                        }
                    }

                    if (selectedValues.isEmpty()) {
                        buttonText.setAlpha(0.38f);
                        buttonLayout.setOnClickListener(null);
                    } else {
                        buttonText.setAlpha(1f);
                        buttonLayout.setOnClickListener(SelectionCardHolder.this);
                    }
                }
            }
        });
        // The view nesting is label in optionLayout, optionLayout in cardView, cardView in
        // itemParent; itemParent is the view added to the flow layout.
        optionLayout.addView(label);
        cardView.addView(optionLayout);
        itemParent.addView(cardView);
        return itemParent;
    }

    /**
     * Submit handler: sends all collected choices as one "multiple-select" message. Nothing is
     * sent when the relevant list is empty or listener is null.
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == buttonLayout.getId()) {
            // hasIdItems chooses the list; for example, items {a, Red} and {b, Blue} send the text
            // "Red, Blue" with selectedItems as JSON in the value.
            if (hasIdItems) {
                if (!selectedItems.isEmpty() && listener != null) {
                    Hashtable<String, String> data = new Hashtable<>();
                    data.put("type", "multiple-select");
                    data.put("value", JsonParser.toJson(selectedItems));

                    // The visible text is built from each item's "text" in the order the items
                    // were chosen.
                    ArrayList<String> itemLabels = new ArrayList<>();
                    for (int i = 0; i < selectedItems.size(); i++) {
                        itemLabels.add(selectedItems.get(i).get("text"));
                    }
                    ((ChatFragment) listener).sendMessage(TextUtils.join(", ", itemLabels), data);
                }
            } else if (!selectedValues.isEmpty() && listener != null) {
                // Plain options: the value is selectedValues as JSON, and the text is the same
                // strings joined, for example "Red, Blue".
                Hashtable<String, String> data = new Hashtable<>();
                data.put("type", "multiple-select");
                data.put("value", JsonParser.toJson(selectedValues));
                ((ChatFragment) listener).sendMessage(TextUtils.join(", ", selectedValues), data);
            }
        }
    }
}
