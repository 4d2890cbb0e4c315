/*
 * Stand-in for the embedded support-chat SDK's article screen (an article with its category, view
 * count and rating), which the tree lacks (the SDK's own repository cannot be reached). Only the
 * views that the SDK's files in the build use are here.
 */
package com.zoho.livechat.android.ui.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class ArticleInfoFragment extends Fragment {
    public View ratingContainer;
    public TextView categoryTextView;
    public TextView countTextView;
    public TextView firstCountText;
    public TextView secondCountText;
}
