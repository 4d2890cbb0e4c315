/*
 * Forwards a tap on a department suggestion to the chat screen: onClick casts the owning adapter's
 * holder callbacks to ChatFragment and passes the stored AgentInfo, and does nothing when
 * callbacks is null.
 */
package app.chat.cards;

import android.view.View;

import chat.model.AgentInfo;
import com.zoho.livechat.android.ui.fragments.ChatFragment;

public final class CardItemClickListener implements View.OnClickListener {
	public final BotMessageViewHolder.DepartmentSuggestionsAdapter outer;
	public final AgentInfo item;

	public CardItemClickListener(BotMessageViewHolder.DepartmentSuggestionsAdapter outer, AgentInfo item) {
		this.outer = outer;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		if (outer.holder.callbacks != null) ((ChatFragment) outer.holder.callbacks).onDepartmentSuggestionClick(item);
	}
}
