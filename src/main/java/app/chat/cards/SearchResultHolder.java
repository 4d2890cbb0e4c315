/*
 * Holds the views of one article search result row: a bold header, an article title in the regular
 * font, and the layout around the title. It also keeps the listener that click handlers call with
 * the chosen article.
 */
package app.chat.cards;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.ArticleSearchListener;
import app.chat.UiUtils;
import app.livechat.ViewIds;

public final class SearchResultHolder extends RecyclerView.ViewHolder {
    public TextView headerView;
    public TextView articleTitleView;
    public LinearLayout titleLayout;
    /**
     * VisibilityClickListener reads this listener when a row is tapped.
     */
    public ArticleSearchListener resultListener;

    public SearchResultHolder(View v, ArticleSearchListener listener) {
        super(v);
        this.resultListener = listener;
        headerView = v.findViewById(ViewIds.siq_search_header);
        headerView.setTypeface(UiUtils.boldTypeface);
        articleTitleView = v.findViewById(ViewIds.siq_search_article_title);
        articleTitleView.setTypeface(UiUtils.regularTypeface);
        titleLayout = v.findViewById(ViewIds.siq_search_title_layout);
    }
}
