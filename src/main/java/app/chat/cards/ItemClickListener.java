package app.chat.cards;

import android.view.View;

import com.zoho.livechat.android.ui.fragments.ChatFragment;

/**
 * Forwards the message and this holder's e() to the fragment's F1. The product card's listener
 * must be a ChatFragment.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final ProductCardHolder.ImagesAdapter $self;
    public final ProductCardHolder.ImagesAdapter.ImageViewHolder imageViewHolder;

    public ItemClickListener(ProductCardHolder.ImagesAdapter imagesAdapter, ProductCardHolder.ImagesAdapter.ImageViewHolder imageViewHolder) {
        this.$self = imagesAdapter;
        this.imageViewHolder = imageViewHolder;
    }

    @Override
    public final void onClick(View view) {
        ((ChatFragment) this.$self.productCard.listener).F1(this.$self.message, this.imageViewHolder.e());
    }
}
