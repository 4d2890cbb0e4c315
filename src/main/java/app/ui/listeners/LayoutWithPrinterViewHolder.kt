/*
 * Binds a layout-to-printer mapping row showing the label name with its size, the printer name,
 * the DPI, and the print type with its channel. A tick marks the selected row.
 */
package app.ui.listeners

import android.view.View
import app.databinding.ItemSettingBinding
import com.dordefen.menupilot.data.model.queryModel.QMLayoutWithPrinterMapping

class LayoutWithPrinterViewHolder(
    val binding: ItemSettingBinding
) : OptionListAdapter.BaseOptionViewHolder<QMLayoutWithPrinterMapping>(binding.root) {

    override fun bind(item: QMLayoutWithPrinterMapping, isSelected: Boolean) {

        // For example, name "Shelf" with width 2 and height 1 gives "Shelf (2 x 1)".
        binding.tvLblName.text = String.format(
            "%s (%s x %s)", item.labelName,
            item.labelWidthInch, item.labelHeightInch
        )
        binding.tvPrinter.text = item.printerName
        // A null DPI shows as empty text.
        binding.tvDpi.setText(item.printerDPI ?: "")
        binding.tvLabeltype.text = String.format("%s/%s", item.printType, item.printChannel)

        if (isSelected) {
            binding.tick.visibility = View.VISIBLE
        } else {
            // INVISIBLE, rather than GONE, keeps the tick's space so that unselected rows line up.
            binding.tick.visibility = View.INVISIBLE
        }
    }

    override fun bindItemView(view: View, item: QMLayoutWithPrinterMapping) {
    }

}
