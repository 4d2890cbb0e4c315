/*
 * Binds a TextTriple into a prep-stage item row by showing only its tertiary text; the other parts
 * and the selection state are ignored.
 */
package app.ui.listeners

import android.view.View
import app.batch.listeners.TextTriple
import app.databinding.PrepStageItemBinding

class NamedItemViewHolder(
    val binding: PrepStageItemBinding
) : OptionListAdapter.BaseOptionViewHolder<TextTriple>(binding.root) {

    override fun bind(item: TextTriple, isSelected: Boolean) {
        binding.labelNameText.text = item.tertiary
    }

    override fun bindItemView(view: View, item: TextTriple) {

    }
}
