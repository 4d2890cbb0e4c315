/*
 * Shows a two-tab support dialog, with a solution tab and a new-ticket tab, inside a pager whose
 * tab titles come from the shared view model's localised strings. onCreateDialog removes the title
 * bar before any content is attached, and onCreateView inflates the binding that onViewCreated
 * then uses to build the adapter, mediator and tab styling. onStart sizes and centers the window
 * each time the dialog starts. The new-ticket fragment is kept in a field so activity results can
 * be passed on to it.
 */
package com.dordefen.menupilot.ui.support

import android.app.Dialog
import android.content.Intent
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsets
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.dordefen.menupilot.R
import com.dordefen.menupilot.common.SharedDataViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.SupportTabBindingBase
import app.fragment.observers.DialogClickListener
import ui.pager.TabFragmentAdapter
import app.nav.TabConfigurator

@AndroidEntryPoint
class SupportFragment : Hilt_SupportFragment() {

    private val sharedViewModel: SharedDataViewModel by activityViewModels()

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: SupportTabBindingBase

    private val supportViewModel: SupportViewModel by viewModels()

    /**
     * Null until onViewCreated runs, so any result that arrives earlier is not forwarded.
     */
    private var newTicketFragment: SupportNewTicketFragment? = null


    companion object{
        const val DEFAULT_TAB_INDEX = 0
    }

    /**
     * These defaults are overwritten in onViewCreated by the localised titles.
     */
    private var solutionTabTitle = "Solution"
    private var newTicketTabTitle = "New Ticket"


    // Sizes the dialog to 95% of the available screen area and centers it
    override fun onStart() {
        // API 30 and above read window metrics minus system-bar insets; older versions fall back
        // to the deprecated display size.
        if (Build.VERSION.SDK_INT >= 30) {
            val windowMetrics = requireActivity().windowManager.currentWindowMetrics
            val insets = windowMetrics.windowInsets
                .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())

            // For example, bounds 1080x2400 with insets 0 left, 0 right, 100 top and 50 bottom
            // give 1080x2250, which scales to 1026x2137 after toInt truncation.
            val width = windowMetrics.bounds.width() - insets.left - insets.right
            val height = windowMetrics.bounds.height() - insets.top - insets.bottom

            dialog!!.window?.apply {
                setLayout((width * 0.95).toInt(), (height * 0.95).toInt())
                setGravity(Gravity.CENTER)
            }
            super.onStart()
        } else {
            val window: Window = dialog!!.window!!
            val size = Point()
            val display = window.windowManager.defaultDisplay
            display.getSize(size)
            window.setLayout(
                (size.x * 0.95).toInt(),
                (size.y * 0.95).toInt()
            )
            window.setGravity(Gravity.CENTER)
            super.onStart()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A fresh instance is made on each view creation, and the field then points at the one
        // added to the adapter.
        newTicketFragment = SupportNewTicketFragment()
        binding.let { tabLayoutBinding ->
            val viewPager = tabLayoutBinding.commonTabIncluded.viewPager
            val adapter = TabFragmentAdapter(childFragmentManager, lifecycle)

            // Each lookup passes a key together with the bundled resource string.
            solutionTabTitle = sharedViewModel.getLocalisedString("support_solution", getString(R.string.support_solution))
            newTicketTabTitle = sharedViewModel.getLocalisedString("support_new_ticket", getString(R.string.support_new_ticket))

            // The order of adding sets the tab positions, with solution at index 0 and new ticket
            // at index 1.
            adapter.addFragment(SupportSolutionFragment(), solutionTabTitle)
            newTicketFragment?.let { it ->
                adapter.addFragment(it, newTicketTabTitle)
            }
            viewPager.adapter = adapter
            val tabLayout = tabLayoutBinding.commonTabIncluded.tabLayout
            val tabConfigurator = TabConfigurator(this, adapter, 1)

            val tabLayoutMediator = TabLayoutMediator(tabLayout, viewPager, tabConfigurator)
            tabLayoutMediator.attach()

            tabLayoutBinding.closeButton.setOnClickListener(DialogClickListener(this, 9))

            // Selected and reselected tabs get a 16sp app_color label, and unselected tabs get
            // 14sp black. Each tab view must contain tv_text. The colour is skipped when the
            // fragment has no context.
            tabLayoutBinding.commonTabIncluded.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.let {
                        tab.view.findViewById<TextView>(R.id.tv_text).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                        context?.let {
                            tab.view.findViewById<TextView>(R.id.tv_text)
                                .setTextColor(ContextCompat.getColor(it, R.color.app_color))
                        }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    tab.view.findViewById<TextView>(R.id.tv_text).setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    context?.let {
                        tab.view.findViewById<TextView>(R.id.tv_text)
                            .setTextColor(ContextCompat.getColor(it, R.color.black))
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                    tab?.let {
                        tab.view.findViewById<TextView>(R.id.tv_text).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                        context?.let {
                            tab.view.findViewById<TextView>(R.id.tv_text)
                                .setTextColor(ContextCompat.getColor(it, R.color.app_color))
                        }
                    }
                }
            })
            // The listener is added after attach, so the mediator's first selection was never
            // styled. If tab 0 is already current, select() fires onTabReselected, which applies
            // the same selected styling.
            tabLayoutBinding.commonTabIncluded.tabLayout.getTabAt(DEFAULT_TAB_INDEX)?.select()
        }


    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val window: Window = dialog.window!!
        // requestFeature must come before the window gets its content, which is why it runs here
        // and not in onCreateView.
        window.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Runs after the base handling; it does nothing while the field is still null.
        newTicketFragment?.onActivityResult(requestCode, resultCode, data)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The safe call covers the case where the fragment has no dialog.
        dialog?.window?.setBackgroundDrawableResource(R.drawable.dialog_frag_background)
        binding = SupportTabBindingBase.inflate(inflater, container, false)
        binding.viewModel = sharedViewModel
        // Ties the binding's lifecycle to the view's lifecycle rather than the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

}
