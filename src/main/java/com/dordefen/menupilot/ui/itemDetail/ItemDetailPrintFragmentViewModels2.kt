/*
 * Returns the view-model store of a lazily held owner; reading it forces the owner to be resolved
 * first.
 */
package com.dordefen.menupilot.ui.itemDetail

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class ItemDetailPrintFragmentViewModels2(
    private val owner: Lazy<ViewModelStoreOwner>,
) : Lambda<ViewModelStore>(0), () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return owner.value.viewModelStore
    }
}
