package app.nav;

import android.view.LayoutInflater;
import android.view.View;

import com.dordefen.menupilot.ui.recipe.RecipeFragment;
import com.dordefen.menupilot.ui.support.SupportFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.databinding.CustomTabBinding;
import app.databinding.SupportTabsBinding;
import ui.pager.TabFragmentAdapter;


/** Sets up the custom tab views of the recipe ({@code kind} 0) or support screen, or runs a worker's request as a task. */
public final class TabConfigurator implements TabLayoutMediator.TabConfigurationStrategy{
	public final int kind;
	
	
	/**
	 * obj_1 and obj_2 are cast on use. Tab setup needs a RecipeFragment or SupportFragment plus a
	 * TabFragmentAdapter. A mismatch throws ClassCastException only when the method runs. The
	 * backend worker task that R8 merged into this class stands in app/trace/TabConfiguratorInternals.
	 */
	public TabConfigurator(Object obj_1, Object obj_2, int kind_p){
		this.kind = kind_p;
		this.host = obj_1;
		this.adapter = obj_2;
	}
	public final Object host;
	public final Object adapter;
	@Override public final void onConfigureTab(TabLayout.Tab tab, int position){
	
		
		// Every kind other than 0 takes the support-screen path.
		switch (this.kind){	
			
			case 0:
				RecipeFragment recipeFragment = (RecipeFragment)this.host;
				TabFragmentAdapter tabviewPageAdapter = (TabFragmentAdapter)this.adapter;
				LayoutInflater inflater = recipeFragment.getLayoutInflater();
				SupportTabsBinding binding = recipeFragment.binding;
				CustomTabBinding binding2 = CustomTabBinding.inflate(inflater, binding.tabLayout);
				// The label is read from the adapter at the same position, so each tab matches its
				// page.
				binding2.labelText.setText(tabviewPageAdapter.getPageTitle(position));
				// The icon and divider take no space, so only the label shows.
				binding2.icon.setVisibility(View.GONE);
				binding2.divider.setVisibility(View.GONE);
				tab.setCustomView(binding2.rootLayout);
			break;
			
			default:
			
			
				int defaultTabIndex = SupportFragment.DEFAULT_TAB_INDEX;
				SupportFragment supportFragment = (SupportFragment)this.host;
				
				TabFragmentAdapter tabViewPageAdapter = (TabFragmentAdapter)this.adapter;
				
				LayoutInflater layoutInflater = supportFragment.getLayoutInflater();
				
				CustomTabBinding tabBinding = CustomTabBinding.inflate(layoutInflater, supportFragment.getBinding().commonTabIncluded.tabLayout);
				tabBinding.labelText.setText(tabViewPageAdapter.getPageTitle(position));
				tabBinding.icon.setVisibility(View.GONE);
				tabBinding.divider.setVisibility(View.GONE);
				tab.setCustomView(tabBinding.rootLayout);
			break;
		}
	}
		
	
	
	
	
}
