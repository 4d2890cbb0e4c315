/*
 * Renders a bot chat card with formatted text, an optional image and, only on the last message
 * when the card has an input config, an email field with a send button. The draft email lives in
 * the adapter's shared extras table under "value": onTextChanged overwrites it on each edit, bind
 * restores it or seeds it from the default, and the send button reads it. Pressing send checks the
 * trimmed draft against the platform email pattern, passes it to the chat fragment tagged as type
 * "email", then clears the draft. The send button and the check on bind both show or hide the
 * error line through showEmailError.
 */
package app.chat.cards;

import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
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

import androidx.core.view.ViewCompat;
import app.articles.ChatUtils;
import app.articles.ThemeUtils;
import app.chat.UiUtils;
import listeners.CalendarCallbacks;
import listeners.ChatActionListener;
import app.livechat.ColorRes;
import app.livechat.StringRes;
import app.livechat.ViewIds;
import app.share.ImageLoader;
import chat.messages.MessageAdapter;
import chat.model.CardContent;
import chat.model.ChatRecord;

public final class EmailCardHolder extends BotMessageViewHolder implements TextWatcher {

    public LinearLayout typeContainer;
    public ImageView cardImage;
    public TextView cardText;
    public EditText emailInput;
    public LinearLayout emailParent;
    public RelativeLayout sendButton;
    public TextView errorText;
    public CalendarCallbacks cardListener;
    /**
     * Adapter whose extras table carries the draft email between binds, text callbacks and the
     * send button, so a rebound card keeps what was typed.
     */
    public MessageAdapter cardState;
    public ChatActionListener actionListener;

