/*
 * Casts whatever the producer returns to a ViewModelStoreOwner, which fails for any other value.
 */
package com.dordefen.menupilot.batch

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerLambda(private val ownerProducer: Function0<Any?>) : Function0<ViewModelStoreOwner>
{
    override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}
