/*
 * Builds a settings screen with two tabs that share one pager. onCreateView inflates the view and
 * keeps its binding. onViewCreated then fills a pager adapter with two tab titles and links the
 * tab strip to the pager through TabLayoutMediator. The binding exists only between onCreateView
 * and onDestroyView, and the later steps assume it is set.
 */
package com.dordefen.menupilot.ui.settings.layouts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.dordefen.menupilot.R
import com.dordefen.menupilot.common.SharedDataViewModel
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.TabPagerBinding
import ui.layouts.ConfigurationPagerAdapter
import app.itemdetail.ConfigDialogHandler

@AndroidEntryPoint
class LayoutConfigurationFragment : Hilt_LayoutConfigurationFragment() {
    private var binding: TabPagerBinding? = null
    lateinit var pagerAdapter: ConfigurationPagerAdapter
    private val sharedViewModel : com.dordefen.menupilot.common.SharedDataViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with the fragment's own layout inflater, not the one passed in
        val view = layoutInflater.inflate(R.layout.fragment_layout_config, container, false)
        binding = TabPagerBinding.bind(view)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no attached activity nothing is set up, so the lateinit pagerAdapter stays
        // uninitialised and any read of it throws.
        activity?.let { activity ->
            pagerAdapter = ConfigurationPagerAdapter(activity)

            // Each title is fetched from the shared view model by key, with the matching string
            // resource passed as the second argument.
            val tabTitles = listOf(
                sharedViewModel.getLocalisedString("rotational", getString(R.string.rotational)),
                sharedViewModel.getLocalisedString("nutritional", getString(R.string.nutritional))
            ).also { newList ->
                pagerAdapter.tabTitles.let {
                    // Clearing before adding leaves exactly these two titles, even if the
                    // adapter's list already held entries.
                    it.clear()
                    it.addAll(newList)
                }
                pagerAdapter.notifyDataSetChanged()
            }

            // The adapter must be on the pager before attach(), which throws if the ViewPager2 has
            // no adapter.
            binding!!.viewPager.adapter = pagerAdapter
            TabLayoutMediator(
                binding!!.tabLayout,
                binding!!.viewPager,
                ConfigDialogHandler(this@LayoutConfigurationFragment)
            )
                .attach()

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here means any later binding!! access throws rather than touching a
        // destroyed view.
        binding = null
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
