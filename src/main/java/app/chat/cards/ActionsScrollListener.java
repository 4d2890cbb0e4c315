package app.chat.cards;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Once scrolling comes to rest (state 0, idle), this stores V0() of the images list's layout
 * manager as the card's currentIndex. That layout manager must be a LinearLayoutManager.
 */
public final class ActionsScrollListener extends RecyclerView.OnScrollListener {
    public final ProductCardHolder.ImagesAdapter $self;

    public ActionsScrollListener(ProductCardHolder.ImagesAdapter imagesAdapter) {
        this.$self = imagesAdapter;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == 0) {
            ProductCardHolder productCard = this.$self.productCard;
            productCard.currentIndex = ((LinearLayoutManager) productCard.imagesList.getLayoutManager()).V0();
        }
    }
}
