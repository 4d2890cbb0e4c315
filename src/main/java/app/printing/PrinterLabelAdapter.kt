/*
 * Shows one row per printer-label mapping, with its layout name and printer name. A row click goes
 * to a LabelClickListener built from the holder, the mapping, this adapter and a fixed number. Ids
 * and view types both equal the position, so ids stay stable only while the list order is
 * unchanged.
 */
package app.printing

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dordefen.menupilot.R
import com.dordefen.menupilot.data.model.entitymodel.PrinterLabelMapping
import app.databinding.LayoutMappingSettingBinding
import instruction.ui.LabelClickListener

class PrinterLabelAdapter(val mappings: List<PrinterLabelMapping>, val listener: PrinterMappingListener) : RecyclerView.Adapter<PrinterLabelAdapter.LabelViewHolder>() {
    init {
        setHasStableIds(true)
    }

    override fun onBindViewHolder(holder: LabelViewHolder, position: Int) {
        val mapping = mappings[position]
        holder.binding.tvLblName.text = mapping.layoutName
        holder.binding.tvPrinter.text = mapping.printerName
        // The listener is rebuilt on every bind so it refers to the mapping currently at this
        // position.
        holder.binding.rowLayout.setOnClickListener(LabelClickListener(holder, mapping, this, 1))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LabelViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_mapping_setting, parent, false)
        val bind = LayoutMappingSettingBinding.bind(view)
        return LabelViewHolder(bind, parent.context)
    }

    override fun getItemCount(): Int {
        return mappings.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position gets its own view type, so holders are never reused across positions.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class LabelViewHolder(val binding: LayoutMappingSettingBinding, context: Context?) : RecyclerView.ViewHolder(binding.root)
}
