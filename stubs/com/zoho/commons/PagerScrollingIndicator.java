/*
 * Stand-in for the embedded support-chat SDK's page dots under a product card's pictures, which the
 * tree lacks (the SDK's own repository cannot be reached): a dot per picture, the one in view
 * filled. b() is the short name under which the card attaches it to its picture list.
 */
package com.zoho.commons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class PagerScrollingIndicator extends View {
    private RecyclerView pager;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PagerScrollingIndicator(Context context) {
        this(context, null);
    }

    public PagerScrollingIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Follows the pictures of the list, through the attacher given. */
    public void b(RecyclerView pager, a_2 attacher) {
        this.pager = pager;
        attacher.attach(this, pager);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pager == null || pager.getAdapter() == null) {
            return;
        }
        int count = pager.getAdapter().getItemCount();
        int current = pager.getLayoutManager() instanceof LinearLayoutManager
                ? ((LinearLayoutManager) pager.getLayoutManager()).findFirstVisibleItemPosition() : 0;
        float radius = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? 0xFFFFFFFF : 0x80FFFFFF);
            canvas.drawCircle(radius + i * radius * 3, radius, radius * 0.8f, paint);
        }
    }
}
