/*
 * Shows a bot card with text, an optional image and, when input is enabled, a password field with
 * a show/hide toggle and a submit button. Typed text is mirrored into the adapter's shared extras
 * map through the TextWatcher callbacks. Bind reads that map back, so a rebind restores what was
 * typed, and a successful submit clears it. Clicks on the image and on submit go to the two
 * listeners, which must be ChatFragment instances because both are cast to it.
 */
package app.chat.cards;

import android.graphics.PorterDuff;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.ui.fragments.ChatFragment;

import java.util.Hashtable;

import app.chat.UiUtils;
import app.livechat.ColorRes;
import app.livechat.DrawableIds;
import app.livechat.StringRes;
import app.livechat.ViewIds;
import app.articles.ThemeUtils;
import app.share.ImageLoader;
import listeners.ChatActionListener;
import listeners.CalendarCallbacks;
import chat.messages.MessageAdapter;
import chat.model.CardContent;
import chat.model.ChatRecord;

public final class PasswordInputCard extends BotMessageViewHolder implements TextWatcher {
    public LinearLayout passwordContainer;
    public ImageView cardImage;
    public TextView cardText;
    public LinearLayout inputParent;
    public EditText passwordInput;
    public LinearLayout submitButton;
    public TextView submitButtonText;
    public ChatActionListener cardClickListener;
    public ImageView visibilityIcon;
    public RelativeLayout visibilityLayout;
    public CalendarCallbacks chatListener;
    /**
     * This is the adapter whose extras map holds the in-progress password under "value", and it
     * survives rebinds of this card.
     */
    public MessageAdapter chatState;
    public TextView errorView;

    public PasswordInputCard(View itemView, boolean sender, CalendarCallbacks chatListener, MessageAdapter chatState,
                             ChatActionListener clickListener) {
        super(itemView, sender);
        this.chatListener = chatListener;
        this.chatState = chatState;
        this.cardClickListener = clickListener;
        passwordContainer = itemView.findViewById(ViewIds.siq_chat_card_type_input_password);
        // The container starts at the full suggestion width, and bind may later switch it to
        // wrap-content.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getMaxSuggestionWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        passwordContainer.setLayoutParams(params);
        cardImage = itemView.findViewById(ViewIds.siq_chat_card_image);
        cardText = itemView.findViewById(ViewIds.siq_chat_card_text);
        cardText.setTypeface(UiUtils.regularTypeface);
        enableLinks(cardText);
        inputParent = itemView.findViewById(ViewIds.siq_chat_card_input_password_parent);
        passwordInput = itemView.findViewById(ViewIds.siq_chat_card_input_password_edittext);
        // Gives the field a rounded background with a 4dp radius, filled with the card button
        // color.
        passwordInput.setBackground(ThemeUtils.createRoundedDrawable(ThemeUtils.resolveThemeColor(passwordInput.getContext(), ColorRes.siq_chat_card_button_backgroundcolor),
                UiUtils.dpToPx(4.0F), 0, 0));
        passwordInput.setTypeface(UiUtils.regularTypeface);
        submitButton = itemView.findViewById(ViewIds.siq_chat_card_button);
        submitButton.getBackground().setColorFilter(
                ThemeUtils.resolveThemeColor(
                        submitButton.getContext(),
                        ColorRes.siq_chat_card_button_backgroundcolor),
                PorterDuff.Mode.SRC_ATOP);
        submitButtonText = itemView.findViewById(ViewIds.siq_chat_card_button_text);
        submitButtonText.setTextColor(ThemeUtils.resolveThemeColor(submitButton.getContext(), ColorRes.colorAccent));
        submitButtonText.setTypeface(UiUtils.boldTypeface);
        visibilityLayout = itemView.findViewById(ViewIds.siq_chat_card_input_password_visibilityLayout);
        visibilityIcon = itemView.findViewById(ViewIds.siq_chat_card_input_password_visibilityIcon);
        visibilityIcon.setColorFilter(
                ThemeUtils.resolveThemeColor(
                        visibilityIcon.getContext(),
                        ColorRes.siq_chat_password_visibility_iconcolor),
                PorterDuff.Mode.SRC_ATOP);
        errorView = itemView.findViewById(ViewIds.siq_chat_card_input_errorview);
        errorView.setTypeface(UiUtils.regularTypeface);
    }

