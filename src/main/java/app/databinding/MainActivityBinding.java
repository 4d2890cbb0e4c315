/*
 * Inflates the main activity layout and collects its views into one holder. These include the
 * fragment container, the search frame, the navigation view, and two nested holders for the
 * toolbar and the side menu. inflate does every lookup once, in order: the toolbar is found first,
 * then its children are searched inside it, then the side menu and its entries, and finally the
 * top-level views. The result is built only by that path or by passing ready views to the
 * constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.dordefen.menupilot.R;
import com.google.android.material.navigation.NavigationView;

public final class MainActivityBinding {

    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final FragmentContainerView frame;
    @NonNull
    public final InputRowBinding layToolbar;
    @NonNull
    public final FrameLayout frameSearch;
    @NonNull
    public final NavigationView navigation;
    @NonNull
    public final SideMenuBinding sideMenu;

    public MainActivityBinding(@NonNull ConstraintLayout root, @NonNull FragmentContainerView containerView,
                               @NonNull FrameLayout frameSearch,
                               @NonNull InputRowBinding layToolbar, @NonNull NavigationView navigation,
                               @NonNull SideMenuBinding drawerContent) {
        this.root = root;
        this.frame = containerView;
        this.frameSearch = frameSearch;
        this.layToolbar = layToolbar;
        this.navigation = navigation;
        this.sideMenu = drawerContent;
    }

    /** Inflates activity_main and looks up the views of the activity, its toolbar and its side menu. */
    @NonNull
    public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller must add the root to the window
        // or a container itself.
        View root = inflater.inflate(R.layout.activity_main, null, false);
        // The toolbar's children are searched inside the toolbar view, not across the whole tree,
        // so ids that also appear elsewhere resolve to the toolbar's copies.
        View toolbar = root.findViewById(R.id.lay_toolbar);
        // The toolbar view itself is cast to ConstraintLayout, so the included layout's root must
        // be one, or the cast throws ClassCastException.
        InputRowBinding toolbarBinding = new InputRowBinding(
                toolbar.findViewById(R.id.edit_search), toolbar.findViewById(R.id.iv_add),
                toolbar.findViewById(R.id.iv_announcement), toolbar.findViewById(R.id.iv_clear_last_sync),
                toolbar.findViewById(R.id.iv_clear_text), toolbar.findViewById(R.id.iv_display),
                toolbar.findViewById(R.id.iv_fav), toolbar.findViewById(R.id.iv_repair),
                toolbar.findViewById(R.id.iv_scan), toolbar.findViewById(R.id.iv_sort),
                toolbar.findViewById(R.id.iv_sync), toolbar.findViewById(R.id.lay_search),
                toolbar.findViewById(R.id.lay_userdetail), (androidx.constraintlayout.widget.ConstraintLayout) toolbar,
                toolbar.findViewById(R.id.tv_useremail), toolbar.findViewById(R.id.tv_username));
        // The menu entries are looked up under this LinearLayout, and the layout itself becomes
        // the first argument of SideMenuBinding.
        LinearLayout menu = root.findViewById(R.id.side_menu);
        SideMenuBinding sideMenuBinding = new SideMenuBinding(menu,
                menu.findViewById(R.id.batch), menu.findViewById(R.id.help), menu.findViewById(R.id.history),
                menu.findViewById(R.id.home), menu.findViewById(R.id.recipe), menu.findViewById(R.id.settings),
                menu.findViewById(R.id.training));
        // The inflated root is cast to ConstraintLayout, so activity_main must have one as its top
        // element.
        return new MainActivityBinding((ConstraintLayout) root, root.findViewById(R.id.frame),
                root.findViewById(R.id.frame_search), toolbarBinding, root.findViewById(R.id.navigation), sideMenuBinding);
    }
}
