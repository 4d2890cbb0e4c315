/*
 * Shows one grid cell per instruction and reports each cell's tap back to the caller. The training
 * flag decides which list is read, either training or recipe, and the other list is never touched,
 * so it may be null. onCreateViewHolder inflates a cell, and its view holder looks up the title,
 * icon and not-found views once. onBindViewHolder then fills them from the selected item. Text
 * ending in ".pdf" gets the PDF icon; anything else gets the HTML icon, and it shows the not-found
 * message unless both the file reference and its downloaded copy are present.
 */
package instruction.ui

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.batch.listeners.BatchActionClickListener
import app.batch.listeners.FragmentClickListener2
import com.dordefen.menupilot.R
import com.dordefen.menupilot.common.SharedDataViewModel
import com.dordefen.menupilot.data.model.entitymodel.RecipeInstruction
import com.dordefen.menupilot.data.model.entitymodel.TrainingInstruction

class InstructionAdapter(
    private val activity: Activity,
    private val training: Boolean,
    private val trainingList: List<TrainingInstruction>?,
    private val recipeList: List<RecipeInstruction>?,
    @JvmField val mListener: InstructionClickListener, private val sharedDataViewModel: SharedDataViewModel

) : RecyclerView.Adapter<InstructionAdapter.InstructionViewHolder>() {

    override fun getItemCount(): Int {
        // Counts only the list the flag selects, and a null list counts as zero, so no bind is
        // asked for on it.
        return if (training) trainingList?.size ?: 0 else recipeList?.size ?: 0
    }

    override fun onBindViewHolder(holder: InstructionViewHolder, position: Int) {
        // Set on every bind from the view model's localised text, with the app string resource as
        // the fallback.
        holder.notFoundView.text = sharedDataViewModel.getLocalisedString("file_not_found_error", activity.getString(R.string.file_not_found_error))
        if (training) {

            trainingList?.let {
                val item = it[position]

                // The "== true" makes a null htmlText count as not PDF, so it falls to the HTML
                // branch, where that null shows the not-found message.
                if (item.htmlText?.endsWith(".pdf") == true) {
                    holder.typeIcon.setImageResource(R.drawable.icon_pdf)
                    holder.notFoundView.visibility = View.GONE
                    holder.typeIcon.visibility = View.VISIBLE
                    // The first argument marks the file as PDF; the last says that no file exists.
                    holder.itemView.setOnClickListener { _ ->
                        mListener.onInstructionClick( true, item, null, false)

                    }
                } else {
                    // Both values must be non-null to hide the message; for example, htmlText
                    // "a.html" with a null downloadedHtmlText still shows it.
                    if (item.htmlText == null || item.downloadedHtmlText == null) {
                        holder.notFoundView.visibility = View.VISIBLE
                    } else
                        holder.notFoundView.visibility = View.GONE
                    holder.typeIcon.setImageResource(R.drawable.icon_html)
                    // Training HTML taps go through BatchActionClickListener, which gets the
                    // holder, this adapter and the item rather than mListener directly.
                    holder.itemView.setOnClickListener(BatchActionClickListener(holder, this, item, 1))
                }
                holder.titleView.text = item.instructionTitle
            }
        } else {
            recipeList?.let {
                val item = it[position]
                holder.titleView.text = item.instructionTitle
                if (item.hTMLText?.endsWith(".pdf") == true) {
                   holder.typeIcon.setImageResource(R.drawable.icon_pdf)
                    holder.notFoundView.visibility = View.GONE
                    // Recipe PDF taps are routed through FragmentClickListener2 with this adapter
                    // and the item, not straight to mListener.
                    holder.itemView.setOnClickListener(FragmentClickListener2(this, item, 1))
                } else {
                    if (item.hTMLText == null || item.downloadedHtmlText == null) {
                        holder.notFoundView.visibility = View.VISIBLE
                    } else
                        holder.notFoundView.visibility = View.GONE
                   holder.typeIcon.setImageResource(R.drawable.icon_html)
                    // In this branch training is false, so isPdf is sent as false, and noFiles is
                    // false even when the not-found message is showing.
                    holder.itemView.setOnClickListener { _ ->
                        mListener.onInstructionClick( training, null, item, false)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InstructionViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_instruction, parent, false)
        return InstructionViewHolder(view)
    }

    /**
     * Views are looked up once per holder, so each bind only sets text, icons, visibility and
     * listeners.
     */
    class InstructionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = itemView.findViewById(R.id.txt_instructionTitle)
        @JvmField val notFoundView: TextView = itemView.findViewById(R.id.txtFileNotFound)
        val typeIcon: ImageView = itemView.findViewById(R.id.img_instruction_type)
    }

    /**
     * isPdf is true only when htmlText ends in ".pdf"; both instruction screens read it so, and
     * noFiles as the no-files message.
     */
    interface InstructionClickListener {
        fun onInstructionClick(
            isPdf: Boolean, trainingInstruction: TrainingInstruction?,
            reciepInstruction: RecipeInstruction?, noFiles: Boolean)
    }
}
