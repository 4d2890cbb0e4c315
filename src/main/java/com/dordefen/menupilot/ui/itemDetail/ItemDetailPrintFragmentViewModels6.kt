/*
 * Forwards each call to the wrapped owner producer, so that producer chooses the owner at call
 * time.
 */
package com.dordefen.menupilot.ui.itemDetail

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class ItemDetailPrintFragmentViewModels6(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : Lambda<ViewModelStoreOwner>(0), () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
