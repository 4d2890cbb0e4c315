/*
 * Stand-in for the embedded support-chat SDK's attacher of PagerScrollingIndicator to a picture
 * list, under its R8 name, which the tree lacks (the SDK's own repository cannot be reached): the
 * dots are drawn again as the list scrolls.
 */
package com.zoho.commons;

import androidx.recyclerview.widget.RecyclerView;

public class a_2 {
    public void attach(final PagerScrollingIndicator indicator, RecyclerView pager) {
        pager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                indicator.invalidate();
            }
        });
    }
}
