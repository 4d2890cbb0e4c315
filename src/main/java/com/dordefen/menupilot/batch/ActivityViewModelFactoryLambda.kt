/*
 * Supplies the hosting activity's default ViewModel factory on each call, so activity-scoped view
 * models use that factory.
 */
package com.dordefen.menupilot.batch

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryLambda(private val fragment: Fragment) : Function0<ViewModelProvider.Factory>
{
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
