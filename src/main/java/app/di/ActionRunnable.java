/*
 * Runs one of five UI actions, chosen by the kind fixed at construction, against a target object
 * that is cast to the type that kind expects. Kinds 0 and 3 show a localised status toast. Kinds 1
 * and 3 dismiss a fragment's loader. Kind 2 clears tab tooltips, and any other kind marks a
 * training search as pending and pages a ViewPager2. A target whose type does not match its kind
 * fails with ClassCastException when run() executes.
 */
package app.di;

import androidx.appcompat.widget.TooltipCompat;
import androidx.viewpager2.widget.ViewPager2;

import app.databinding.SupportTabsBinding;
import com.dordefen.MPExtentionKt;
import com.dordefen.menupilot.MainActivity;
import com.dordefen.menupilot.R;
import com.dordefen.menupilot.common.SharedDataViewModel;
import com.dordefen.menupilot.ui.common.instructionFileViewer.WebViewFragment;
import com.dordefen.menupilot.ui.recipe.RecipeFragment;
import com.dordefen.menupilot.ui.settings.location.LocationConfigurationFragment;
import com.dordefen.menupilot.ui.training.TrainingFragment;
import com.google.android.material.tabs.TabLayout;

public final class ActionRunnable implements Runnable{
    public final Object target;
    public final int kind;
    @Override
    public final void run(){
        int kind=this.kind;
        switch (kind){
            case 0:
                MainActivity mainActivity=(MainActivity)this.target;
                SharedDataViewModel mainViewModel=mainActivity.getSharedDataViewModel();
                String addedMessage=mainActivity.getString(R.string.category_added_successfully);
                // The localised lookup is given the key and the bundled resource text; this toast
                // passes true as its last flag, while the error toast in case 3 passes false.
                MPExtentionKt.makeStatusToast(mainViewModel.getLocalisedString("category_added_successfully",addedMessage),mainActivity,true);
            break;
            case 1:
                WebViewFragment webViewFragment=(WebViewFragment)this.target;webViewFragment.getLoader().dismiss();
            break;
            case 2:
                RecipeFragment recipeFragment=(RecipeFragment)this.target;
                SupportTabsBinding binding=recipeFragment.binding;
                int tabCount=binding.tabLayout.getTabCount();
                // clear the long-press tooltip of every tab
                for (int i=0;i<tabCount;i++){
                    TabLayout.Tab tab=recipeFragment.binding.tabLayout.getTabAt(i);
                    // getTabAt can return null, and a tab's view can also be null, so both are
                    // checked before touching the tooltip.
                    if (tab!=null){
                        TabLayout.TabView tabView=tab.view;
                        if (tabView!=null){
                            TooltipCompat.setTooltipText(tabView,null);
                        }
                    }
                }
            break;
            case 3:
                LocationConfigurationFragment locationConfigurationFragment=(LocationConfigurationFragment)this.target;
                SharedDataViewModel locationViewModel=locationConfigurationFragment.getSharedViewModel();
                String errorMessage=locationConfigurationFragment.getString(R.string.error_downloading);
                // requireActivity() throws IllegalStateException if the fragment is not attached,
                // so this kind must run while the fragment is still attached.
                MPExtentionKt.makeStatusToast(locationViewModel.getLocalisedString("error_downloading",errorMessage),locationConfigurationFragment.requireActivity(),false);
                locationConfigurationFragment.getLoader().dismiss();
            break;
            default:
                // Every kind other than 0 to 3 lands here, for example 4. The pending flag is set
                // before page index 1 is selected with smooth scrolling.
                ViewPager2 viewPager2=(ViewPager2)this.target;TrainingFragment.Companion.setSearchPending(true);viewPager2.setCurrentItem(1,true);
            break;
        }
    }
    public ActionRunnable(Object target,int kind){
        this.kind=kind;
        this.target=target;
    }
}
