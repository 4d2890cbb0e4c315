/*
 * Shows Bluetooth printer entries in a RecyclerView, one row each, with a radio icon marking the
 * single selected row and a map icon coloured from printerLayoutMapping by the printer's address.
 * Each bind builds fresh click listeners for the row's icons and section. The select-icon listener
 * receives the adapter itself, so it can change selectedPosition. selectByMacAddress turns an
 * address into a selected position and rebinds every row. Each entry in printers must be non-null,
 * because bind and selection dereference it with !!.
 */
package app.printing

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dordefen.menupilot.R
import com.dordefen.menupilot.model.BluetoothDeviceViewModel
import databinding.ItemCardBinding
import app.location.ActionClickListener
import app.location.SwitchClickListener
import printer.PrinterNameClickListener

class BluetoothPrinterAdapter(val printers: List<BluetoothDeviceViewModel?>, val listener: PrinterDeviceListener, val printerLayoutMapping: HashMap<String, Boolean>) : RecyclerView.Adapter<BluetoothPrinterAdapter.PrinterViewHolder>() {
    /**
     * Holds NO_POSITION while no row is selected. It is compared against each holder's adapter
     * position during bind, so only one row shows the filled radio icon.
     */
    @JvmField var selectedPosition = RecyclerView.NO_POSITION

    override fun onBindViewHolder(holder: PrinterViewHolder, position: Int) {
        val printer = printers[position]
        holder.binding.labelView.text = String.format("%s", printer!!.nameEdited)
        if (selectedPosition == holder.adapterPosition) {
            holder.binding.iconView.setImageResource(R.drawable.ic_radio_on)
        } else {
            holder.binding.iconView.setImageResource(R.drawable.ic_radio_off)
        }
        // Listeners are rebuilt on every bind because a recycled holder may previously have shown
        // a different printer.
        holder.binding.leftIcon.setOnClickListener(ActionClickListener(printer, holder, 2))
        holder.binding.rightIcon.setOnClickListener(PrinterNameClickListener(printer, holder, 1))
        holder.binding.iconView.setOnClickListener(PrinterSelectClickListener(this, holder, printer))
        holder.binding.sectionLayout.setOnClickListener(SwitchClickListener(holder, 10))
        // The grey icon is set first in both branches, so a recycled row never keeps a green icon
        // from another printer.
        if (printerLayoutMapping.size == 0) {
            holder.binding.rightIcon.setImageResource(R.drawable.ic_map_grey_button)
        } else {
            holder.binding.rightIcon.setImageResource(R.drawable.ic_map_grey_button)
            // Only an entry whose key equals this printer's address matters. For example, with
            // {"AA": true}, a printer at "AA" turns green and one at "BB" stays grey.
            for ((key, value) in printerLayoutMapping) {
                if (key == printer.address && value) {
                    holder.binding.rightIcon.setImageResource(R.drawable.ic_map_green_button)
                }
                if (key == printer.address && !value) {
                    holder.binding.rightIcon.setImageResource(R.drawable.ic_map_grey_button)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrinterViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_printer_config, parent, false)
        val binding = ItemCardBinding.bind(view)
        return PrinterViewHolder(binding, parent.context, listener)
    }

    override fun getItemCount(): Int {
        return printers.size
    }

    // Selects every printer whose address matches and refreshes the list
    fun selectByMacAddress(macAddress: String?) {
        // macAddress must be non-null, and an empty string leaves the selection unchanged.
        if (macAddress!!.length > 0) {
            var i = 0
            // If several printers share the address, the last match wins, and the list is
            // refreshed once per match.
            for (printer in printers) {
                if (printer!!.address == macAddress) {
                    selectedPosition = i
                    notifyDataSetChanged()
                }
                i++
            }
        }
    }

    inner class PrinterViewHolder(@JvmField val binding: ItemCardBinding, context: Context, @JvmField val listener: PrinterDeviceListener) : RecyclerView.ViewHolder(binding.rootLayout)
}
