/*
 * Renders a bot card that asks for a star rating and sends the chosen number as a chat message.
 * bind draws the text and optional image and, only for the last card, shows between three and ten
 * stars, sized by the count in the card's input metadata. Each visible star wrapper carries its
 * 1-based position as a tag and sends taps to onClick. onClick recolours the stars up to that
 * position and, if chatListener is set, sends the rating 100 ms later through ChatFragment.
 * starParents[j] and stars[j] are treated as the same position throughout.
 */
package app.chat.cards;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.articles.ChatUtils;
import app.articles.ThemeUtils;
import app.chat.UiUtils;
import app.livechat.ColorRes;
import app.livechat.DrawableIds;
import app.livechat.ViewIds;
import app.share.ImageLoader;
import chat.messages.MessageAdapter;
import chat.model.CardContent;
import chat.model.ChatRecord;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.ui.fragments.ChatFragment;
import java.util.Hashtable;
import listeners.CalendarCallbacks;
import listeners.ChatActionListener;

public final class RatingCardHolder extends BotMessageViewHolder implements View.OnClickListener {
	/**
	 * Ten slots, filled in order in the constructor; index j is star number j+1.
	 */
	public ImageView[] stars = new ImageView[10];
	public ImageView image;
	public TextView text;

	public LinearLayout starParent;
	public RelativeLayout[] starParents = new RelativeLayout[10];
	public LinearLayout ratingContainer;
	public CalendarCallbacks chatListener;
	public ChatActionListener fragmentListener;

	public RatingCardHolder(View view, boolean direction, CalendarCallbacks chatListener, ChatActionListener fragmentListener) {
		super(view, direction);
		// Also set on the base holder, so code reading the holder's callbacks sees the same
		// listener.
		super.callbacks = chatListener;
		this.chatListener = chatListener;
		this.fragmentListener=fragmentListener;
		ratingContainer = (LinearLayout) view.findViewById(ViewIds.siq_chat_card_type_rating_star);
		RelativeLayout.LayoutParams ratingpa = new RelativeLayout.LayoutParams(getMaxSuggestionWidth(), RelativeLayout.LayoutParams.WRAP_CONTENT);
		ratingContainer.setLayoutParams(ratingpa);

		image = (ImageView) view.findViewById(ViewIds.siq_chat_card_image);
		text = (TextView) view.findViewById(ViewIds.siq_chat_card_text);
		text.setTypeface(UiUtils.mediumTypeface);
		super.enableLinks(text);

		starParent = (LinearLayout) view.findViewById(ViewIds.siq_chat_card_star_parent);
		starParents[0] = (RelativeLayout) view.findViewById(ViewIds.siq_star_1_parent);
		starParents[1] = (RelativeLayout) view.findViewById(ViewIds.siq_star_2_parent);
		starParents[2] = (RelativeLayout) view.findViewById(ViewIds.siq_star_3_parent);
		starParents[3] = (RelativeLayout) view.findViewById(ViewIds.siq_star_4_parent);
		starParents[4] = (RelativeLayout) view.findViewById(ViewIds.siq_star_5_parent);
		starParents[5] = (RelativeLayout) view.findViewById(ViewIds.siq_star_6_parent);
		starParents[6] = (RelativeLayout) view.findViewById(ViewIds.siq_star_7_parent);
		starParents[7] = (RelativeLayout) view.findViewById(ViewIds.siq_star_8_parent);
		starParents[8] = (RelativeLayout) view.findViewById(ViewIds.siq_star_9_parent);
		starParents[9] = (RelativeLayout) view.findViewById(ViewIds.siq_star_10_parent);

		stars[0] = (ImageView) view.findViewById(ViewIds.siq_star_1);
		stars[1] = (ImageView) view.findViewById(ViewIds.siq_star_2);
		stars[2] = (ImageView) view.findViewById(ViewIds.siq_star_3);
		stars[3] = (ImageView) view.findViewById(ViewIds.siq_star_4);
		stars[4] = (ImageView) view.findViewById(ViewIds.siq_star_5);
		stars[5] = (ImageView) view.findViewById(ViewIds.siq_star_6);
		stars[6] = (ImageView) view.findViewById(ViewIds.siq_star_7);
		stars[7] = (ImageView) view.findViewById(ViewIds.siq_star_8);
		stars[8] = (ImageView) view.findViewById(ViewIds.siq_star_9);
		stars[9] = (ImageView) view.findViewById(ViewIds.siq_star_10);
	}

