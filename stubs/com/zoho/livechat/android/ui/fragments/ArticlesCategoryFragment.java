/*
 * Stand-in for the embedded support-chat SDK's list of article categories, which the tree lacks
 * (the SDK's own repository cannot be reached). It asks the chat service for the categories
 * (ArticleCountFetcher) and lists the stored ones, each in a DepartmentViewHolder row whose tap
 * (ArticleCategoryClickListener) opens the category's articles.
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

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.articles.ArticleCountFetcher;
import app.chat.cards.ArticleCategoryClickListener;
import app.chat.cards.DepartmentViewHolder;
import app.listeners.DepartmentListener;
import app.livechat.LiveChatState;
import chat.model.CategoryInfo;
import com.dordefen.menupilot.R;
import com.zoho.livechat.android.provider.ZohoLDContract;

public class ArticlesCategoryFragment extends Fragment {
    /** What the category rows hand a tap to: the list's screen, which opens the category. */
    public static final class CategoryListener implements DepartmentListener {
        public final Fragment owner;

        public CategoryListener(Fragment owner) {
            this.owner = owner;
        }
    }

    public final ArrayList<CategoryInfo> categories = new ArrayList<>();
    private final RecyclerView.Adapter<DepartmentViewHolder> adapter = new RecyclerView.Adapter<DepartmentViewHolder>() {
        @NonNull
        @Override
        public DepartmentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.siq_item_articles_category, parent, false);
            return new DepartmentViewHolder(row, new CategoryListener(ArticlesCategoryFragment.this));
        }

        @Override
        public void onBindViewHolder(@NonNull DepartmentViewHolder holder, int position) {
            CategoryInfo category = categories.get(position);
            holder.nameText.setText(category.name);
            holder.articlesCountText.setText(String.valueOf(category.count));
            holder.itemView.setOnClickListener(new ArticleCategoryClickListener(holder, category));
        }

        @Override
        public int getItemCount() {
            return categories.size();
        }
    };

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showCategories();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.siq_fragment_list, container, false);
        RecyclerView list = view.findViewById(R.id.siq_list);
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(adapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(receiver, new IntentFilter("receivearticles"));
        showCategories();
        new ArticleCountFetcher().start();
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiver);
        super.onPause();
    }

    private void showCategories() {
        categories.clear();
        try (Cursor cursor = LiveChatState.activeSession.context.getContentResolver().query(ZohoLDContract.ArticleCategories.CONTENT_URI, null, null, null, "_id")) {
            while (cursor != null && cursor.moveToNext()) {
                categories.add(new CategoryInfo(cursor));
            }
        }
        adapter.notifyDataSetChanged();
    }
}
