/*
 * Stand-in for the embedded support-chat SDK's own handling of a message's link, which the tree
 * lacks (the SDK's own repository cannot be reached): a link to one of its articles opens that
 * article.
 */
package support;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zoho.livechat.android.ui.activities.ArticlesActivity;

public final class SupportHandler {
    public static final SupportHandler INSTANCE = new SupportHandler();

    /** Whether the link was an article's, now open. */
    public boolean handle(Context context, String url) {
        Uri uri = Uri.parse(url);
        String articleId = uri.getQueryParameter("article_id");
        if (articleId == null) {
            return false;
        }
        context.startActivity(new Intent(context, ArticlesActivity.class).putExtra("article_id", articleId).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return true;
    }
}
