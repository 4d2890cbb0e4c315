/*
 * Holds the eight views of the item detail screen, all passed in through the constructor. Unlike
 * the other bindings, it has no bind or inflate method, so the caller must find each view itself
 * and hand it over. The card is the root.
 */
package databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Holder for the item detail screen's views, which ItemDetailFragment looks up itself: the header
 * icons and title, the back row, the tabs and their pager.
 */
public final class FragmentItemDeatilBinding {
    @NonNull
    public final CardView root;
    @NonNull
    public final ImageView imgDelete;
    @NonNull
    public final ImageView imgFavorite;
    @NonNull
    public final ImageView imgItem;
    @NonNull
    public final RelativeLayout rlBackContr;
    @NonNull
    public final TextView screenTitle;
    @NonNull
    public final TabLayout tabSupport;
    @NonNull
    public final ViewPager2 viewpagerSupport;

    /**
     * Stores each argument unchanged in its field of the same name. The callers must pass the
     * views in this order: the three images come before the back row, the title, the tabs and the
     * pager.
     */
    public FragmentItemDeatilBinding(@NonNull CardView root, @NonNull ImageView imgDelete, @NonNull ImageView imgFavorite,
                                     @NonNull ImageView imgItem, @NonNull RelativeLayout rlBackContr, @NonNull TextView screenTitle,
                                     @NonNull TabLayout tabSupport, @NonNull ViewPager2 viewpagerSupport) {
        this.root = root;
        this.imgDelete = imgDelete;
        this.imgFavorite = imgFavorite;
        this.imgItem = imgItem;
        this.rlBackContr = rlBackContr;
        this.screenTitle = screenTitle;
        this.tabSupport = tabSupport;
        this.viewpagerSupport = viewpagerSupport;
    }

    /**
     * Returns the card given as root. This is the view a fragment would hand back as its content.
     */
    @NonNull
    public CardView getRoot() {
        return root;
    }
}
