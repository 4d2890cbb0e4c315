/*
 * Forwards a tap on a search result to the holder's listener, passing the article captured when
 * this listener was built.
 */
package app.chat.cards;

import android.view.View;

import chat.model.ArticleInfo;

public final class VisibilityClickListener implements View.OnClickListener {
    public final SearchResultHolder holder;
    public final ArticleInfo item;
    public VisibilityClickListener(SearchResultHolder holder, ArticleInfo item) {
        this.holder = holder;
        this.item = item;
    }

    public final void onClick(View view) {
        holder.resultListener.onArticleClick(item);
    }
}
