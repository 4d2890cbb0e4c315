/*
 * Returns the fragment it was built with on every call, with no checks on its state.
 */
package com.dordefen.menupilot.ui.itemDetail

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class ItemDetailPrintFragmentViewModels5(
    private val fragment: Fragment,
) : Lambda<Fragment>(0), () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
