/*
 * Stand-in for the embedded support-chat SDK's listener of the article search results, which the
 * tree lacks (the SDK's own repository cannot be reached).
 */
package app.chat;

import chat.model.ArticleInfo;

public interface ArticleSearchListener {
    void onArticleClick(ArticleInfo article);
}
