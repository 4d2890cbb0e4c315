/*
 * Lists the rotational layouts in a four-column grid with the user's default layout marked, and
 * sends taps to the layouts view model. When the view is created, the fragment observes the shared
 * user configuration and the rotational layout list. Every list goes to setupLayouts, which swaps
 * in a fresh adapter built from the list, the configured layout type and the listener. binding is
 * only valid between onCreateView and onDestroyView.
 */
package com.dordefen.menupilot.ui.settings.layouts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.RecyclerListBinding
import com.dordefen.menupilot.data.model.entitymodel.Layout
import com.dordefen.menupilot.common.SharedDataViewModel
import com.dordefen.menupilot.data.model.entitymodel.UserConfiguration
import ui.layouts.LayoutSelectionListener
import ui.layouts.LayoutsAdapter

class RotationalConfigurationFragment : Hilt_RotationalConfigurationFragment() {

    /**
     * The listener and setupLayouts read this, so reading it before it is assigned throws.
     */
    lateinit var userConfiguration: UserConfiguration

    val layoutsViewModel: LayoutsViewModel by viewModels()

    private val sharedViewModel: SharedDataViewModel by activityViewModels()

    lateinit var adapter: LayoutsAdapter

    private var binding: RecyclerListBinding? = null

    private val defaultLayoutListener = object : LayoutSelectionListener {
        override fun onLayoutSelected(position: Int) {
            // The tapped position is passed on unchanged, with the configuration's id.
            layoutsViewModel.updateDefaultLayoutId(userConfiguration.id, position)
        }
    }

    companion object {
        @JvmField val defaultPosition = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RecyclerListBinding.inflate(layoutInflater, container, false)
        // This cannot be null, because binding was assigned on the line above.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every new layout list replaces the adapter, so the selection is recomputed against the
        // current defaultLayoutId. The observers stop with the view's lifecycle.
        // The user configuration, whose default layout the list marks, comes first.
        sharedViewModel.userConfigurationLiveData.observe(viewLifecycleOwner, app.di.UiDataObserver(this, 5))
        layoutsViewModel.rotationalLayouts.observe(viewLifecycleOwner, Observer { layouts ->
            setupLayouts(layouts)
        })
    }

    fun setupLayouts(layouts: List<Layout>) {
        binding?.apply {
            recyclerView.apply {
                // Here adapter means the RecyclerView's property, because that receiver is the
                // innermost one.
                adapter = LayoutsAdapter(
                    layouts,
                    userConfiguration.layoutTypeId ?: defaultPosition,
                    defaultLayoutListener
                )
                // Points the field at the adapter the RecyclerView uses, so configuration
                // mapping updates reach the shown items.
                this@RotationalConfigurationFragment.adapter = adapter as LayoutsAdapter
                // The grid has four columns, so ten layouts take three rows, with two items in the
                // last row.
                layoutManager = GridLayoutManager(context, 4)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, setupLayouts sees null and skips the update.
        binding = null
    }
}
