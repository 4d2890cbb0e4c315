package com.dordefen.menupilot.ui.itemDetail

import androidx.fragment.app.Fragment

/** Supplies the host activity's ViewModelStore for ItemDetailPrintFragment's activity-scoped view models. */
class ActivityViewModelStoreProvider(
    private val fragment: Fragment,
) : () -> Any? {
    /**
     * requireActivity() throws if the fragment is not attached.
     */
    override fun invoke(): Any? = fragment.requireActivity().viewModelStore
}
