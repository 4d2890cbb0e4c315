/*
 * Stand-in for the embedded support-chat SDK's list of article categories, which the tree lacks
 * (the SDK's own repository cannot be reached). Only what the SDK's files in the build use is here.
 */
package com.zoho.livechat.android.ui.fragments;

import androidx.fragment.app.Fragment;

import app.listeners.DepartmentListener;

public class ArticlesCategoryFragment extends Fragment {
    /** What the category rows hand a tap to: the list's screen, which opens the category. */
    public static final class CategoryListener implements DepartmentListener {
        public final Fragment owner;

        public CategoryListener(Fragment owner) {
            this.owner = owner;
        }
    }
}
