/*
 * Lists the label layouts for the printer at macAddress, showing each layout's name, size, DPI and
 * type/channel. Each row is marked from the mappings list: a layout mapped to a different address
 * is disabled, has its tick hidden and gets a red background. A layout mapped to this address
 * shows the printer name and a tick unless selectable is set. Row clicks go to
 * LayoutTickClickListener with this adapter, the listener, the layout and its display name.
 */
package app.printing

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dordefen.menupilot.R
import com.dordefen.menupilot.data.model.entitymodel.Layout
import com.dordefen.menupilot.data.model.entitymodel.PrinterLabelMapping
import app.databinding.ItemSettingBinding

class LayoutMappingAdapter(val layouts: List<Layout?>, val mappings: List<PrinterLabelMapping>, val macAddress: String, val listener: PrinterMappingListener) : RecyclerView.Adapter<LayoutMappingAdapter.LayoutViewHolder>() {
    /**
     * When true, bind leaves the tick hidden even for layouts already mapped to this printer.
     */
    @JvmField var selectable = false

    init {
        setHasStableIds(true)
    }

    override fun onBindViewHolder(holder: LayoutViewHolder, position: Int) {
        val layout = layouts[position]
        // For example, a layout named Shelf that is 2 by 1 is shown as "Shelf (2 x 1)".
        val layoutNameWithSize = String.format("%s (%s x %s)", layout!!.labelName, layout!!.labelWidthInch, layout!!.labelHeightInch)
        holder.binding.tvLblName.text = layoutNameWithSize
        holder.binding.tvDpi.text = layout!!.printerDPI
        holder.binding.tvLabeltype.text = String.format("%s/%s", layout!!.printType, layout!!.printChannel)
        // Cleared first so the printer name stays empty unless a mapping below matches this
        // layout.
        holder.binding.tvPrinter.text = ""
        if (!mappings.isEmpty()) {
            for (mapping in mappings) {
                // Layout already mapped to another printer: show it and block selection
                if (mapping.layoutId == layout!!.id && !mapping.macAddress.equals(macAddress, ignoreCase = false)) {
                    holder.binding.tvPrinter.text = mapping.printerName
                    holder.binding.rootLayout.isEnabled = false
                    holder.binding.tick.visibility = View.INVISIBLE
                    holder.binding.rootLayout.setBackgroundResource(0)
                    holder.binding.rootLayout.setBackgroundColor(ContextCompat.getColor(holder.itemView.context, R.color.daymark_red_light))
                }
                // Layout mapped to this printer
                if (mapping.layoutId == layout!!.id && mapping.macAddress.equals(macAddress, ignoreCase = false)) {
                    holder.binding.tvPrinter.text = mapping.printerName
                    if (!selectable) {
                        holder.binding.tick.visibility = View.VISIBLE
                    }
                }
            }
        }
        // The listener receives the same display string shown in tvLblName.
        holder.binding.rootLayout.setOnClickListener(LayoutTickClickListener(this, holder, listener, layout, layoutNameWithSize))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LayoutViewHolder {
        val binding = ItemSettingBinding.inflate(LayoutInflater.from(parent.context), parent)
        return LayoutViewHolder(binding, parent.context)
    }

    override fun getItemCount(): Int {
        return layouts.size
    }

    /**
     * Ids equal positions, so they stay stable only while the layouts list keeps its order.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Because each position is its own view type, the recycler reuses a holder only at the same
     * position. This is why the disabled state and tick set above need no reset for other rows.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class LayoutViewHolder(binding: ItemSettingBinding, context: Context?) : RecyclerView.ViewHolder(binding.root) {
        @JvmField val binding: ItemSettingBinding

        init {
            this.binding = binding
        }
    }
}
