/*
 * Keeps a product card's current image index in step with its image list: once scrolling settles,
 * the position of the first visible item is stored on the adapter's productCard.
 */
package app.chat.cards;

import cards.ActionsPanel;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class ActionsScrollListener extends RecyclerView.OnScrollListener {
    public final ActionsPanel.ImagesAdapter $self;

    public ActionsScrollListener(ActionsPanel.ImagesAdapter imagesAdapter) {
        this.$self = imagesAdapter;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // 0 is RecyclerView's idle scroll state, so the index is updated once a scroll comes to
        // rest, not while dragging or settling.
        if (newState == 0) {
            ActionsPanel productCard = this.$self.productCard;
            productCard.currentIndex = ((LinearLayoutManager) productCard.imagesList.getLayoutManager()).findFirstVisibleItemPosition();
        }
    }
}
