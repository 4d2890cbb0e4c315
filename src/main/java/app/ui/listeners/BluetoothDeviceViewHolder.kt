/*
 * Binds a BluetoothDeviceViewModel row showing its edited name. Only the selected row shows a " -
 * suffix" note and a filled radio icon; other rows hide the note with GONE and show an empty
 * radio.
 */
package app.ui.listeners

import android.view.View
import app.databinding.ItemDetailBinding
import com.dordefen.menupilot.R
import com.dordefen.menupilot.model.BluetoothDeviceViewModel

class BluetoothDeviceViewHolder(
    val binding: ItemDetailBinding,
    val suffix: String
) : OptionListAdapter.BaseOptionViewHolder<BluetoothDeviceViewModel>(binding.root) {

    override fun bind(item: BluetoothDeviceViewModel, isSelected: Boolean) {
        binding.tvLblName.text = item.nameEdited

        // With suffix "Default", this reads " - Default".
        binding.tvNoItems.text = String.format(" - %s", suffix)

        if (isSelected) {
            binding.tvNoItems.visibility = View.VISIBLE
        } else {
            binding.tvNoItems.visibility = View.GONE
        }

        val radioDrawable = if (isSelected) {
            R.drawable.ic_radio_on
        } else {
            R.drawable.ic_radio_off
        }

        binding.ico.setImageResource(radioDrawable)
    }

    override fun bindItemView(view: View, item: BluetoothDeviceViewModel) {

    }

}
