/*
 * Renders a bot card that asks for the user's name and sends it back as a chat message. bind lays
 * out the card text and optional image, and shows an input row only on the last card with input
 * metadata; its starting text comes from inputState.extras or the card's default value. The
 * pending value lives in inputState.extras under "value", written by onTextChanged and by bind,
 * and the send button reads it from there rather than from the EditText. A valid send posts the
 * trimmed name through chatListener cast to ChatFragment and clears extras, while a blank name
 * shows an error instead.
 */
package app.chat.cards;

import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.articles.ChatUtils;
import app.articles.ThemeUtils;
import app.chat.UiUtils;
import app.livechat.ColorRes;
import app.livechat.StringRes;
import app.livechat.ViewIds;
import app.share.ImageLoader;
import chat.messages.MessageAdapter;
import chat.model.CardContent;
import chat.model.ChatRecord;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.ui.fragments.ChatFragment;
import java.util.ArrayList;
import java.util.Hashtable;
import listeners.CalendarCallbacks;
import listeners.ChatActionListener;
import androidx.core.view.ViewCompat;

public final class NameInputCardHolder extends BotMessageViewHolder implements TextWatcher {
	public TextView text;
	public EditText input;
	public LinearLayout inputParent;
	public TextView errorView;
	public ImageView icon;
	public LinearLayout inputTypeParent;
	public RelativeLayout sendButton;
	/**
	 * Its extras table carries the pending name between binds and taps; null means nothing has
	 * been stored yet.
	 */
	public MessageAdapter inputState;

	public CalendarCallbacks chatListener;
	public ChatActionListener fragmentListener;

	public NameInputCardHolder(View view, boolean direction, CalendarCallbacks chatListener, MessageAdapter inputState, ChatActionListener fragmentListener) {
		super(view, direction);
		this.chatListener = chatListener;
		this.inputState = inputState;
		this.fragmentListener = fragmentListener;

		inputTypeParent = (LinearLayout) view.findViewById(ViewIds.siq_chat_card_type_input_name);
		// Starts at the full card width; bind sets the width again on every bind.
		RelativeLayout.LayoutParams inputtypepa = new RelativeLayout.LayoutParams(getMaxSuggestionWidth(), RelativeLayout.LayoutParams.WRAP_CONTENT);
		inputTypeParent.setLayoutParams(inputtypepa);

		icon = (ImageView) view.findViewById(ViewIds.siq_chat_card_image);

		text = (TextView) view.findViewById(ViewIds.siq_chat_card_text);
		text.setTypeface(UiUtils.mediumTypeface);
		super.enableLinks(text);

		this.input = (EditText) view.findViewById(ViewIds.siq_chat_card_input_name_edittext);
		input.setBackground(ThemeUtils.createRoundedDrawable(ThemeUtils.resolveThemeColor(this.input.getContext(), ColorRes.siq_chat_card_button_backgroundcolor), UiUtils.dpToPx(4f), 0, 0));
		input.setTypeface(UiUtils.mediumTypeface);
		this.inputParent = (LinearLayout) view.findViewById(ViewIds.siq_chat_card_input_name_parent);
		sendButton = (RelativeLayout) view.findViewById(ViewIds.siq_chat_card_input_send_button);
		ImageView sendButtonIcon = (ImageView) view.findViewById(ViewIds.siq_chat_card_input_send_button_icon);
		int sendbuttoncon = ThemeUtils.resolveThemeColor(sendButtonIcon.getContext(), ColorRes.siq_chat_message_inputcard_sendbutton_iconcolor);
		sendButtonIcon.setColorFilter(sendbuttoncon);
		errorView = (TextView) view.findViewById(ViewIds.siq_chat_card_input_errorview);
		errorView.setTypeface(UiUtils.mediumTypeface);
	}

