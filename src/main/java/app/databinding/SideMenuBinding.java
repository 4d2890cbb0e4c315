/*
 * Holds the side menu's root LinearLayout and seven SideMenuItem views as public final fields, so
 * a caller can reach each one without a lookup. Unlike the data binding classes in this package,
 * it extends nothing and offers only a constructor. Whoever builds it must locate all eight views
 * and pass them in.
 */
package app.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.dordefen.menupilot.ui.common.SideMenuItem;

public final class SideMenuBinding {

    @NonNull
    public final LinearLayout root;
    @NonNull
    public final com.dordefen.menupilot.ui.common.SideMenuItem batch;
    @NonNull
    public final com.dordefen.menupilot.ui.common.SideMenuItem help;
    @NonNull
    public final com.dordefen.menupilot.ui.common.SideMenuItem history;
    @NonNull
    public final com.dordefen.menupilot.ui.common.SideMenuItem home;
    @NonNull
    public final com.dordefen.menupilot.ui.common.SideMenuItem recipe;
    @NonNull
    public final com.dordefen.menupilot.ui.common.SideMenuItem settings;
    @NonNull
    public final com.dordefen.menupilot.ui.common.SideMenuItem training;

    /**
     * Each argument is stored as given; the NonNull marks are not enforced here at run time.
     */
    public SideMenuBinding(@NonNull LinearLayout root,
            @NonNull com.dordefen.menupilot.ui.common.SideMenuItem batch,
            @NonNull com.dordefen.menupilot.ui.common.SideMenuItem help,
            @NonNull com.dordefen.menupilot.ui.common.SideMenuItem history,
            @NonNull com.dordefen.menupilot.ui.common.SideMenuItem home,
            @NonNull com.dordefen.menupilot.ui.common.SideMenuItem recipe,
            @NonNull com.dordefen.menupilot.ui.common.SideMenuItem settings,
            @NonNull com.dordefen.menupilot.ui.common.SideMenuItem training) {
        this.root = root;
        this.batch = batch;
        this.help = help;
        this.history = history;
        this.home = home;
        this.recipe = recipe;
        this.settings = settings;
        this.training = training;
    }

}
