/*
 * Binds a PrepStage into a row showing its prepStage text, with a tick visible on the selected
 * row. INVISIBLE rather than GONE keeps the tick's space on the other rows.
 */
package app.ui.listeners

import android.view.View
import app.databinding.PrepStageItemBinding
import com.dordefen.menupilot.data.model.entitymodel.PrepStage

class PrepStageViewHolder(
    val binding: PrepStageItemBinding
) : OptionListAdapter.BaseOptionViewHolder<PrepStage>(binding.root) {

    override fun bind(item: PrepStage, isSelected: Boolean) {
        binding.labelNameText.text = item.prepStage
        if (isSelected) {
            binding.tick.visibility = View.VISIBLE
        } else {
            binding.tick.visibility = View.INVISIBLE
        }
    }

    override fun bindItemView(view: View, item: PrepStage) {

    }
}
