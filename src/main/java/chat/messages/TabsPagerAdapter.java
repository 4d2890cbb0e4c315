/*
 * Provides one or two tab fragments: conversation first and articles second when both are enabled,
 * otherwise just the enabled one. The constructor creates the fragments once, and getItem returns
 * those same instances on every call.
 */
package chat.messages;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zoho.livechat.android.ui.fragments.ArticleBaseFragment;
import com.zoho.livechat.android.ui.fragments.ConversationFragment;

public final class TabsPagerAdapter extends FragmentPagerAdapter {
    public boolean            showArticles;
    public boolean            showConversation;
    public ConversationFragment conversationFragment;
    public ArticleBaseFragment  articleFragment;

    public TabsPagerAdapter ( FragmentManager fm, boolean showCF, boolean showSA ) {
        super ( fm );
        this.showArticles = showSA;
        this.showConversation = showCF;
        if ( this.showConversation )
            conversationFragment = new ConversationFragment ();

        if ( this.showArticles )
            articleFragment = new ArticleBaseFragment ();
    }

    @Override
    public final Fragment getItem ( int position ) {
        // Position 0 maps to the conversation only when it is shown; every other case returns the
        // article fragment, so with conversations off, position 0 is articles.
        if ( position == 0 && this.showConversation ) {
            return this.conversationFragment;
        } else {
            return this.articleFragment;
        }
    }

    @Override
    public final int getCount () {
        // The count is 2 only when both are enabled, otherwise 1.
        return (this.showArticles && this.showConversation) ? 2 : 1;
    }
}
