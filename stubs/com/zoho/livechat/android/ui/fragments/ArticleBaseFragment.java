/*
 * Stand-in for the embedded support-chat SDK's articles tab (the frame that shows the article
 * categories, then a category's articles), which the tree lacks (the SDK's own repository cannot be
 * reached). Only what the SDK's files in the build use is here.
 */
package com.zoho.livechat.android.ui.fragments;

import androidx.fragment.app.Fragment;

public class ArticleBaseFragment extends Fragment {
}
