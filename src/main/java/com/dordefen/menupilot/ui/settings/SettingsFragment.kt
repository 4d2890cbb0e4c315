/*
 * Shows the settings screen as a tabbed pager of four localised page titles, each looked up by key
 * with the bundled resource string as fallback. onCreateView stores the binding, onViewCreated
 * builds the adapter and joins it to the tab strip, and onDestroyView clears pending handler work
 * and then the binding. The binding!! calls rely on this order. Once the tabs are set up, the
 * fragment posts a delayed task, adds a tab listener, selects the default tab and updates the
 * activity toolbar.
 */
package com.dordefen.menupilot.ui.settings

import app.ui.viewer.ActionRunnable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.di.ScreenCallbacks
import com.dordefen.MPUtils
import com.dordefen.menupilot.MainActivity
import com.dordefen.menupilot.R
import com.dordefen.menupilot.common.SharedDataViewModel
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.TabPagerBinding
import javax.inject.Inject
import app.core.PrefsStore
import app.settings.SettingsPagerAdapter
import app.settings.SettingsTabListener

@AndroidEntryPoint(Fragment::class)
class SettingsFragment : Hilt_SettingsFragment() {
    private val sharedDataViewModel: SharedDataViewModel by activityViewModels()
    @JvmField var binding: TabPagerBinding? = null
    lateinit var pagerAdapter: SettingsPagerAdapter
    /**
     * Bound to the main looper, so posted tasks run on the UI thread; the handler belongs only to
     * this fragment, so clearing it by null token removes only this fragment's posts.
     */
    private val handler = Handler(Looper.getMainLooper())
    @Inject
    lateinit var sharedPreferences: PrefsStore

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding_ = TabPagerBinding.inflate(inflater, container, false)
        binding = binding_
        return binding_.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The deferred tab task reads the binding, so it goes with the view.
        handler.removeCallbacksAndMessages(null)
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        activity?.let {
            pagerAdapter = SettingsPagerAdapter(it)
            val fragments = listOf(
                sharedDataViewModel.getLocalisedString("settings_user_config",getString(R.string.settings_user_config) ),
                sharedDataViewModel.getLocalisedString("settings_print_system_config",getString(R.string.settings_print_system_config)),
                sharedDataViewModel.getLocalisedString("settings_layout_setting",getString(R.string.settings_layout_setting)),
                sharedDataViewModel.getLocalisedString("settings_user_admin_password",getString(R.string.settings_user_admin_password))
               )

            // The list order fixes page order; index 0 is the user configuration title.
            pagerAdapter.pageKeys.clear()
            pagerAdapter.pageKeys.addAll(fragments)
            pagerAdapter.notifyDataSetChanged()
            val viewPager = binding!!.viewPager
            // The adapter must be set first, because TabLayoutMediator.attach throws if the
            // ViewPager2 has no adapter.
            viewPager.adapter = pagerAdapter
            val tabLayout = binding!!.tabLayout
            // The third argument is the tab configuration strategy that the mediator calls for
            // each position while it creates the tabs.
            TabLayoutMediator(tabLayout, binding!!.viewPager, ScreenCallbacks(this)).attach()
        }
        // Deferred action, posted to the main thread after 200 ms
        val takeScreenshot = ActionRunnable(this, 2)
        handler.postDelayed(takeScreenshot, 200)
        binding!!.tabLayout.addOnTabSelectedListener(SettingsTabListener(this))
        // The mediator has already selected tab 0, so with DEFAULT_POSITION 0 TabLayout reports a
        // reselection to the listener, not a new selection; getTabAt returns null for an index out
        // of range, which skips the call.
        binding!!.tabLayout.getTabAt(DEFAULT_POSITION)?.select()
        (requireActivity() as MainActivity).updateToolbarIcons(SettingsFragment::class.simpleName.orEmpty())
        activity?.let { MPUtils.getLastLocation(it,sharedPreferences) }
    }

    companion object {
        const val DEFAULT_POSITION = 0 // Change this to the position you want to display initially
    }
}
