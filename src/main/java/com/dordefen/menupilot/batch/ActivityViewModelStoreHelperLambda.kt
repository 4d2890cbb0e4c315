/*
 * Supplies the hosting activity's default creation extras, read again on every call, for
 * activity-scoped view models.
 */
package com.dordefen.menupilot.batch

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityViewModelStoreHelperLambda(private val fragment: Fragment) : Function0<CreationExtras>
{
    override fun invoke(): CreationExtras = fragment.requireActivity().defaultViewModelCreationExtras
}
