/*
 * Stand-in for the embedded support-chat SDK's articles tab (the frame that shows the article
 * categories, then a category's articles), which the tree lacks (the SDK's own repository cannot be
 * reached). The frame is the screen's siq_article_base_frame, where a category's row
 * (ArticleCategoryClickListener) puts the category's articles.
 */
package com.zoho.livechat.android.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dordefen.menupilot.R;

public class ArticleBaseFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.siq_fragment_articles_base, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            requireActivity().getSupportFragmentManager().beginTransaction()
                    .add(R.id.siq_article_base_frame, new ArticlesCategoryFragment()).commit();
        }
    }
}
