/*
 * Forwards a tap on a product image to ChatFragment with the message record and the product's
 * adapter position read at tap time. The owning card must therefore hold a ChatFragment as its
 * chat listener.
 */
package app.chat.cards;

import android.view.View;

import com.zoho.livechat.android.ui.fragments.ChatFragment;

public final class ProductItemClickListener implements View.OnClickListener {
    public final MultiProductCard.ProductsAdapter productsAdapter;
    public final MultiProductCard.ProductsAdapter.ProductViewHolder productHolder;

    public ProductItemClickListener(MultiProductCard.ProductsAdapter productsAdapter, MultiProductCard.ProductsAdapter.ProductViewHolder productHolder) {
        this.productsAdapter = productsAdapter;
        this.productHolder = productHolder;
    }

    @Override
    public final void onClick(View v) {
        ((ChatFragment) productsAdapter.owner.chatListener).onMultipleProductImageClick(productsAdapter.chat, productHolder.getAdapterPosition());
    }
}
