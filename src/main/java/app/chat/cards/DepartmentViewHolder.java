/*
 * Holds the views of one department row in an articles list: its name, article count and icon. All
 * of them are found once when the holder is created, along with the listener that row clicks
 * consult. The row background is replaced with a ripple drawable when that drawable can be loaded.
 */
package app.chat.cards;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.articles.ChatUtils;
import app.chat.UiUtils;
import app.listeners.DepartmentListener;
import app.livechat.DrawableIds;
import app.livechat.ViewIds;

public final class DepartmentViewHolder extends RecyclerView.ViewHolder {
    public TextView nameText, articlesCountText;
    public ImageView iconView;
    /**
     * May be null, in which case ArticleCategoryClickListener ignores taps on the row.
     */
    public DepartmentListener listener;

    public DepartmentViewHolder(View itemView, DepartmentListener listener) {
        super(itemView);
        this.listener = listener;

        RelativeLayout departmentParent = itemView.findViewById(ViewIds.siq_dept_parent);
        // Set ripple effect to the background if we need to add
        try {
            Drawable ripple = departmentParent.getResources().getDrawable(DrawableIds.salesiq_ripple);
            departmentParent.setBackground(ripple);
        } catch (Exception e) {
            ChatUtils.logException(e);

        }

        nameText = itemView.findViewById(ViewIds.siq_dept_name);
        nameText.setTypeface(UiUtils.regularTypeface);

        articlesCountText = itemView.findViewById(ViewIds.siq_articles_count);
        articlesCountText.setTypeface(UiUtils.regularTypeface);

        iconView = itemView.findViewById(ViewIds.siq_dept_icon);
    }
}
