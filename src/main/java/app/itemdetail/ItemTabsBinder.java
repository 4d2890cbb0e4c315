/*
 * A single two-field object that plays one of three roles, chosen by what the constructor got. As
 * a worker task it fetches a query through a loader's repository. As a provider listener it
 * forwards one result to two listeners. As a tab strategy it builds custom tabs for the item
 * detail pager. Each callback casts first and second to its own types, so an instance works only
 * in the role its arguments fit.
 */
package app.itemdetail;

import android.view.View;

import app.data.DataLoader;
import app.data.Query;
import app.deferred.DeferredProvider;
import app.provider.Provider;
import app.provider.ProviderResult;
import app.threading.WorkerRunner;

import com.dordefen.menupilot.ui.itemDetail.ItemDetailFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.databinding.CustomTabBinding;
import ui.pager.TabFragmentAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class ItemTabsBinder implements TabLayoutMediator.TabConfigurationStrategy, WorkerRunner.Task, Provider.Listener {
    public final Object first;
    public final Object second;

    public ItemTabsBinder(Object one, Object twi) {
        first = one;
        second = twi;
    }

    @Override
    public final Object execute() {
        // For this role, first must be the loader and second the query; the repository's fetch
        // result is returned unchanged as the task result.
        DataLoader loader = (DataLoader) first;
        Query query = (Query) second;
        return loader.repository.fetch(query);
    }

    @Override
    public final void onReady(ProviderResult result) {
        Provider.Listener listener = (Provider.Listener) first;
        Provider.Listener receiver = (Provider.Listener) second;
        int count = DeferredProvider.COUNT;

        // The first listener is told before the second; if the first throws, the second is never
        // notified.
        listener.onReady(result);
        receiver.onReady(result);
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        ItemDetailFragment fragment = (ItemDetailFragment) first;
        TabFragmentAdapter adapter = (TabFragmentAdapter) second;

        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(adapter, "$tabViewPageAdapter");

        // Each tab gets its own inflated custom view, and only its label is used: the icon and
        // divider are hidden, so a tab shows just the adapter's page title for that position.
        CustomTabBinding customTabBinding = CustomTabBinding.inflate(fragment.getLayoutInflater(), fragment.getBinding().tabSupport);
        customTabBinding.labelText.setText(adapter.getPageTitle(position));
        customTabBinding.icon.setVisibility(View.GONE);
        customTabBinding.divider.setVisibility(View.GONE);
        tab.setCustomView(customTabBinding.rootLayout);
    }
}
