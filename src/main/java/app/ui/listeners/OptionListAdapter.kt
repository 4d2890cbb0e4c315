/*
 * Shows the options of a dialog as a list, choosing one row layout and holder kind from the dialog
 * type. getItemViewType returns the dialog type's ordinal for every position, so
 * onCreateViewHolder builds the same holder kind for all rows. onBindViewHolder passes each item
 * to that holder's bind together with whether it is the selected row. A tap stores the position,
 * reports the item to the optional listener and redraws the list so the highlight moves.
 */
package app.ui.listeners

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.batch.listeners.TextTriple
import app.databinding.CardTextBinding
import app.databinding.ItemDetailBinding
import app.databinding.ItemSettingBinding
import app.databinding.PrepStageItemBinding
import com.dordefen.menupilot.R
import com.dordefen.menupilot.common.SharedDataViewModel
import com.dordefen.menupilot.data.model.entitymodel.Announcement
import com.dordefen.menupilot.data.model.entitymodel.BarcodeTypes
import com.dordefen.menupilot.data.model.entitymodel.Category
import com.dordefen.menupilot.data.model.entitymodel.LanguageItem
import com.dordefen.menupilot.data.model.entitymodel.PrepStage
import com.dordefen.menupilot.data.model.queryModel.QMLayoutWithPrinterMapping
import com.dordefen.menupilot.model.BluetoothDeviceViewModel
import com.dordefen.menupilot.ui.dialogfrags.MPDialogFragment

class OptionListAdapter(
    private val dialogType: MPDialogFragment.DialogType,
    val items: List<Any>,
    private val listener: OnItemActionListener?,
    private val sharedDataViewModel: SharedDataViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Index of the highlighted row, or NO_POSITION (-1) when none; only layouts, prep stages and
     * Bluetooth devices are bound with it, other types always bind as unselected.
     */
    var selectedPosition = RecyclerView.NO_POSITION

    /**
     * Receives the tapped item exactly as it sits in items, so callers cast it back to the type
     * they supplied.
     */
    interface OnItemActionListener {
        fun onItemSelected(item: Any)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Unchecked cast: the holder's real type follows from dialogType, so each item's class
        // must fit what that holder's bind accepts.
        val baseHolder = holder as BaseOptionViewHolder<Any>
        val item = items[position]
        val isSelected = selectedPosition == position

        // An item of a type not listed here is not bound, but its row still gets the click
        // listener below.
        when (item) {
            is QMLayoutWithPrinterMapping -> {
                baseHolder.bind(item, isSelected)
            }
            is PrepStage -> {
                baseHolder.bind(item, isSelected)
            }
            is BluetoothDeviceViewModel -> {
                baseHolder.bind(item, isSelected)
            }
            is String -> {
                baseHolder.bind(item, false)
            }
            is BarcodeTypes -> {
                baseHolder.bind(item, false)
            }
            is LanguageItem -> {
                // Language items bind only their name, with a null name shown as an empty string.
                baseHolder.bind(item.name ?: "", false)
            }
            is Category -> {
                baseHolder.bind(item, false)
            }
            is TextTriple ->{
                baseHolder.bind(item, false)
            }
            is Announcement -> {
                baseHolder.bind(item, false)
            }
        }

        // Captures the bind-time position; every tap calls notifyDataSetChanged, so all rows are
        // rebound and their captured positions refreshed.
        holder.itemView.setOnClickListener {
            selectedPosition = position
            listener?.onItemSelected(item)
            // Rebinds every row so both the previous and the new selected row pick up their
            // changed isSelected.
            notifyDataSetChanged()
        }
    }

    /**
     * viewType is always dialogType.ordinal; a Sorting dialog, for example, gets a
     * StringViewHolder over PrepStageItemBinding for every row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            MPDialogFragment.DialogType.BluetoothDevices.ordinal -> {
                val binding = ItemDetailBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.item_printer_selection, parent, false))
                // The Bluetooth holder receives a label from getLocalisedString for the
                // "connected" key, with the app's connected string resource passed as the second
                // argument.
                BluetoothDeviceViewHolder(binding,sharedDataViewModel.getLocalisedString("connected",parent.context.getString(R.string.connected)))
            }


            MPDialogFragment.DialogType.LayoutSetting.ordinal -> {
                val binding = ItemSettingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                LayoutWithPrinterViewHolder(binding)
            }
            MPDialogFragment.DialogType.PrepStages.ordinal -> {
                val binding = PrepStageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                PrepStageViewHolder(binding)
            }
            MPDialogFragment.DialogType.StartTime.ordinal -> {
                val binding = PrepStageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                StringViewHolder(binding)
            }
            MPDialogFragment.DialogType.End_Time.ordinal -> {
                val binding = PrepStageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                StringViewHolder(binding)
            }

            MPDialogFragment.DialogType.Sorting.ordinal ->{
                val binding = PrepStageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                StringViewHolder(binding)
            }
            MPDialogFragment.DialogType.DateFormat.ordinal ->{
                val binding = PrepStageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                StringViewHolder(binding)
            }
            MPDialogFragment.DialogType.BarcodeType.ordinal -> {
                val binding = PrepStageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                StringViewHolder(binding)
            }
            MPDialogFragment.DialogType.LanguageSelection.ordinal -> {
                val binding = PrepStageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                StringViewHolder(binding)
            }
            MPDialogFragment.DialogType.Category.ordinal -> {
                val binding = PrepStageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                CategoryViewHolder(binding)
            }
            MPDialogFragment.DialogType.CategoryItem.ordinal -> {
                val binding = PrepStageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                NamedItemViewHolder(binding)
            }
            // The item_announcement_list layout is bound through CardTextBinding, so it must hold
            // the views that binding expects.
            MPDialogFragment.DialogType.Announcement.ordinal -> {
                val binding = CardTextBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.item_announcement_list, parent,false))
                AnnouncementViewHolder(binding)
            }

            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * A dialog type without a branch in onCreateViewHolder makes that method throw
     * IllegalArgumentException.
     */
    override fun getItemViewType(position: Int): Int {
        return dialogType.ordinal
    }

    /**
     * Each subclass fixes T; the adapter casts them to BaseOptionViewHolder<Any> so one
     * onBindViewHolder can call bind on all of them.
     */
    abstract class BaseOptionViewHolder<T>(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(item: T, isSelected: Boolean)
        abstract fun bindItemView(view: View, item: T)

        companion object{
            const val DEFAULT_ID: Int = 0
        }
    }
}
