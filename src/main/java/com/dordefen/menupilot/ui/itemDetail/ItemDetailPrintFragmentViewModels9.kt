/*
 * Picks the view-model factory for a lazily held owner and falls back to the fragment's own
 * default factory.
 */
package com.dordefen.menupilot.ui.itemDetail

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class ItemDetailPrintFragmentViewModels9(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>,
) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val ownerValue = owner.value
        val ownerExt = ownerValue as? HasDefaultViewModelProviderFactory
        // An owner implementing HasDefaultViewModelProviderFactory supplies the factory; a plain
        // ViewModelStoreOwner lets the fragment's factory be used.
        return ownerExt?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}
