/*
 * Shows an item's nutrition facts. The data-binding layout is bound to the activity-wide
 * SharedDataViewModel. The item LiveData comes from an ItemDetailViewModel owned by the parent
 * fragment, so fragments under the same parent share one item. Each change goes to a
 * ScreenUpdateObserver built with this fragment and 1.
 */
package com.dordefen.menupilot.ui.itemDetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ItemDetailNutritionBinding
import app.login.ScreenUpdateObserver
import com.dordefen.menupilot.R
import com.dordefen.menupilot.common.SharedDataViewModel
import com.dordefen.menupilot.data.model.entitymodel.Item

@AndroidEntryPoint
class ItemDetailNutritionFragment : Hilt_ItemDetailNutritionFragment() {

    /**
     * activityViewModels gives every fragment in the host activity the same instance.
     */
    val sharedViewModel: SharedDataViewModel by activityViewModels()
    lateinit var binding: ItemDetailNutritionBinding
    @JvmField var item: Item = Item("")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_recipe_nutrition_facts,
            container,
            false
        )

        binding.setViewModel(sharedViewModel)
        // Without a lifecycle owner, LiveData expressions in the layout would not refresh.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    /**
     * Resolved lazily on first use in onViewCreated; requireParentFragment throws if this fragment
     * has no parent fragment.
     */
    private val itemViewModel: ItemDetailViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observes with this fragment's view lifecycle, so updates stop when this view goes.
        itemViewModel.item.observe(
            viewLifecycleOwner,
            ScreenUpdateObserver(this, 1)
        )

    }


    companion object {
        const val DEFAULT_INDEX = 0
    }
}
