/*
 * Click callback for one adapter row that passes the item at its captured position to the
 * adapter's listener.
 */
package com.dordefen.menupilot.ui.item

import android.view.View
import com.dordefen.menupilot.ui.item.ItemListAdapter

internal class OnBindClickListener(
    private val adapter: ItemListAdapter,
    private val position: Int
) : (View) -> Unit {

    override fun invoke(view: View) {
        adapter.mListener.onItemClick(adapter.items[position])
    }
}
