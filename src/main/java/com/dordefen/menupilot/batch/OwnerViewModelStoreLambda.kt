/*
 * Resolves the lazy owner on first call and returns that owner's ViewModelStore.
 */
package com.dordefen.menupilot.batch

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelStoreLambda(private val owner: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore>
{
    override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
