/*
 * Hosts a two-tab pager of training instructions and videos and routes a search query, either
 * passed in the arguments or re-run when a tab is reselected, to the instructions tab.
 * onViewCreated reads the query at most once per process through the companion flags, builds the
 * adapter with localized titles and attaches the tabs. It then schedules delayed work on the main
 * looper: a switch to the videos tab for video-like queries, and calls to applySearch. applySearch
 * waits another 200 ms and filters only when the visible child is the instructions fragment, so a
 * query reaches filterInstructions about 400 ms after it is scheduled. The searchPending flag is
 * shared with TrainingInstructionFragment, which uses it to decide whether to load the full list
 * when it is created.
 */
package com.dordefen.menupilot.ui.training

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
import com.dordefen.hasInputText
import com.dordefen.menupilot.MainActivity
import com.dordefen.menupilot.R
import com.dordefen.menupilot.common.SharedDataViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.SupportTabsBinding
import java.util.Locale
import ui.pager.TabFragmentAdapter
import app.training.ui.TrainingTabConfigurator

@AndroidEntryPoint
class TrainingFragment : Hilt_TrainingFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the non-null assertions below hold only
     * while the view exists.
     */
    @JvmField var binding: SupportTabsBinding? = null

    /**
     * Becomes 1 for video-like queries and follows the reselected tab; while it is 1, a non-video
     * query is not applied when the view is created.
     */
    internal var selectedTabPosition = 0
    private var instructionsTitle = "Instructions"
    private var videosTitle = "Videos"
    @JvmField var searchQuery: String = ""

    companion object {
        // Read and reset by TrainingInstructionFragment when it creates its view
        var searchPending = false
        // The search passed in the arguments is taken only once
        var searchHandled = false
    }

    private val sharedViewModel: SharedDataViewModel by activityViewModels()

    /**
     * Both child fragments are created with this fragment and are added again to a new adapter
     * each time its view is recreated.
     */
    var instructionFragment = TrainingInstructionFragment()
    @JvmField var videosFragment =TrainingVideosFragment()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = SupportTabsBinding.bind(
            inflater.inflate(
                R.layout.layout_tab_layout_common, container, false
            )
        )
        return binding?.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.screenTitleView.visibility = View.GONE
        // The host activity must be a MainActivity, or the cast throws.
        activity?.run {
            (this as MainActivity).updateToolbarIcons(
                TrainingFragment::class.simpleName.orEmpty(),
            )
        }

        val viewPager = binding?.viewPager!!

        // searchHandled lives in the companion and neither class here resets it, so only the first
        // non-empty bundleSearch is read; an empty one leaves both flags unchanged.
        if (!searchHandled) {
            arguments?.let { bundle ->
                searchQuery = bundle.getString("bundleSearch", "")
                if (searchQuery != "") {
                    searchHandled = true
                    searchPending = true
                }
            }
        }

        val adapter = TabFragmentAdapter(childFragmentManager, lifecycle)
        // The view model's localized text is used, with the resource string as the fallback.
        instructionsTitle = sharedViewModel.getLocalisedString(
            "training_instructions",
            getString(R.string.training_instructions)
        )

        videosTitle = sharedViewModel.getLocalisedString(
            "training_video",
            getString(R.string.training_video)
        )

        adapter.addFragment(instructionFragment, instructionsTitle)
        adapter.addFragment(videosFragment, videosTitle)
        viewPager.adapter = adapter

        // attach tabs to viewpager
        val tabLayoutMediator = TabLayoutMediator(
            binding!!.tabLayout,
            binding!!.viewPager,
            TrainingTabConfigurator(this, adapter)
        )
        tabLayoutMediator.attach()

        // if query contains "video" or "play", switch to the second tab
        if (searchQuery != "") {
            val lowerQuery = searchQuery.lowercase(Locale.ROOT)
            // Matching is by substring, so "replay" or "videos" also selects the videos tab, while
            // "grill" goes to the else branch.
            if (lowerQuery.contains("video") || searchQuery.lowercase(Locale.ROOT).contains("play")) {
                selectedTabPosition = 1
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({
                    viewPager.setCurrentItem(1, false)
                }, 100)
            }else if (selectedTabPosition == 0) {
                // Runs only while the instructions tab is the tracked position.
                Handler(Looper.getMainLooper()).postDelayed({
                    applySearch(searchQuery)
                }, 200)
            }
        }

        binding!!.tabLayout.addOnTabSelectedListener(object : TabLayout.BaseOnTabSelectedListener<TabLayout.Tab> {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    val textViw = it.view.findViewById<TextView>(R.id.tv_text)
                    // A selected tab gets 16 sp app-colored text and an unselected one 14 sp
                    // black; each tab view must contain tv_text.
                    textViw.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                    context?.let { textViw.setTextColor(ContextCompat.getColor(it, R.color.app_color)) }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val textView = tab.view.findViewById<TextView>(R.id.tv_text)
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                context?.let { textView.setTextColor(ContextCompat.getColor(it, R.color.black)) }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                tab?.let { selectedTabPosition = it.position }
                // On reselection the search is cleared when hasInputText reports true for the
                // activity, the stored query is re-applied if there is one, and otherwise the
                // search is cleared and the full list is shown.
                activity?.let {
                    if(hasInputText(it)){
                        (it as MainActivity).clearSearch()
                    }else if(searchQuery != ""){
                        Handler(Looper.getMainLooper()).postDelayed({
                            applySearch(searchQuery)
                        }, 200)
                    }else{
                        (it as MainActivity).clearSearch()
                        applySearch("")
                    }
                }

                tab?.view?.let { cv ->
                    cv.findViewById<TextView>(R.id.tv_text).apply {
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                        this@TrainingFragment.context?.let { setTextColor(ContextCompat.getColor(it, R.color.app_color)) }
                    }
                }
            }
        })

        // Applies the query only while searchPending is still set, clearing the flag; otherwise it
        // filters with an empty query, which reloads the full list and clears the activity's
        // search.
        Handler(Looper.getMainLooper()).postDelayed({
            if (searchPending && searchQuery != "") {
                applySearch(searchQuery)
                searchPending = false
            } else {
                applySearch("")
            }
        }, 200)

        // If tab 0 is already selected, TabLayout reports this as a reselection, so
        // onTabReselected runs here as well.
        binding!!.tabLayout.getTabAt(0)?.select()
    }


    fun applySearch(query: String?) {
        Handler(Looper.getMainLooper()).postDelayed({
            // Skips the work if the fragment was detached during the delay.
            if (!isAdded) return@postDelayed
            // Only the first visible child is checked; when that is the videos fragment, nothing
            // is filtered.
            when (val currentFragment = childFragmentManager.fragments.find { it.isVisible }) {
                is TrainingInstructionFragment -> {
                    currentFragment.filterInstructions(query ?: "", true)
                }
            }
        }, 200)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not kept.
        binding = null
    }
}
