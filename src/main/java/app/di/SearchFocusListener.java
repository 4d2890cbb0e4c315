/*
 * Responds to focus changes on a search field by refreshing the home screen. When the item search
 * screen is showing, it also returns the navigation stack to the item home destination.
 */
package app.di;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.dordefen.menupilot.MainActivity;
import com.dordefen.menupilot.R;
import com.dordefen.menupilot.ui.item.ItemSearchFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SearchFocusListener implements View.OnFocusChangeListener {
    public final MainActivity activity;
    public final NavHostFragment navHostFragment;

    public SearchFocusListener(NavHostFragment navHostFragment, MainActivity mainActivity) {
        this.navHostFragment = navHostFragment;
        this.activity = mainActivity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        NavHostFragment navHostFragment = this.navHostFragment;
        MainActivity mainActivity = this.activity;
        Fragment fragment = navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment();
        if (fragment != null) {
            if (fragment instanceof ItemSearchFragment) {
                mainActivity.refreshHomeFragment();
                NavController navController = mainActivity.navController;
                if (navController != null) {
                    // Passing false pops everything above itemHomeFragment but keeps that
                    // destination, so home becomes the visible screen.
                    navController.popBackStack(R.id.itemHomeFragment, false);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
            }
            mainActivity.refreshHomeFragment();
        }
    }
}
