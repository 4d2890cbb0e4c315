/*
 * Stand-in for the embedded support-chat SDK's list of a category's articles, which the tree lacks
 * (the SDK's own repository cannot be reached). Its arguments name the category ("category_id",
 * "title"). Only what the SDK's files in the build use is here.
 */
package com.zoho.livechat.android.ui.fragments;

import androidx.fragment.app.Fragment;

public class ArticlesFragment extends Fragment {
}