	@Override
	public final void bind(SalesIQChat chat, final ChatRecord record, boolean lastCard) {
		super.bind(chat, record, lastCard);

		MessageAdapter.setFormattedText(text, record.text, isSender);
		text.setMaxWidth(getMaxSuggestionWidth() - UiUtils.dpToPx(28f));
		final CardContent metaInfo = record.msgMeta;
		// True means the card shrinks to wrap its content; it is set only when there is no image,
		// and it is cleared again if the input row is shown.
		boolean shouldRedrawBubble = false;
		if (metaInfo != null && metaInfo.media != null && metaInfo.media.image != null) {
			icon.setVisibility(View.VISIBLE);
			ImageLoader.loadImageScaled(icon, metaInfo.media.image, 12f);
		} else {
			icon.setVisibility(View.GONE);
			shouldRedrawBubble = true;
		}
		// Set on every bind, even when the image is hidden, and hands the whole record to the
		// fragment.
		icon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				((ChatFragment) fragmentListener).onCardImageClick(record);
			}
		});
		if (lastCard && metaInfo != null && metaInfo.input != null) {
			// the input row always takes the full bubble width
			shouldRedrawBubble = false;
			inputParent.setVisibility(View.VISIBLE);
			input.setHint(metaInfo.input.placeholder);
			errorView.setVisibility(View.GONE);
			// Starting text, in order: a non-empty value already in extras, then the card's
			// default value (also stored into extras so a send without typing still finds it),
			// else an empty field.
			final Hashtable<String, String> currentState = inputState.extras;
			String name = null;
			if (currentState != null) {
				name = currentState.get("value");
			}
			if (name != null && name.length() > 0) {
				input.setText(name);
				input.setSelection(input.getText().toString().length());
			} else if (metaInfo.input.defaultValue != null) {
				Hashtable<String, String> currentStatetemp = new Hashtable<>();
				currentStatetemp.put("value", metaInfo.input.defaultValue);
				inputState.extras = currentStatetemp;
				input.setText(metaInfo.input.defaultValue);
				input.setSelection(input.getText().toString().length());
			} else {
				input.setText(null);
			}
			// Posted to the view's queue so focus and the soft keyboard are requested after bind
			// has finished.
			input.post(new Runnable() {
				@Override
				public void run() {
					input.requestFocus();
					ChatUtils.showKeyboard(input.getContext());
				}
			});
			GradientDrawable shape = new GradientDrawable();
			float radius = UiUtils.dpToPx(3);
			// Radii pairs run top-left, top-right, bottom-right, bottom-left, so only the
			// right-hand corners are rounded, by 3dp.
			shape.setCornerRadii(new float[]{0, 0, radius, radius, radius, radius, 0, 0});
			shape.setColor(ThemeUtils.resolveThemeColor(sendButton.getContext(), ColorRes.colorAccent));
			ViewCompat.setBackground(sendButton, shape);
			sendButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Hashtable<String, String> temp = inputState.extras;
					String name = null;
					if (temp != null) {
						name = temp.get("value");
					}
					// Whitespace-only input counts as empty; for example "  Ann " is sent as "Ann"
					// with type "name" and value "Ann".
					if (name != null && name.trim().length() > 0) {

						Hashtable<String, String> currentStatetemp = new Hashtable<>();
						currentStatetemp.put("type", "name");
						currentStatetemp.put("value", name.trim());
						((ChatFragment) chatListener).sendMessage(name.trim(), currentStatetemp);
						// Cleared after sending so the next bind does not refill the field with
						// the sent name.
						inputState.extras = null;
					} else {
						errorView.setVisibility(View.VISIBLE);
						// The first entry of the card's error list is shown; with no entries the
						// built-in name error string is used.
						ArrayList errorString = metaInfo.input.errors;
						if (errorString != null && errorString.size() > 0) {
							errorView.setText(String.valueOf(errorString.get(0)));
						} else {
							errorView.setText(StringRes.livechat_messages_prechatform_traditional_name_error);
						}
					}
				}
			});
		} else {
			inputParent.setVisibility(View.GONE);
		}

		// Example: no image and no input row gives a wrap-content container; an image or a shown
		// input row gives the full maximum suggestion width.
		if (shouldRedrawBubble) {
			RelativeLayout.LayoutParams suggestionParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			inputTypeParent.setLayoutParams(suggestionParams);
		} else {
			RelativeLayout.LayoutParams suggestionParams = new RelativeLayout.LayoutParams(getMaxSuggestionWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
			inputTypeParent.setLayoutParams(suggestionParams);
		}
	}


	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		// Each change replaces extras with a new table holding only "value", dropping any other
		// keys that were there.
		Hashtable<String, String> currentStatetemp = new Hashtable<>();
		currentStatetemp.put("value", s.toString());
		inputState.extras = currentStatetemp;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		// Hides a shown validation error as soon as the text is edited.
		errorView.setVisibility(View.GONE);
	}
}
