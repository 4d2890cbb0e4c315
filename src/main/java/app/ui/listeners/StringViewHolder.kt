/*
 * Shows a plain String as the label of a prep-stage item row, as is; the selection state is
 * ignored.
 */
package app.ui.listeners

import android.view.View
import app.databinding.PrepStageItemBinding

class StringViewHolder(
    val binding: PrepStageItemBinding
) : OptionListAdapter.BaseOptionViewHolder<String>(binding.root) {

    override fun bind(item: String, isSelected: Boolean) {
        binding.labelNameText.text = item
    }

    override fun bindItemView(view: View, item: String) {

    }
}
