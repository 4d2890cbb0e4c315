/*
 * Returns the hosting activity's ViewModelStore, so view models requested through it are shared
 * across the activity.
 */
package com.dordefen.menupilot.batch

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreLambda(private val fragment: Fragment) : Function0<ViewModelStore>
{
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
