/*
 * Supplies view-model creation extras from the fragment's host activity, read afresh on each call.
 */
package com.dordefen.menupilot.ui.itemDetail

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class ItemDetailPrintFragmentActivityViewModels2(
    private val fragment: Fragment,
) : Lambda<CreationExtras>(0), () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // requireActivity throws IllegalStateException when the fragment has no attached activity.
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
