/*
 * Shows a bot card that asks for a URL: formatted text, an optional image and, on the last message
 * with input metadata, an input field, an error line and a send button. The current input lives in
 * adapter.extras under "value" rather than in the holder, so a rebind restores it. Rebinding fills
 * that entry with the existing value or, failing that, the default value. onTextChanged replaces
 * the entry and afterTextChanged hides the error. The send button reads the entry, checks it
 * against Patterns.WEB_URL, sends a "url" reply through the chat listener and clears extras.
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

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.WeakHashMap;

import app.articles.ChatUtils;
import app.articles.ThemeUtils;
import app.chat.UiUtils;
import listeners.CalendarCallbacks;
import listeners.ChatActionListener;
import chat.messages.MessageAdapter;
import app.livechat.ColorRes;
import app.livechat.StringRes;
import app.livechat.ViewIds;
import app.share.ImageLoader;
import chat.model.CardContent;
import chat.model.ChatRecord;

public final class UrlInputCard extends BotMessageViewHolder implements TextWatcher {
    public CalendarCallbacks chatListener;
    public MessageAdapter adapter;
    public ChatActionListener cardClickListener;

    public ImageView cardImage;
    public TextView cardText;

    public LinearLayout urlInputContainer;
    public EditText urlEditText;
    public LinearLayout urlInputParent;
    public RelativeLayout sendButton;
    public TextView errorView;

    public UrlInputCard(View itemView, boolean isSender, CalendarCallbacks chatListener, MessageAdapter adapter, ChatActionListener cardClickListener) {
        super(itemView, isSender);
        this.chatListener = chatListener;
        this.adapter = adapter;
        this.cardClickListener = cardClickListener;

        urlInputContainer = (LinearLayout) itemView.findViewById(ViewIds.siq_chat_card_type_input_url);
        urlInputContainer.setLayoutParams(new RelativeLayout.LayoutParams(this.getMaxSuggestionWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));

        this.cardImage = itemView.findViewById(ViewIds.siq_chat_card_image);
        this.cardText = itemView.findViewById(ViewIds.siq_chat_card_text);
        this.cardText.setTypeface(UiUtils.regularFont);
        this.enableLinks(this.cardText);

        this.urlEditText = itemView.findViewById(ViewIds.siq_chat_card_input_url_edittext);
        this.urlEditText.setBackground(ThemeUtils.createRoundedDrawable(ThemeUtils.resolveThemeColor(this.urlEditText.getContext(), ColorRes.siq_chat_card_button_backgroundcolor), UiUtils.dpToPx(4), 0, 0));
        this.urlEditText.setTypeface(UiUtils.regularFont);
        this.urlInputParent = itemView.findViewById(ViewIds.siq_chat_card_input_url_parent);

        this.sendButton = itemView.findViewById(ViewIds.siq_chat_card_input_send_button);
        this.errorView = itemView.findViewById(ViewIds.siq_chat_card_input_errorview);
        this.errorView.setTypeface(UiUtils.regularFont);

    }

    @Override
    public void bind(final SalesIQChat chat, final ChatRecord record, final boolean isLast) {
        super.bind(chat, record, isLast);
        MessageAdapter.setFormattedText(this.cardText, record.text, isSender);
        // As in the other cards, the text is kept 28dp narrower than the suggestion width.
        this.cardText.setMaxWidth(this.getMaxSuggestionWidth() - UiUtils.dpToPx(28));
        final CardContent msgMeta = record.msgMeta;

        // The card narrows only when there is no image and the input row is hidden; showing the
        // input resets this flag.
        boolean hideFullHeight = false;
        if(msgMeta != null && msgMeta.image != null && msgMeta.image.url != null) {
            this.cardImage.setVisibility(View.VISIBLE);
            ImageLoader.loadImageScaled(this.cardImage, msgMeta.image.url, 12f);
        } else {
            hideFullHeight = true;
            this.cardImage.setVisibility(View.GONE);
        }
        // The listener is cast to ChatFragment without a null check, so an image tap needs a
        // non-null ChatFragment as cardClickListener.
        this.cardImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                ((ChatFragment) cardClickListener).onCardImageClick(record);
            }
        });

        //INPUT URL - START
        if(isLast && msgMeta != null && msgMeta.input != null) {
            // the input field always takes the full width
            hideFullHeight = false;
            this.urlInputParent.setVisibility(View.VISIBLE);
            //REBIND VALUES HERE
            this.urlEditText.setHint(msgMeta.input.hint);
            Hashtable<String, String> extra = adapter.extras;
            // A non-empty value already in extras wins over the default value; an empty string
            // counts as absent.
            String existingValue = extra != null ? extra.get("value") : null;
            if(existingValue != null && existingValue.length() > 0) {
                this.urlEditText.setText(existingValue);
                // The cursor moves to the end of the restored text so typing continues after it.
                this.urlEditText.setSelection(this.urlEditText.getText().toString().length());
            }
            else if(msgMeta.input.defaultValue != null) {
                final Hashtable<String, String> extras = new Hashtable<String, String>();
                extras.put("value", msgMeta.input.defaultValue);
                adapter.extras = extras;
                this.urlEditText.setText(msgMeta.input.defaultValue);
                this.urlEditText.setSelection(this.urlEditText.getText().toString().length());
            } else {
                // Clears any text left over from the record this reused holder showed before.
                this.urlEditText.setText(null);
            }

            // Posting defers focus and the keyboard until the field has been attached and laid
            // out.
            this.urlEditText.post(new Runnable() {
                @Override
                public void run() {
                    urlEditText.requestFocus();
                    ChatUtils.showKeyboard(urlEditText.getContext());
                }
            });

            // On bind, an error shows only for non-empty text that fails the pattern: "hello
            // world" shows the error, while an empty field never does.
            boolean errorExists = false;
            String text = this.urlEditText.getText().toString().trim();
            if(text.length() > 0) {
                if (!Patterns.WEB_URL.matcher(text).matches()) {
                    errorExists = true;
                }
            }
            // showError reads msgMeta.input, which this branch has already checked for null.
            showError(errorExists, msgMeta);

            GradientDrawable shape = new GradientDrawable();
            float radius = UiUtils.dpToPx(3);
            // Radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left, so
            // only the right-hand corners get the 3dp rounding.
            shape.setCornerRadii(new float[]{0, 0, radius, radius, radius, radius, 0, 0});
            shape.setColor(ThemeUtils.resolveThemeColor(this.sendButton.getContext() , ColorRes.colorAccent));
            // static read without effect, kept as in the compiled code
            androidx.core.view.ViewCompat.setBackground(this.sendButton, shape);

            this.sendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String url = null;
                    Hashtable<String, String> extra = adapter.extras;
                    if(extra != null) {
                        url = extra.get("value");
                    }
                    // The value is taken from adapter.extras, not the field; null, blank or
                    // non-matching values show the error and send nothing.
                    if(url == null || url.trim().length() <= 0 || !Patterns.WEB_URL.matcher(url).matches()) {
                        showError(true, msgMeta);
                        return;
                    }

                    final Hashtable replyMap = new Hashtable<>();
                    replyMap.put("type", "url");
                    // The trimmed URL is both the visible message and the "value" of the reply
                    // map.
                    replyMap.put("value", url.trim());
                    ((ChatFragment) chatListener).sendMessage(url.trim(), replyMap);
                    // Clearing extras after sending means the next URL card starts empty or with
                    // its own default value.
                    adapter.extras = null;
                }
            });
        }
        else {
            this.urlInputParent.setVisibility(View.GONE);
        }
        //INPUT URL - END

        //wrap_content LAYOUT
        if(hideFullHeight) {
            this.urlInputContainer.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        else {
            this.urlInputContainer.setLayoutParams(new RelativeLayout.LayoutParams(this.getMaxSuggestionWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Shows the first error text from the card's input metadata when the list is not empty,
     * otherwise the built-in URL error string. msgMeta.input must be non-null when useAsError is
     * true.
     */
    public void showError(boolean useAsError, final CardContent msgMeta) {
        if(useAsError) {
            this.errorView.setVisibility(View.VISIBLE);
            ArrayList errors = msgMeta.input.errors;
            if (errors != null && errors.size() > 0) {
                this.errorView.setText(String.valueOf(errors.get(0)));
            } else {
                this.errorView.setText(StringRes.livechat_widgets_input_url_error);
            }
        }
        else {
            this.errorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Each change replaces the whole extras map with a fresh one holding only the current
        // text.
        final Hashtable<String, String> extras = new Hashtable<String, String>();
        extras.put("value", charSequence.toString());
        adapter.extras = extras;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Any edit hides the error until the next bind check or send attempt shows it again.
        this.errorView.setVisibility(View.GONE);
    }
}
