/*
 * Returns the fragment it was built with, for use as an owner producer.
 */
package com.dordefen.menupilot.batch

import androidx.fragment.app.Fragment

class FragmentOwnerLambda(private val fragment: Fragment) : Function0<Fragment>
{
    override fun invoke(): Fragment = fragment
}
