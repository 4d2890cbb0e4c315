/*
 * Holds typed references to the item grid's views, so callers avoid repeated id lookups. inflate
 * creates the layout and looks up each view once, and the private constructor means inflate is the
 * only way to get an instance.
 */
package com.dordefen.menupilot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dordefen.menupilot.R;

/**
 * View binding of fragment_item_list: a category's items in a grid, with the sub-category title
 * and its back arrow.
 */
public final class FragmentItemListBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final RecyclerView itemRecycler;
    @NonNull
    public final ImageView ivLeftArrow;
    @NonNull
    public final TextView tvTitle;

    private FragmentItemListBinding(@NonNull LinearLayout root, @NonNull RecyclerView itemRecycler,
                                    @NonNull ImageView ivLeftArrow, @NonNull TextView tvTitle) {
        this.root = root;
        this.itemRecycler = itemRecycler;
        this.ivLeftArrow = ivLeftArrow;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentItemListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated without attaching it so the layout's own root is returned rather
        // than the parent.
        View root = inflater.inflate(R.layout.fragment_item_list, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null, otherwise this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        // The layout's root must be a LinearLayout or the cast fails. An id missing from the
        // layout yields null despite @NonNull.
        return new FragmentItemListBinding((LinearLayout) root, root.findViewById(R.id.item_recycler),
                root.findViewById(R.id.iv_left_arrow), root.findViewById(R.id.tv_title));
    }
}
