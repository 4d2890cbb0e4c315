package app.ui.listeners

import android.view.View
import app.databinding.ItemSettingBinding
import com.dordefen.menupilot.data.model.queryModel.QMLayoutWithPrinterMapping

class LayoutWithPrinterViewHolder(
    val binding: ItemSettingBinding
) : OptionListAdapter.BaseOptionViewHolder<QMLayoutWithPrinterMapping>(binding.root) {

    override fun bind(item: QMLayoutWithPrinterMapping, isSelected: Boolean) {

        // Example: layout "Bar", width 80, height 40 shows "Bar (80 x 40)".
        binding.titleText.text = String.format(
            "%s (%s x %s)", item.layoutName,
            item.width, item.height
        )
        binding.printerText.text = item.printerName
        // A null printer detail shows as empty text.
        binding.detailText.setText(item.printerDetail ?: "")
        // Example: x 10, y 20 shows "10/20".
        binding.positionText.text = String.format("%s/%s", item.x, item.y)

        if (isSelected) {
            binding.selectedIcon.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the icon's space, so row content does not shift when selection
            // changes.
            binding.selectedIcon.visibility = View.INVISIBLE
        }
    }

    override fun bindItemView(view: View, item: QMLayoutWithPrinterMapping) {
    }

}
