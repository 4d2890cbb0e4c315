package ui.layouts

import android.view.View
import com.dordefen.menupilot.data.model.entitymodel.Layout

/** A tap on a layout row or its radio makes that layout the default: the radio is checked and the screen told its id. */
class RowClickListener(
    private val adapter: LayoutsAdapter,
    private val holder: LayoutsAdapter.RowViewHolder,
    private val layout: Layout
) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.binding.rowLayout.idRadio.isChecked = true
        adapter.listener.onLayoutSelected(layout.id)
    }
}
