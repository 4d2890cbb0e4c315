/*
 * Renders a bot card with a button for picking a time slot and sends the picked slot as a chat
 * message. bind draws the text and optional image and, only on the last card, shows the button,
 * labelled from the card's input metadata or a default string. A tap on the button opens
 * WidgetTimeSlotDialogFragement 200 ms later, passing the tapped record's metadata as a string.
 * The dialog's result is forwarded to chatListener cast to ChatFragment. The record kept in item
 * links bind to onClick.
 */
package app.chat.cards;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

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
import com.zoho.livechat.android.ui.fragments.WidgetTimeSlotDialogFragement;
import java.util.Hashtable;
import listeners.CalendarCallbacks;
import listeners.CalendarResultListener;
import listeners.ChatActionListener;

public final class TimeSlotCardHolder extends BotMessageViewHolder implements View.OnClickListener {
	public TextView text;
	public LinearLayout button;
	public TextView buttonText;
	/**
	 * The record from the latest bind. onClick takes it at the tap and reads its metadata later.
	 */
	public ChatRecord item;
	public ImageView image;
	public LinearLayout timeslotsContainer;
	public CalendarCallbacks chatListener;
	public ChatActionListener fragmentListener;

	public TimeSlotCardHolder(View view, boolean direction, CalendarCallbacks chatListener, ChatActionListener fragmentListener) {
		super(view, direction);
		// Also stored in the base holder's callbacks field.
		super.callbacks = chatListener;
		this.chatListener = chatListener;
		this.fragmentListener = fragmentListener;

		timeslotsContainer = (LinearLayout) view.findViewById(ViewIds.siq_chat_card_type_timeslots);
		RelativeLayout.LayoutParams timeslotsPa = new RelativeLayout.LayoutParams(getMaxSuggestionWidth(), RelativeLayout.LayoutParams.WRAP_CONTENT);
		timeslotsContainer.setLayoutParams(timeslotsPa);

		image = (ImageView) view.findViewById(ViewIds.siq_chat_card_image);
		text = (TextView) view.findViewById(ViewIds.siq_chat_card_text);
		text.setTypeface(UiUtils.mediumTypeface);
		super.enableLinks(text);

		button = (LinearLayout) view.findViewById(ViewIds.siq_chat_card_button);
		// Tints the button's existing background drawable with the theme colour; SRC_ATOP keeps
		// the drawable's shape.
		button.getBackground().setColorFilter(ThemeUtils.resolveThemeColor(button.getContext(), ColorRes.siq_chat_card_button_backgroundcolor), PorterDuff.Mode.SRC_ATOP);
		this.buttonText = (TextView) view.findViewById(ViewIds.siq_chat_card_button_text);
		buttonText.setTypeface(UiUtils.boldTypeface);
	}

	@Override
	public final void bind(SalesIQChat chat, final ChatRecord record, boolean lastCard) {
		super.bind(chat, record, lastCard);
		this.item = record;
		MessageAdapter.setFormattedText(text, record.text, isSender);
		text.setMaxWidth(getMaxSuggestionWidth() - UiUtils.dpToPx(28f));

		CardContent metaInfo = record.msgMeta;
		// Set only when there is no image; a shown button clears it, so the container keeps the
		// full width.
		boolean shouldRedrawBubble = false;
		if (metaInfo != null && metaInfo.media != null && metaInfo.media.image != null) {
			image.setVisibility(View.VISIBLE);
			ImageLoader.loadImageScaled(image, metaInfo.media.image, 12f);
		} else {
			image.setVisibility(View.GONE);
			shouldRedrawBubble = true;
		}
		// Hands the bound record to the fragment; the handler is set even when the image is
		// hidden.
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				((ChatFragment) fragmentListener).onCardImageClick(record);
			}
		});
		if (lastCard) {
			// the button always takes the full bubble width
			shouldRedrawBubble = false;
			button.setVisibility(View.VISIBLE);
			// Null-safe here: with no metadata or no input the default button text is used.
			String buttonTitle = (metaInfo != null && metaInfo.input != null) ? metaInfo.input.buttonLabel : null;
			if (buttonTitle == null) {
				buttonText.setText(StringRes.livechat_widgets_timeslot_button);
			} else {
				buttonText.setText(buttonTitle);
			}
			// The holder itself handles the tap; onClick checks the id, so only this button opens
			// the dialog.
			button.setOnClickListener(this);
		} else {
			button.setVisibility(View.GONE);
		}

		if (shouldRedrawBubble) {
			RelativeLayout.LayoutParams timeslotsPa = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			timeslotsContainer.setLayoutParams(timeslotsPa);
		} else {
			RelativeLayout.LayoutParams timeslotsPa = new RelativeLayout.LayoutParams(getMaxSuggestionWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
			timeslotsContainer.setLayoutParams(timeslotsPa);
		}
	}


	@Override
	public final void onClick(View v) {
		if (v.getId() == button.getId()) {
			// The dialog opens 200ms after the tap. The record is taken at the tap, so a
			// rebind within the delay does not change which card's data is used.
			final ChatRecord tappedItem = item;
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					// The dialog receives the card metadata only in its string form, under the
					// "data" argument; msgMeta must be non-null here.
					String data = tappedItem.msgMeta.toString();

					Context ownerActivity = button.getContext();
					// The button's context must be an AppCompatActivity, or the cast fails; its
					// support fragment manager hosts the dialog.
					FragmentManager fragmentManager = ((AppCompatActivity) ownerActivity).getSupportFragmentManager();
					WidgetTimeSlotDialogFragement calenderDialogFragment = new WidgetTimeSlotDialogFragement();
					// The chosen slot's title and state map go straight to sendMessage; with no
					// chatListener the result is dropped.
					calenderDialogFragment.resultListener = new CalendarResultListener() {
						@Override
						public void onResult(String title, Hashtable currentState) {
							if (chatListener != null) {
								((ChatFragment) chatListener).sendMessage(title, currentState);
							}
						}
					};
					Bundle b = new Bundle();
					b.putString("data", data);
					calenderDialogFragment.setArguments(b);
					FragmentTransaction transaction = fragmentManager.beginTransaction();
					// Added over android.R.id.content, the activity's content root, and put on the
					// back stack so that a back press removes the dialog.
					transaction.add(android.R.id.content, calenderDialogFragment, null);
					transaction.addToBackStack(null);
					transaction.commit();
				}
			}, 200);
		}
	}
}
