/*
 * Supplies creation extras from a lazily held owner, resolving the owner before each read of its
 * extras.
 */
package com.dordefen.menupilot.ui.itemDetail

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class ItemDetailPrintFragmentViewModels3(
    private val owner: Lazy<ViewModelStoreOwner>,
) : Lambda<CreationExtras>(0), () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val ownerValue = owner.value
        val ownerExt = ownerValue as? HasDefaultViewModelProviderFactory
        // An owner without default factory support yields CreationExtras.Empty, so the call does
        // not fail.
        return ownerExt?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
