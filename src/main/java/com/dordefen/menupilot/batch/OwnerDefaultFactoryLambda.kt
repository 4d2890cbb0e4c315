/*
 * Resolves the lazy owner and returns its default ViewModel factory when it provides one.
 * Otherwise it falls back to the fragment's own default factory, so some factory is always
 * returned.
 */
package com.dordefen.menupilot.batch

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class OwnerDefaultFactoryLambda(private val fragment: Fragment, private val owner: Lazy<ViewModelStoreOwner>) : Function0<ViewModelProvider.Factory>
{
    override fun invoke(): ViewModelProvider.Factory { val o = owner.value; return (o as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory }
}
