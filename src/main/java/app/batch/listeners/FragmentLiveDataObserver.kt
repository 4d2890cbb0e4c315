/*
 * Dispatches LiveData emissions to different fragments according to kind. Kind 0 builds the batch
 * detail list from an ApiResult carrying a Bundle, 1 and 4 copy a non-null UserConfiguration onto
 * a dialog or settings fragment, 2 wires the category pager and tabs, 3 passes search results on,
 * and any other kind loads a support page into a WebView. Each branch casts the fragment and the
 * value without checks, so kind must match both the observed fragment and the LiveData's type.
 * Branches that use binding with !! must only run while the fragment's view exists.
 */
package app.batch.listeners

import ui2.LabelProvider
import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import api.ApiResult
import com.dordefen.menupilot.api.Status
import com.dordefen.menupilot.batch.BatchDetailFragment
import com.dordefen.menupilot.batch.BatchDetailsAdapter
import com.dordefen.menupilot.batch.FinalBatch
import com.dordefen.menupilot.data.model.entitymodel.PortalSettings
import com.dordefen.menupilot.data.model.entitymodel.UserConfiguration
import com.dordefen.menupilot.ui.dialogfrags.AdminPasswordDialogFragment
import com.dordefen.menupilot.ui.item.ItemHomeFragment
import com.dordefen.menupilot.ui.item.ItemHomeTabConfigurator
import com.dordefen.menupilot.ui.item.ItemSearchFragment
import com.dordefen.menupilot.ui.settings.layouts.NutritionalConfigurationFragment
import com.dordefen.menupilot.ui.support.SupportSolutionFragment
import com.google.android.material.tabs.TabLayoutMediator
import ui2.CategoryTabListener
import ui.pager.CategoryPagerAdapter

class FragmentLiveDataObserver(val fragment: Fragment, val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {

                val batchDetailFragment = fragment as BatchDetailFragment
                val result = value as ApiResult<*>
                when (result.status) {
                    Status.SUCCESS -> {
                        // The loader is dismissed on both SUCCESS and FAILED, so LOADING and any
                        // other status leave it showing.
                        batchDetailFragment.loader.dismiss()
                        val bundle = result.data as Bundle
                        // The Bundle must hold a "finalBatchList" entry, and a missing one throws
                        // here.
                        val finalBatchList = bundle.getParcelableArrayList<FinalBatch>("finalBatchList")!!
                        // getBoolean gives false when the key is absent, so a Bundle without
                        // "isAddItem" leads to connectLastPrinter.
                        val isAddItem = bundle.getBoolean("isAddItem")
                        Log.d("TAG", "fetchAllBatchDetails: isAddItem:$isAddItem")
                        if (!isAddItem) {
                            // Reconnecting runs before the list is checked, so it also happens for
                            // an empty batch.
                            batchDetailFragment.connectLastPrinter()
                        }
                        if (finalBatchList.isNotEmpty()) {
                            batchDetailFragment.showEmptyState(false)
                            val binding = batchDetailFragment.binding!!
                            binding.rvBatchItems.setHasFixedSize(true)
                            val context: Context = batchDetailFragment.requireContext()
                            val locallyAdded = batchDetailFragment.isLocallyAdded
                            // A new adapter is built on each successful emission and kept on the
                            // fragment, replacing any earlier one.
                            batchDetailFragment.batchAdapter = BatchDetailsAdapter(
                                finalBatchList,
                                context,
                                locallyAdded,
                                batchDetailFragment
                            )
                            binding.rvBatchItems.adapter = batchDetailFragment.batchAdapter
                            Log.i(BatchDetailFragment.LOG_TAG, "setBatchDetails: Finish")
                        } else {
                            batchDetailFragment.showEmptyState(true)
                        }
                    }

                    Status.FAILED -> {
                        batchDetailFragment.loader.dismiss()
                        // A failure shows the same empty state as an empty batch.
                        batchDetailFragment.showEmptyState(true)
                        Log.i("itemBatchItem", result.toString())
                    }

                    else -> {}
                }
            }

            1 -> {

                val adminPasswordDialogFragment = fragment as AdminPasswordDialogFragment
                // A null configuration is ignored, and the dialog keeps its previous value.
                val userConfiguration = value as UserConfiguration?
                if (userConfiguration != null) {
                    adminPasswordDialogFragment.userConfiguration = userConfiguration
                }
            }

            2 -> {

                // The emitted value is never read here, so any emission just runs this setup.
                val itemHomeFragment = fragment as ItemHomeFragment
                val activity = itemHomeFragment.activity
                // The pager adapter and TabLayoutMediator are created only while the fragment is
                // attached to an activity, and the adapter uses the activity's lifecycle, not the
                // fragment's.
                if (activity != null) {
                    val fm = itemHomeFragment.childFragmentManager
                    val lifecycle = activity.lifecycle
                    itemHomeFragment.pagerAdapter = CategoryPagerAdapter(fm, lifecycle)
                    val binding1 = itemHomeFragment.binding!!
                    binding1.viewpager.adapter = itemHomeFragment.pagerAdapter
                    val tabLayout = binding1.tabSupport
                    val viewPager = binding1.viewpager
                    val tabConfig = ItemHomeTabConfigurator(itemHomeFragment)
                    TabLayoutMediator(tabLayout, viewPager, tabConfig).attach()
                }
                val binding2 = itemHomeFragment.binding!!
                val tabLayout2 = binding2.tabSupport
                val tabListener = CategoryTabListener(itemHomeFragment)
                // The tab listener is added on every emission, whether or not the pager was set up
                // above.
                tabLayout2.addOnTabSelectedListener(tabListener)
            }

            3 -> {

                val itemSearchFragment = fragment as ItemSearchFragment
                // The cast is unchecked, so the element types are only checked when showResults
                // uses them.
                val items = value as List<LabelProvider>
                itemSearchFragment.showResults(items)
            }

            4 -> {

                val nutritionalConfigurationFragment = fragment as NutritionalConfigurationFragment
                val userConfiguration = value as UserConfiguration?
                if (userConfiguration != null) {
                    nutritionalConfigurationFragment.userConfiguration = userConfiguration
                }
            }

            else -> {

                val supportSolutionFragment = fragment as SupportSolutionFragment
                val settings = value as PortalSettings
                var url = settings.supportDaymarkTicketSolutions
                // A null or empty setting falls back to a fixed default page.
                if (url == null || url.isEmpty()) {
                    url = "https://support.vendor.example/support/solutions"
                }
                val binding = supportSolutionFragment.binding!!
                binding.webView.loadUrl(url)
            }
        }
    }
}
