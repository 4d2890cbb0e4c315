package app.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.dordefen.menupilot.ui.common.SideMenuItem;

/**
 * Plain holder for the side menu: the root layout plus seven SideMenuItem views in a fixed order.
 * It has no dirty flags or rebinding, and each field is set once in the constructor.
 */
public final class SideMenuBinding {

    @NonNull
    public final LinearLayout root;
    @NonNull
    public final com.dordefen.menupilot.ui.common.SideMenuItem menuItemOne;
    @NonNull
    public final com.dordefen.menupilot.ui.common.SideMenuItem menuItemTwo;
    @NonNull
    public final com.dordefen.menupilot.ui.common.SideMenuItem menuItemThree;
    @NonNull
    public final com.dordefen.menupilot.ui.common.SideMenuItem menuItemFour;
    @NonNull
    public final com.dordefen.menupilot.ui.common.SideMenuItem menuItemFive;
    @NonNull
    public final com.dordefen.menupilot.ui.common.SideMenuItem menuItemSix;
    @NonNull
    public final com.dordefen.menupilot.ui.common.SideMenuItem menuItemSeven;

    public SideMenuBinding(@NonNull LinearLayout root,
            @NonNull com.dordefen.menupilot.ui.common.SideMenuItem menuItemOne,
            @NonNull com.dordefen.menupilot.ui.common.SideMenuItem menuItemTwo,
            @NonNull com.dordefen.menupilot.ui.common.SideMenuItem menuItemThree,
            @NonNull com.dordefen.menupilot.ui.common.SideMenuItem menuItemFour,
            @NonNull com.dordefen.menupilot.ui.common.SideMenuItem menuItemFive,
            @NonNull com.dordefen.menupilot.ui.common.SideMenuItem menuItemSix,
            @NonNull com.dordefen.menupilot.ui.common.SideMenuItem menuItemSeven) {
        this.root = root;
        this.menuItemOne = menuItemOne;
        this.menuItemTwo = menuItemTwo;
        this.menuItemThree = menuItemThree;
        this.menuItemFour = menuItemFour;
        this.menuItemFive = menuItemFive;
        this.menuItemSix = menuItemSix;
        this.menuItemSeven = menuItemSeven;
    }

}
