/*
 * Sends a plain suggestion's text as a chat message when tapped, through the owning adapter's
 * holder callbacks cast to ChatFragment and with no extra state map; null callbacks make the tap a
 * no-op.
 */
package app.chat.cards;

import android.view.View;

import com.zoho.livechat.android.ui.fragments.ChatFragment;

public final class CardTextClickListener implements View.OnClickListener {
	public final BotMessageViewHolder.PlainSuggestionsAdapter outer;
	public final String text;

	public CardTextClickListener(BotMessageViewHolder.PlainSuggestionsAdapter outer, String text) {
		this.outer = outer;
		this.text = text;
	}

	@Override
	public final void onClick(View view) {
		if (outer.holder.callbacks != null) {
			((ChatFragment) outer.holder.callbacks).sendMessage(text, null);
		}
	}
}
