/*
 * Supplies the host activity's default view-model factory for the given fragment, looked up again
 * on each call.
 */
package com.dordefen.menupilot.ui.itemDetail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class ItemDetailPrintFragmentActivityViewModels3(
    private val fragment: Fragment,
) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // requireActivity throws IllegalStateException when no activity is attached.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