    public EmailCardHolder(View parent, boolean isSender, CalendarCallbacks listener, MessageAdapter cardState, ChatActionListener actionListener) {
        super(parent, isSender);

        this.cardListener = listener;
        this.cardState = cardState;
        this.actionListener = actionListener;
        typeContainer = parent.findViewById(ViewIds.siq_chat_card_type_input_email);
        // The card starts at the fixed suggestion width, and bind later narrows it to wrap content
        // when there is neither image nor input.
        RelativeLayout.LayoutParams typeParams = new RelativeLayout.LayoutParams(getMaxSuggestionWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        typeContainer.setLayoutParams(typeParams);

        cardImage = parent.findViewById(ViewIds.siq_chat_card_image);

        cardText = parent.findViewById(ViewIds.siq_chat_card_text);
        cardText.setTypeface(UiUtils.regularFont);
        enableLinks(cardText);

        emailInput = parent.findViewById(ViewIds.siq_chat_card_input_email_edittext);
        GradientDrawable emailInputDrawable = ThemeUtils.createRoundedDrawable(ThemeUtils.resolveThemeColor(emailInput.getContext(), ColorRes.siq_chat_card_button_backgroundcolor), UiUtils.dpToPx(4), 0, 0);
        emailInput.setBackground(emailInputDrawable);
        emailInput.setTypeface(UiUtils.regularFont);

        emailParent = parent.findViewById(ViewIds.siq_chat_card_input_email_parent);
        sendButton = parent.findViewById(ViewIds.siq_chat_card_input_send_button);
        errorText = parent.findViewById(ViewIds.siq_chat_card_input_errorview);
        errorText.setTypeface(UiUtils.regularFont);
    }

    @Override
    public final void bind(final SalesIQChat chat, final ChatRecord record, boolean isLast) {
        super.bind(chat, record, isLast);

        MessageAdapter.setFormattedText(cardText, record.text, isSender);
        // Leaves 28dp of the card width for padding around the text.
        cardText.setMaxWidth(getMaxSuggestionWidth() - UiUtils.dpToPx(28));
        CardContent content = record.msgMeta;
        boolean hideCard = false;
        boolean noImage = false;
        // The image shows only when content, its image and that image's url are all non-null;
        // otherwise it is hidden and noImage feeds the layout choice at the end.
        if (content != null && content.image != null && content.image.url != null) {
            cardImage.setVisibility(View.VISIBLE);
            ImageLoader.loadImageScaled(cardImage, content.image.url, 12f);
        } else {
            noImage = true;
            cardImage.setVisibility(View.GONE);
        }
        // The listener is attached even when the image is hidden, and actionListener must be a
        // ChatFragment or the click throws ClassCastException.
        cardImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ChatFragment) actionListener).onCardImageClick(record);
            }
        });
        // Earlier cards lose their input, so only the newest card can take an email.
        if (isLast && content != null && content.input != null) {
            emailParent.setVisibility(View.VISIBLE);

            emailInput.setHint(content.input.hint);

            // Restore order: a non-empty saved draft wins, then the card's default value, else the
            // field is cleared so a recycled view shows no stale text.
            String val = cardState.extras != null ? cardState.extras.get("value") : null;
            if (val != null && val.length() > 0) {
                emailInput.setText(val);
                // Puts the cursor after the restored text.
                emailInput.setSelection(emailInput.getText().toString().length());
            } else if (content.input.defaultValue != null) {
                Hashtable<String, String> savedVal = new Hashtable<String, String>();
                savedVal.put("value", content.input.defaultValue);
                // The default is also stored in extras, so pressing send without typing still
                // submits it.
                cardState.extras = savedVal;
                emailInput.setText(content.input.defaultValue);
                emailInput.setSelection(emailInput.getText().toString().length());
            } else {
                emailInput.setText(null);
            }

            // Posted so focus and keyboard happen after bind returns and the view is ready for
            // them, not while it is still being bound.
            emailInput.post(new Runnable() {
                @Override
                public void run() {
                    emailInput.requestFocus();
                    ChatUtils.showKeyboard(emailInput.getContext());
                }
            });

            String inputStr = emailInput.getText().toString().trim();
            showEmailError(inputStr.length() > 0 && !android.util.Patterns.EMAIL_ADDRESS.matcher(inputStr).matches(), content);
            GradientDrawable sendButtonBackgroundDrawable = new GradientDrawable();
            float radius = UiUtils.dpToPx(3);
            // Radii go in pairs for top-left, top-right, bottom-right and bottom-left, so only the
            // right-hand corners are rounded.
            sendButtonBackgroundDrawable.setCornerRadii(new float[]{0, 0, radius, radius, radius, radius, 0, 0});
            sendButtonBackgroundDrawable.setColor(ThemeUtils.resolveThemeColor(sendButton.getContext(), ColorRes.colorAccent));
            ViewCompat.setBackground(sendButton, sendButtonBackgroundDrawable);
            sendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the stored draft rather than the EditText, so the value sent is the
                    // last one written by onTextChanged or the seeded default.
                    String val = cardState.extras != null ? cardState.extras.get("value") : null;
                    if (val != null && val.trim().length() > 0 && Patterns.EMAIL_ADDRESS.matcher(val.trim()).matches()) {
                        Hashtable<String, String> ext = new Hashtable<String, String>();
                        ext.put("type", "email");
                        ext.put("value", val.trim());
                        ((ChatFragment) cardListener).sendMessage(val.trim(), ext);
                        // Clearing the draft after sending stops the next bind from restoring the
                        // sent address.
                        cardState.extras = null;
                    } else {
                        // Both a missing draft and a mismatched one land here and show the error.
                        showEmailError(true, content);
                    }
                }
            });
        } else {
            emailParent.setVisibility(View.GONE);
            // Without the input the card only shrinks when it has no image either
            hideCard = noImage;
        }
        // Wrap content only for a bare text card; all other cases use the fixed suggestion width.
        if (hideCard) {
            RelativeLayout.LayoutParams typeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            typeContainer.setLayoutParams(typeParams);
        } else {
            RelativeLayout.LayoutParams typeParams = new RelativeLayout.LayoutParams(getMaxSuggestionWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            typeContainer.setLayoutParams(typeParams);
        }
    }

    /**
     * Shows the card's first configured error if there is one, else the standard email error. It
     * needs content.input when show is true, and bind calls it only after checking config.
     */
    public final void showEmailError(boolean show, CardContent content) {
        if (show) {
            errorText.setVisibility(View.VISIBLE);
            if (content.input.errors != null && content.input.errors.size() > 0) {
                // Only the first configured error is shown, converted with String.valueOf.
                errorText.setText(String.valueOf(content.input.errors.get(0)));
            } else {
                errorText.setText(StringRes.livechat_messages_prechatform_traditional_email_error);
            }
        } else {
            errorText.setVisibility(View.GONE);
        }
    }


    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Each edit replaces the whole table with the full current text, dropping any other keys
        // the table held.
        Hashtable<String, String> val = new Hashtable<String, String>();
        val.put("value", charSequence.toString());
        cardState.extras = val;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Any edit hides the error until the next send press or bind checks again.
        errorText.setVisibility(View.GONE);
    }
}
