/*
 * Binds a Category into a prep-stage item row by showing its name; the selection state is ignored
 * and bindItemView does nothing.
 */
package app.ui.listeners

import android.view.View
import app.databinding.PrepStageItemBinding
import com.dordefen.menupilot.data.model.entitymodel.Category

class CategoryViewHolder(
    val binding: PrepStageItemBinding
) : OptionListAdapter.BaseOptionViewHolder<Category>(binding.root) {

    override fun bind(item: Category, isSelected: Boolean) {
        binding.labelNameText.text = item.name
    }

    override fun bindItemView(view: View, item: Category) {

    }
}