	@Override
	public final void bind(SalesIQChat chat, final ChatRecord record, boolean lastCard) {
		super.bind(chat, record, lastCard);
		MessageAdapter.setFormattedText(text, record.text, isSender);
		text.setMaxWidth(getMaxSuggestionWidth() - UiUtils.dpToPx(28f));

		CardContent metaInfo = record.msgMeta;
		boolean shouldRedrawBubble = false;
		if (metaInfo != null && metaInfo.media != null && metaInfo.media.image != null) {
			image.setVisibility(View.VISIBLE);
			ImageLoader.loadImageScaled(image, metaInfo.media.image, 12f);
		} else {
			image.setVisibility(View.GONE);
			shouldRedrawBubble = true;
		}
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				((ChatFragment) fragmentListener).onCardImageClick(record);
			}
		});
		if (lastCard) {
			// the star row always takes the full bubble width
			shouldRedrawBubble = false;
			starParent.setVisibility(View.VISIBLE);
			// starCount sets how many stars show; metaInfo and its input must be non-null whenever
			// lastCard is true.
			final int rating = metaInfo.input.starCount;
			// Every wrapper is first hidden and retagged with its 1-based number, so a recycled
			// holder never keeps stars from an earlier, larger rating.
			for (int j = 0; j < starParents.length; j++) {
				RelativeLayout imageView = starParents[j];
				imageView.setTag(j + 1);
				imageView.setVisibility(View.GONE);
			}
			// Cases fall through: rating 5 enters at case 5 and runs cases 4 and 3, showing
			// wrappers 5 down to 1. A count below 3 or above 10 matches no case and leaves every
			// star hidden.
			switch (rating) {
				case 10:
					starParents[9].setVisibility(View.VISIBLE);
				case 9:
					starParents[8].setVisibility(View.VISIBLE);
				case 8:
					starParents[7].setVisibility(View.VISIBLE);
				case 7:
					starParents[6].setVisibility(View.VISIBLE);
				case 6:
					starParents[5].setVisibility(View.VISIBLE);
				case 5:
					starParents[4].setVisibility(View.VISIBLE);
				case 4:
					starParents[3].setVisibility(View.VISIBLE);
				case 3:
					starParents[2].setVisibility(View.VISIBLE);
					starParents[1].setVisibility(View.VISIBLE);
					starParents[0].setVisibility(View.VISIBLE);
					break;
			}
			// Resets the first rating stars to the unselected tint; the length bound keeps counts
			// above ten inside the array.
			for (int j = 0; j < rating && j < stars.length; j++) {
				ImageView imageView = stars[j];
				imageView.setImageDrawable(ChatUtils.getTintedDrawable(this.itemView.getContext(), DrawableIds.salesiq_vector_star, ThemeUtils.resolveThemeColor(this.itemView.getContext(), ColorRes.siq_chat_card_rating_star_unselected_color)));
			}
			// Star size shrinks as the count grows. Each star takes its size plus two margins:
			// 45dp for 3–5, 41dp for 6, 35dp for 7, 34dp for 8 and 26dp for 9 or 10, so ten stars
			// need 260dp.
			if (rating >= 3 && rating <= 5) {
				for (int j = 0; j < rating; j++) {
					ImageView imageView = stars[j];
					RelativeLayout.LayoutParams imageVParams = new RelativeLayout.LayoutParams(UiUtils.dpToPx(27), UiUtils.dpToPx(27));
					int margin = UiUtils.dpToPx(9);
					imageVParams.setMargins(margin, margin, margin, margin);
					imageView.setLayoutParams(imageVParams);
				}
			} else if (rating == 6) {
				for (int j = 0; j < rating; j++) {
					ImageView imageView = stars[j];
					RelativeLayout.LayoutParams imageVParams = new RelativeLayout.LayoutParams(UiUtils.dpToPx(25), UiUtils.dpToPx(25));
					int margin = UiUtils.dpToPx(8);
					imageVParams.setMargins(margin, margin, margin, margin);
					imageView.setLayoutParams(imageVParams);
				}
			} else if (rating == 7) {
				for (int j = 0; j < rating; j++) {
					ImageView imageView = stars[j];
					RelativeLayout.LayoutParams imageVParams = new RelativeLayout.LayoutParams(UiUtils.dpToPx(23), UiUtils.dpToPx(23));
					int margin = UiUtils.dpToPx(6);
					imageVParams.setMargins(margin, margin, margin, margin);
					imageView.setLayoutParams(imageVParams);
				}
			} else if (rating == 8) {
				for (int j = 0; j < rating; j++) {
					ImageView imageView = stars[j];
					RelativeLayout.LayoutParams imageVParams = new RelativeLayout.LayoutParams(UiUtils.dpToPx(22), UiUtils.dpToPx(22));
					int margin = UiUtils.dpToPx(6);
					imageVParams.setMargins(margin, margin, margin, margin);
					imageView.setLayoutParams(imageVParams);
				}
			} else if (rating == 9 || rating == 10) {
				for (int j = 0; j < rating; j++) {
					ImageView imageView = stars[j];
					RelativeLayout.LayoutParams imageVParams = new RelativeLayout.LayoutParams(UiUtils.dpToPx(18), UiUtils.dpToPx(18));
					int margin = UiUtils.dpToPx(4);
					imageVParams.setMargins(margin, margin, margin, margin);
					imageView.setLayoutParams(imageVParams);
				}
			}
			// Only visible wrappers get the listener here; hidden ones keep whatever listener an
			// earlier bind gave them but cannot be tapped while gone.
			for (RelativeLayout s : starParents) {
				if (s.getVisibility() == View.VISIBLE) {
					s.setOnClickListener(this);
				}
			}
		} else {
			starParent.setVisibility(View.GONE);
		}

		// Wrap content only when there is no image and the star row is hidden; otherwise the
		// container takes the maximum suggestion width.
		if (shouldRedrawBubble) {
			RelativeLayout.LayoutParams ratingStarParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			ratingContainer.setLayoutParams(ratingStarParams);
		} else {
			RelativeLayout.LayoutParams ratingStarParams = new RelativeLayout.LayoutParams(getMaxSuggestionWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
			ratingContainer.setLayoutParams(ratingStarParams);
		}
	}


	@Override
	public final void onClick(View view) {
		// The tag is the star's 1-based number set in bind; untagged views are ignored.
		if (view.getTag() == null) return;
		final int rating = ChatUtils.toInt(view.getTag());
		// Example: tapping star 4 tints stars 1–4 with the selected colour and stars 5–10 with the
		// unselected one, including slots that are hidden.
		for (int j = 0; j < rating; j++) {
			ImageView imageView = stars[j];
			imageView.setImageDrawable(ChatUtils.getTintedDrawable(this.itemView.getContext(), DrawableIds.salesiq_vector_star, ThemeUtils.resolveThemeColor(this.itemView.getContext(), ColorRes.siq_chat_card_rating_star_selected_color)));
		}
		// With rating 10 every star is already tinted selected, so the reset loop is skipped.
		if (rating != 10) {
			for (int j = rating; j < 10; j++) {
				ImageView imageView = stars[j];
				imageView.setImageDrawable(ChatUtils.getTintedDrawable(this.itemView.getContext(), DrawableIds.salesiq_vector_star, ThemeUtils.resolveThemeColor(this.itemView.getContext(), ColorRes.siq_chat_card_rating_star_unselected_color)));
			}
		}
		if (chatListener != null) {
			// The handler posts to the current thread's looper, so the message goes out 100 ms
			// after the tint change, carrying type "star-rating" and the number both as the text
			// and as "value".
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					Hashtable<String, String> currentStatetemp = new Hashtable<>();
					currentStatetemp.put("type", "star-rating");
					currentStatetemp.put("value", String.valueOf(rating));
					((ChatFragment) chatListener).sendMessage(String.valueOf(rating), currentStatetemp);
				}
			}, 100);
		}
	}
}
