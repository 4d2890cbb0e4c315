package instruction.ui

import android.view.View
import app.printing.PrinterLabelAdapter
import com.dordefen.menupilot.data.model.entitymodel.PrinterLabelMapping

/**
 * Row tap in the printer-label mapping dialog: each tap flips the row's selection and reports the
 * layout as chosen or not for the reset, under its layout id.
 */
class LabelClickListener(
    val holder: PrinterLabelAdapter.LabelViewHolder,
    val mapping: PrinterLabelMapping,
    val adapter: PrinterLabelAdapter,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        v.isSelected = !v.isSelected
        adapter.listener.setMapping(mapping.layoutId ?: 0, v.isSelected, mapping.layoutName ?: "")
    }
}
