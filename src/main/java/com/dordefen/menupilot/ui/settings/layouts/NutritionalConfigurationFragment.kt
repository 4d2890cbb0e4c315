/*
 * Shows the nutritional layouts in a two-column grid, marks the user's default layout and passes
 * taps back. Once the view exists, onViewCreated observes the shared user configuration and the
 * nutritional layout list. Each list goes to setupLayouts, which builds a new adapter from the
 * list, the configured layout type and the listener. A tap sends the configuration id and the
 * tapped position to the layouts view model.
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

class NutritionalConfigurationFragment : Hilt_NutritionalConfigurationFragment() {

    /**
     * setupLayouts and the listener both read this, so it must be assigned before the first list
     * arrives, or the lateinit read throws.
     */
    lateinit var userConfiguration: UserConfiguration

    /**
     * This view model belongs to this fragment only, while sharedViewModel is shared with the host
     * activity.
     */
    val layoutsViewModel: LayoutsViewModel by viewModels()

    private val sharedViewModel: SharedDataViewModel by activityViewModels()

    lateinit var adapter: LayoutsAdapter

    private var binding: RecyclerListBinding? = null

    private val nutritionalLayoutListener = object : LayoutSelectionListener {
        override fun onLayoutSelected(position: Int) {
            // The adapter position goes straight to updateDefaultLayoutId, with no lookup into the
            // layout list.
            layoutsViewModel.updateDefaultLayoutId(userConfiguration.id, position)
        }
    }

    companion object {
        /**
         * The adapter falls back to this when layoutTypeId is null, so item 0 is marked.
         */
        val defaultPosition = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RecyclerListBinding.inflate(layoutInflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each emission builds a fresh adapter, so the highlighted layout follows the latest list.
        // Tying the observer to viewLifecycleOwner stops updates once the view is destroyed.
        // The user configuration, whose default layout the list marks, comes first.
        sharedViewModel.userConfigurationLiveData.observe(viewLifecycleOwner, app.batch.listeners.FragmentLiveDataObserver(this, 4))
        layoutsViewModel.nutritionalLayouts.observe(viewLifecycleOwner, Observer { layouts ->
            setupLayouts(layouts)
        })
    }

    fun setupLayouts(layouts: List<Layout>) {
        // binding is null once the view is destroyed, so a late emission does nothing here.
        binding?.apply {
            recyclerView.apply {
                // Inside recyclerView.apply the bare name adapter means the RecyclerView's
                // property, so the fragment field needs the qualified name.
                adapter = LayoutsAdapter(
                    layouts,
                    userConfiguration.layoutTypeId ?: defaultPosition,
                    nutritionalLayoutListener
                )
                // Keeps this field on the adapter the RecyclerView uses, so configuration
                // updates reach the visible list.
                this@NutritionalConfigurationFragment.adapter = adapter as LayoutsAdapter
                // The grid has two columns, so five layouts fill three rows.
                layoutManager = GridLayoutManager(context, 2)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