    @Override
    public final void bind(final SalesIQChat chat, final ChatRecord record, boolean showInput) {
        boolean wrapContent = false;
        super.bind(chat, record, showInput);
        MessageAdapter.setFormattedText(this.cardText, record.text, this.isSender);
        this.cardText.setMaxWidth(getMaxSuggestionWidth() - UiUtils.dpToPx(28.0F));
        CardContent meta = record.msgMeta;
        boolean noImage;
        // The image shows only when meta, its image and its url are all present; noImage records
        // this outcome for the width choice at the end of bind.
        if (meta != null && meta.image != null && meta.image.url != null) {
            this.cardImage.setVisibility(View.VISIBLE);
            ImageLoader.loadImageScaled(this.cardImage, meta.image.url, 12.0F);
            noImage = false;
        } else {
            this.cardImage.setVisibility(View.GONE);
            noImage = true;
        }
        // The click listener is cast to ChatFragment, so any other ChatActionListener
        // implementation fails with a ClassCastException on click.
        this.cardImage.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                ChatActionListener listener = cardClickListener;
                ChatRecord clicked = record;
                ((ChatFragment) listener).onCardImageClick(clicked);
            }
        });
        // Input controls appear only when the caller allows input and the card meta defines an
        // input; otherwise they are hidden.
        if (showInput && meta != null && meta.input != null) {
            this.inputParent.setVisibility(View.VISIBLE);
            this.passwordInput.setHint(meta.input.hint);
            this.submitButton.setVisibility(View.VISIBLE);
            // Any error left from a previous bind is hidden before the field is filled.
            this.errorView.setVisibility(View.GONE);
            Hashtable<String, String> extras = this.chatState.extras;
            String savedValue;
            if (extras != null) {
                savedValue = extras.get("value");
            } else {
                savedValue = null;
            }
            // Restores text typed before the view was recycled and places the cursor after it;
            // with nothing saved, the field is emptied so a reused view shows no stale password.
            if (savedValue != null && savedValue.length() > 0) {
                this.passwordInput.setText(savedValue);
                this.passwordInput.setSelection(this.passwordInput.getText().toString().length());
            } else {
                this.passwordInput.setText(null);
            }
            this.visibilityLayout.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    // A null transformation means the text is shown in plain form, so this click
                    // masks it and shows the visibility icon; otherwise it unmasks the text and
                    // shows visibility_off. Moving the selection to the end keeps the cursor after
                    // the text across the switch.
                    if (passwordInput.getTransformationMethod() == null) {
                        passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        passwordInput.setSelection(passwordInput.getText().length());
                        visibilityIcon.setImageDrawable(visibilityIcon.getContext().getResources().getDrawable(DrawableIds.salesiq_visibility));
                        visibilityIcon.setColorFilter(
                                ThemeUtils.resolveThemeColor(
                                        visibilityIcon.getContext(),
                                        ColorRes.siq_chat_password_visibility_iconcolor),
                                PorterDuff.Mode.SRC_ATOP);
                    } else {
                        passwordInput.setTransformationMethod(null);
                        passwordInput.setSelection(passwordInput.getText().length());
                        visibilityIcon.setImageDrawable(visibilityIcon.getContext().getResources().getDrawable(DrawableIds.salesiq_visibility_off));
                        visibilityIcon.setColorFilter(
                                ThemeUtils.resolveThemeColor(
                                        visibilityIcon.getContext(),
                                        ColorRes.siq_chat_password_visibility_iconcolor),
                                PorterDuff.Mode.SRC_ATOP);
                    }
                }
            });
            this.submitButton.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    // Non-empty input is sent with a fixed row of asterisks as the message text
                    // and the real text in the values map under "value"; empty input shows the
                    // error instead of sending.
                    if (passwordInput != null && passwordInput.getText() != null && passwordInput.getText().length() > 0) {
                        Hashtable values = new Hashtable<>();
                        values.put("type", "name");
                        values.put("value", passwordInput.getText());
                        ((ChatFragment) chatListener).sendMessage("********", values);
                        // Clearing extras after sending means the next bind starts with an empty
                        // field.
                        chatState.extras = null;
                    } else {
                        errorView.setVisibility(View.VISIBLE);
                        errorView.setText(StringRes.livechat_widgets_input_password_error);
                    }
                }
            });
        } else {
            this.inputParent.setVisibility(View.GONE);
            this.submitButton.setVisibility(View.GONE);
            // without the input, the card only needs full width when it shows an image
            wrapContent = noImage;
        }
        RelativeLayout.LayoutParams params;
        // For example, with the input shown the card takes full width; with the input hidden and
        // an image, full width; with the input hidden and no image, wrap-content.
        if (wrapContent) {
            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            this.passwordContainer.setLayoutParams(params);
        } else {
            params = new RelativeLayout.LayoutParams(getMaxSuggestionWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            this.passwordContainer.setLayoutParams(params);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        // A new map replaces extras on every change, so it holds only the latest full text; typing
        // "ab" leaves {value=ab}.
        Hashtable<String, String> values = new Hashtable<>();
        values.put("value", text.toString());
        this.chatState.extras = values;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Any edit after a failed submit hides the empty-input error.
        this.errorView.setVisibility(View.GONE);
    }
}
