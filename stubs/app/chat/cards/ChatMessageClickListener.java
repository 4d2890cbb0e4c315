/*
 * Stand-in for the embedded support-chat SDK's listener of a dropdown card's picture, which the
 * tree lacks (the SDK's own repository cannot be reached): the chat screen opens the picture.
 */
package app.chat.cards;

import android.view.View;

import com.zoho.livechat.android.ui.fragments.ChatFragment;

import chat.model.ChatRecord;

public final class ChatMessageClickListener implements View.OnClickListener {
    public final DropdownCardViewHolder holder;
    public final ChatRecord message;

    public ChatMessageClickListener(DropdownCardViewHolder holder, ChatRecord message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        if (holder.eventHandler != null) {
            ((ChatFragment) holder.eventHandler).onCardImageClick(message);
        }
    }
}
