/*
 * Stand-in for the embedded support-chat SDK's articles screen, which the tree lacks (the SDK's own
 * repository cannot be reached): the article its intent names ("article_id"), which the cards and
 * the article lists start it with, or else the articles tab (the categories, then a category's
 * articles).
 */
package com.zoho.livechat.android.ui.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.dordefen.menupilot.R;
import com.zoho.livechat.android.ui.fragments.ArticleBaseFragment;
import com.zoho.livechat.android.ui.fragments.ArticleInfoFragment;

public class ArticlesActivity extends SalesIQBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.siq_activity_articles);
        if (savedInstanceState == null) {
            String articleId = getIntent().getStringExtra("article_id");
            Fragment fragment = articleId == null ? new ArticleBaseFragment() : ArticleInfoFragment.of(articleId);
            getSupportFragmentManager().beginTransaction().add(R.id.siq_articles_container, fragment).commitNow();
        }
    }
}
