/*
 * Long-press handler for a text message that passes the captured record to the holder's listener,
 * cast to ChatFragment, and returns true so the press is consumed.
 */
package app.chat.cards;

import android.view.View;

import com.zoho.livechat.android.ui.fragments.ChatFragment;

import chat.model.ChatRecord;

public final class MessageLongClickListener implements View.OnLongClickListener {
    public final TextMessageViewHolder holder;
    public final ChatRecord message;

    public MessageLongClickListener(TextMessageViewHolder viewHolder, ChatRecord chatRecord) {
        holder = viewHolder;
        message = chatRecord;
    }

    @Override
    public final boolean onLongClick(View view) {
        ((ChatFragment) holder.listener).L1(message);
        return true;
    }
}
