/*
 * Stand-in for the embedded support-chat SDK's article screen (an article with its category, view
 * count and rating), which the tree lacks (the SDK's own repository cannot be reached). Its argument
 * names the article ("article_id"). It asks the chat service for the article (ArticleFetcher) and the
 * articles' stylesheet (ArticleCssFetcher) and shows the stored article in the stylesheet; Like and
 * Dislike vote on it (ArticleVoteThread), and once the service took the vote the counts show in
 * place of the category and views (ArticleFadeAnimatorListener).
 */
package com.zoho.livechat.android.ui.fragments;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.articles.ApiClient;
import app.articles.ArticleCssFetcher;
import app.articles.ArticleFetcher;
import app.articles.ArticleVoteThread;
import app.chat.UiUtils;
import app.livechat.LiveChatState;
import chat.model.ArticleInfo;
import com.dordefen.menupilot.R;
import com.zoho.livechat.android.provider.ZohoLDContract;

public class ArticleInfoFragment extends Fragment {
    public View ratingContainer;
    public TextView categoryTextView;
    public TextView countTextView;
    public TextView firstCountText;
    public TextView secondCountText;
    /** The article as stored, once it is. */
    public ArticleInfo article;
    private TextView titleText;
    private WebView content;
    private View voteRow;

    public static ArticleInfoFragment of(String articleId) {
        ArticleInfoFragment fragment = new ArticleInfoFragment();
        Bundle arguments = new Bundle();
        arguments.putString("article_id", articleId);
        fragment.setArguments(arguments);
        return fragment;
    }

    private String articleId() {
        return requireArguments().getString("article_id");
    }

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("articles_vote".equals(intent.getStringExtra("message"))) {
                if (articleId().equals(intent.getStringExtra("articleId")) && intent.getBooleanExtra("status", false)) {
                    boolean liked = "liked".equals(intent.getStringExtra("action"));
                    showArticle();
                    ObjectAnimator fade = ObjectAnimator.ofFloat(voteRow, "alpha", 0f).setDuration(200L);
                    fade.addListener(new ArticleFadeAnimatorListener(ArticleInfoFragment.this, liked, liked ? article.likeCount : article.dislikeCount));
                    fade.start();
                }
            } else if (articleId().equals(intent.getStringExtra("article_id"))) {
                showArticle();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.siq_fragment_article, container, false);
        titleText = view.findViewById(R.id.siq_article_title);
        categoryTextView = view.findViewById(R.id.siq_article_category);
        countTextView = view.findViewById(R.id.siq_article_views);
        ratingContainer = view.findViewById(R.id.siq_article_rating);
        firstCountText = view.findViewById(R.id.siq_article_likes);
        secondCountText = view.findViewById(R.id.siq_article_dislikes);
        content = view.findViewById(R.id.siq_article_content);
        voteRow = view.findViewById(R.id.siq_article_vote);
        view.findViewById(R.id.siq_article_like).setOnClickListener(v -> vote("liked"));
        view.findViewById(R.id.siq_article_dislike).setOnClickListener(v -> vote("disliked"));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(receiver, new IntentFilter("receivearticles"));
        showArticle();
        new ArticleCssFetcher(ApiClient.getAppCode()).start();
        new ArticleFetcher(articleId()).start();
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiver);
        super.onPause();
    }

    private void vote(String action) {
        if (article != null) {
            new ArticleVoteThread(article.id, action, "liked".equals(action) ? article.likeCount : article.dislikeCount).start();
        }
    }

    private void showArticle() {
        try (Cursor cursor = LiveChatState.activeSession.context.getContentResolver().query(ZohoLDContract.Articles.CONTENT_URI, null,
                "ARTICLE_ID=?", new String[]{articleId()}, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            article = new ArticleInfo(cursor);
        }
        titleText.setText(article.title);
        categoryTextView.setText(article.categoryName);
        countTextView.setText(getString(R.string.siq_article_views, article.viewedCount));
        firstCountText.setText(String.valueOf(article.likeCount));
        secondCountText.setText(String.valueOf(article.dislikeCount));
        String css = UiUtils.getPreferences().getString("article_css", "");
        content.loadDataWithBaseURL(null, "<style>" + css + "</style>" + (article.content == null ? "" : article.content), "text/html", "UTF-8", null);
    }
}
