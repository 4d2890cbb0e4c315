/*
 * Lists recent articles by title, with an optional header above the first row that reads either
 * recent searches or recently viewed. Each holder is a SearchResultHolder built with the shared
 * ArticleSearchListener. Tapping a title goes through VisibilityClickListener when the holder has
 * a result listener. The caller sets articles and the two header flags after construction.
 */
package chat.messages;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.chat.ArticleSearchListener;

import app.livechat.LayoutRes;
import app.livechat.StringRes;
import app.chat.cards.SearchResultHolder;
import app.chat.cards.VisibilityClickListener;
import chat.model.ArticleInfo;
import app.articles.ChatUtils;

public final class RecentArticleAdapter extends RecyclerView.Adapter {
    /**
     * If both flags are true, the search header wins.
     */
    public  boolean             searchHeaderEnabled = false;
    public  boolean             viewedHeaderEnabled = false;
    public ArticleSearchListener listener;
    public ArrayList<ArticleInfo> articles;

    public RecentArticleAdapter(ArticleSearchListener listener) {
        this.listener = listener;
        articles = null;
    }

    @Override
    public final void onBindViewHolder ( RecyclerView.ViewHolder holder, int position ) {
        SearchResultHolder resultHolder = (SearchResultHolder) holder;
        ArticleInfo        temp     = this.articles.get ( position );
        // The header only ever appears at position 0. With only viewedHeaderEnabled set, row 0
        // shows the recently viewed text and every later row hides the header.
        boolean            headerS  = (this.searchHeaderEnabled && position == 0);
        boolean            headerV  = (this.viewedHeaderEnabled && position == 0);
        if ( !headerS && !headerV ) {
            resultHolder.headerView.setVisibility ( View.GONE );
        } else {
            resultHolder.headerView.setVisibility ( View.VISIBLE );
            if ( headerS ) {
                resultHolder.headerView.setText ( StringRes.articles_recent_search );
            } else {
                resultHolder.headerView.setText ( StringRes.articles_recent_viewed );
            }
        }
        String title = ChatUtils.displayText ( temp.title );
        // The displayText result is set directly, so a null result leaves the title empty.
        resultHolder.articleTitleView.setText ( title );

        // No click handler is set when the holder has no result listener.
        if ( resultHolder.resultListener != null ) {
            resultHolder.titleLayout.setOnClickListener ( new VisibilityClickListener ( resultHolder, temp ) );
        }
    }

    @Override
    public final int getItemCount () {
        // A null list counts as empty.
        return ( articles != null ) ? articles.size () : 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder ( ViewGroup group, int type ) {
        LayoutInflater inflater = LayoutInflater.from ( group.getContext () );
        return new SearchResultHolder ( inflater.inflate ( LayoutRes.siq_item_search_article, group, false ),  listener);
    }
}
