/*
 * Opens ArticlesActivity for one article when tapped, passing the article id as the article_id
 * extra and starting it from the context of the card that owns the articles adapter.
 */
package app.chat.cards;

import android.content.Intent;
import android.view.View;

import com.zoho.livechat.android.ui.activities.ArticlesActivity;

public final class ArticleClickListener implements View.OnClickListener {
    public final ChatCardViewHolder.ArticlesAdapter parentCard;
    public final String articleId;

    public ArticleClickListener(ChatCardViewHolder.ArticlesAdapter parentCard, String articleId) {
        this.parentCard = parentCard;
        this.articleId = articleId;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(parentCard.owner.itemView.getContext(), ArticlesActivity.class);
        intent.putExtra("article_id", articleId);
        parentCard.owner.itemView.getContext().startActivity(intent);
    }
}
