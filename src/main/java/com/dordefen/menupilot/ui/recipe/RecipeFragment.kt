/*
 * A fragment with two tabs, instructions and videos, in a pager linked to a TabLayout, which
 * routes a search string from its arguments to the right tab. When the view is created, it reads
 * the "bundleSearch" argument once per process, guarded by a companion flag. It then builds the
 * adapter with localised titles and posts delayed runnables that switch pages or apply the search.
 * Selecting a tab records its position, clears or re-applies the search through MainActivity, and
 * restyles the tab labels. binding is valid only between onCreateView and onDestroyView.
 */
package com.dordefen.menupilot.ui.recipe

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.databinding.SupportTabsBinding
import app.nav.TabConfigurator
import app.di.ActionRunnable
import paging.ViewPagerRunnable
import support.ApplySearchRunnable
import app.support.FragmentActionRunnable
import app.support.FragmentTaskRunnable
import com.dordefen.hasInputText
import com.dordefen.menupilot.MainActivity
import com.dordefen.menupilot.R
import com.dordefen.menupilot.common.SharedDataViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import ui.pager.TabFragmentAdapter

@AndroidEntryPoint
class RecipeFragment() : Hilt_RecipeFragment() {
    /**
     * Nullable so that onDestroyView can release the view; each `!!` assumes the view is alive.
     */
    @JvmField var binding: SupportTabsBinding? = null
    private var selectedTab = 0

    /**
     * Both child fragments are created once per RecipeFragment and reused when its view is
     * recreated, while the adapter is built fresh each time.
     */
    @JvmField var instructionsFragment = RecipeInstructionFragment()
    @JvmField var videosFragment = RecipeVideosFragment()
    private var instructionsTitle: String = "Instructions"
    private var videosTitle: String = "Videos"
    /**
     * The empty string means there is no search; every check compares against "".
     */
    @JvmField var searchQuery: String = ""
    private val sharedViewModel: SharedDataViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.layout_tab_layout_common, container, false)
        binding = SupportTabsBinding.bind(view)
        return binding?.rootLayout!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.screenTitleView.visibility = View.GONE
        // The cast assumes the host activity is MainActivity; the name passed is "RecipeFragment".
        activity?.let { (it as MainActivity).updateToolbarIcons(RecipeFragment::class.simpleName ?: "") }
        val tabLayout = binding!!.tabLayout
        val viewPager = binding!!.viewPager

        // The flag lives in the companion, so arguments are read only by the first view creation
        // in the process. Later instances keep searchQuery as "" even when they are given new
        // arguments.
        if (!isSearchConsumed) {
            val key = arguments
            key?.let {
                isSearchConsumed = true
                // A missing key yields "", and the flag is still set.
                val searchText = key.getString("bundleSearch", "")
                searchQuery = searchText
                if (searchQuery != "") {
                    // Only ever set to true in this fragment.
                    hasSearchQuery = true
                }
            }
        }

        val adapter = TabFragmentAdapter(childFragmentManager, lifecycle)
        instructionsTitle = sharedViewModel.getLocalisedString("training_instructions", getString(R.string.training_instructions))
        videosTitle = sharedViewModel.getLocalisedString("training_video", getString(R.string.training_video))
        adapter.addFragment(instructionsFragment, instructionsTitle)
        adapter.addFragment(videosFragment, videosTitle)
        viewPager.adapter = adapter

        TabLayoutMediator(tabLayout, viewPager, TabConfigurator(this, adapter, 0)).attach()

        if (searchQuery != "") {
            // The match is case-insensitive: "Play tutorial" contains "play", so the pager moves
            // to page 1 (videos) after 100 ms. The else branch applies whenever selectedTab is
            // still 0.
            if (searchQuery.lowercase().contains("video") || searchQuery.lowercase().contains("play")) {
                selectedTab = 1
                Handler(Looper.getMainLooper()).postDelayed(ViewPagerRunnable(viewPager, 1), 100)
            } else if (selectedTab == 0) {
                Handler(Looper.getMainLooper()).postDelayed(FragmentActionRunnable(this, 2), 200)
            }
        }


        // Posted on every view creation, whether or not there is a search.
        Handler(Looper.getMainLooper()).postDelayed(ActionRunnable(this, 2), 200)

        binding!!.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    // Positions follow the order the fragments were added: 0 is instructions and 1
                    // is videos.
                    selectedTab = tab.position
                }

                activity?.let { safeActivity ->
                    if (safeActivity.hasInputText()) {
                        (safeActivity as MainActivity).clearSearch()
                    } else {
                        // Only the videos tab with a pending query defers a task; every other case
                        // clears the search and posts an empty query.
                        if (selectedTab == 1 && searchQuery != "") {
                            Handler(Looper.getMainLooper()).postDelayed(
                                FragmentTaskRunnable(this@RecipeFragment, 3),
                                200
                            )
                        } else {
                            (safeActivity as MainActivity).clearSearch()
                            applySearchQuery("")
                        }
                    }
                }
                if (tab != null) {
                    // Assumes the tab has a custom view containing tv_text. Selected and
                    // reselected tabs get 16 sp in app_color, and unselected tabs get 14 sp in
                    // black.
                    tab.customView!!.findViewById<TextView>(R.id.tv_text).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                    context?.let { context ->
                        tab.customView!!.findViewById<TextView>(R.id.tv_text).setTextColor(ContextCompat.getColor(context, R.color.app_color)) // Set custom text color
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                // Revert the custom font size and color for unselected tabs
                tab.customView!!.findViewById<TextView>(R.id.tv_text).setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                context?.let { context ->
                    tab.customView!!.findViewById<TextView>(R.id.tv_text).setTextColor(ContextCompat.getColor(context, R.color.black)) // Set custom text color
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    tab.customView!!.findViewById<TextView>(R.id.tv_text).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                    context?.let { context ->
                        tab.customView!!.findViewById<TextView>(R.id.tv_text).setTextColor(ContextCompat.getColor(context, R.color.app_color)) // Set custom text color
                    }
                }
            }
        })
        // If tab 0 is already selected, TabLayout dispatches onTabReselected, so the selected
        // styling is still applied.
        binding!!.tabLayout.getTabAt(0)?.select()

    }

    /**
     * The parameter shadows the field, which stays unchanged; the query reaches the runnable 200
     * ms later.
     */
    fun applySearchQuery(searchQuery: String) {
        Handler(Looper.getMainLooper()).postDelayed(
            ApplySearchRunnable(
                this@RecipeFragment,
                searchQuery,
                2
            ), 200
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this point any `binding!!` throws until onCreateView runs again.
        binding = null
    }

    companion object {
        /**
         * The companion fields are shared by every instance and last as long as the process.
         */
        var isSearchConsumed = false
        @JvmField var hasSearchQuery = false
    }
}
