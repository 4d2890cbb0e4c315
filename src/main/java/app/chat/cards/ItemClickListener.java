/*
 * Handles a tap on one image of a multi-image product card by passing the adapter's message and
 * the tapped position to the owning ChatFragment's onMultipleProductImageClick.
 */
package app.chat.cards;

import cards.ActionsPanel;

import android.view.View;

import com.zoho.livechat.android.ui.fragments.ChatFragment;

public final class ItemClickListener implements View.OnClickListener {
    public final ActionsPanel.ImagesAdapter $self;
    /**
     * Its adapter position is read at click time, so it reflects the row's current place in the
     * list.
     */
    public final ActionsPanel.ImagesAdapter.ImageViewHolder imageViewHolder;

    public ItemClickListener(ActionsPanel.ImagesAdapter imagesAdapter, ActionsPanel.ImagesAdapter.ImageViewHolder imageViewHolder) {
        this.$self = imagesAdapter;
        this.imageViewHolder = imageViewHolder;
    }

    @Override
    public final void onClick(View view) {
        ((ChatFragment) this.$self.productCard.listener).onMultipleProductImageClick(this.$self.message, this.imageViewHolder.getAdapterPosition());
    }
}
