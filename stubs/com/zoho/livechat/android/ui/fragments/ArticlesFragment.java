/*
 * Stand-in for the embedded support-chat SDK's list of a category's articles, which the tree lacks
 * (the SDK's own repository cannot be reached). Its arguments name the category ("category_id",
 * "title"). It asks the chat service for the category's articles (ArticleListFetcher) and lists
 * the stored ones through chat.messages.RecentArticleAdapter; its search asks the service
 * (ArticleSearchTask) and narrows the list to the titles that hold the query; a tapped article
 * opens on the articles screen.
 */
package com.zoho.livechat.android.ui.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.articles.ArticleListFetcher;
import app.articles.ArticleSearchTask;
import app.chat.ArticleSearchListener;
import app.livechat.LiveChatState;
import chat.messages.RecentArticleAdapter;
import chat.model.ArticleInfo;
import com.dordefen.menupilot.R;
import com.zoho.livechat.android.provider.ZohoLDContract;
import com.zoho.livechat.android.ui.activities.ArticlesActivity;

public class ArticlesFragment extends Fragment implements ArticleSearchListener {
    public final RecentArticleAdapter adapter = new RecentArticleAdapter(this);
    /** What the list is narrowed to; empty for the category's every article. */
    public String query = "";
    private EditText queryText;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("search_articles".equals(intent.getStringExtra("message"))) {
                query = intent.getStringExtra("search_query");
            }
            showArticles();
        }
    };

    private String categoryId() {
        return getArguments() == null ? null : getArguments().getString("category_id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.siq_fragment_list, container, false);
        TextView title = view.findViewById(R.id.siq_list_title);
        title.setText(getArguments() == null ? null : getArguments().getString("title"));
        title.setVisibility(View.VISIBLE);
        view.findViewById(R.id.siq_list_search).setVisibility(View.VISIBLE);
        queryText = view.findViewById(R.id.siq_list_query);
        view.findViewById(R.id.siq_list_search_button).setOnClickListener(v -> search(queryText.getText().toString().trim()));
        RecyclerView list = view.findViewById(R.id.siq_list);
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(adapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(receiver, new IntentFilter("receivearticles"));
        showArticles();
        new ArticleListFetcher(categoryId()).start();
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiver);
        super.onPause();
    }

    /** An empty search shows every article again; else the service is asked. */
    private void search(String text) {
        if (text.isEmpty()) {
            query = "";
            showArticles();
        } else {
            new ArticleSearchTask(text).start();
        }
    }

    private void showArticles() {
        ArrayList<String> args = new ArrayList<>();
        String where = "ARTICLE_MESSAGE LIKE ?";
        args.add("%" + query + "%");
        if (categoryId() != null) {
            where += " AND CATEGORY_ID=?";
            args.add(categoryId());
        }
        ArrayList<ArticleInfo> articles = new ArrayList<>();
        try (Cursor cursor = LiveChatState.activeSession.context.getContentResolver().query(ZohoLDContract.Articles.CONTENT_URI, null,
                where, args.toArray(new String[0]), "CTIME")) {
            while (cursor != null && cursor.moveToNext()) {
                articles.add(new ArticleInfo(cursor));
            }
        }
        adapter.articles = articles;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onArticleClick(ArticleInfo article) {
        startActivity(new Intent(requireContext(), ArticlesActivity.class).putExtra("article_id", article.id));
    }
}
