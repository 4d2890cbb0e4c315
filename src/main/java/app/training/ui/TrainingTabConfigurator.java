/*
 * Tab configuration strategy for the training pager. For each tab the mediator configures, it
 * inflates a custom tab layout and labels it with the adapter's page title at that position. It
 * then hides the divider and icon and installs the layout as the tab's custom view.
 */
package app.training.ui;

import android.view.LayoutInflater;
import android.view.View;

import com.dordefen.menupilot.ui.training.TrainingFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.databinding.CustomTabBinding;
import app.databinding.SupportTabsBinding;
import ui.pager.TabFragmentAdapter;

public final class TrainingTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final TrainingFragment fragment;
    public final TabFragmentAdapter tabAdapter;

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        TrainingFragment fragment = this.fragment;
        TabFragmentAdapter tabAdapter = this.tabAdapter;
        LayoutInflater inflater = fragment.getLayoutInflater();
        SupportTabsBinding binding = fragment.binding;
        // The tab view is inflated against the fragment's TabLayout as parent. Reading
        // fragment.binding requires the fragment's view binding to be set before the mediator
        // configures tabs.
        CustomTabBinding tabBinding = CustomTabBinding.inflate(inflater, binding.tabLayout);
        tabBinding.labelText.setText(tabAdapter.getPageTitle(position));
        // training tabs show only their title
        tabBinding.divider.setVisibility(View.GONE);
        tabBinding.icon.setVisibility(View.GONE);
        // The tab receives the binding's root layout, which holds the label, divider and icon
        // views set above.
        tab.setCustomView(tabBinding.rootLayout);
    }

    public TrainingTabConfigurator(TrainingFragment fragment, TabFragmentAdapter tabAdapter) {
        this.fragment = fragment;
        this.tabAdapter = tabAdapter;
    }
}
