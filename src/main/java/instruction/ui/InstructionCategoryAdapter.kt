/*
 * Lists instruction categories, and each row holds a topic title above a nested four-column grid
 * of that topic's instructions. The training flag picks trainingItems or recipeItems, both for
 * counting and for binding. The flag is also passed to each nested InstructionAdapter together
 * with the shared click listener, so taps in any grid reach one listener. activity and
 * sharedDataViewModel are lateinit and must be set before the first bind, because every bind hands
 * them to the nested grid and adapter.
 */
package instruction.ui

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dordefen.menupilot.R
import com.dordefen.menupilot.common.SharedDataViewModel
import com.dordefen.menupilot.model.AdapterRecipeInstructionList
import com.dordefen.menupilot.model.AdapterTrainingInstructionList

class InstructionCategoryAdapter( private val training: Boolean, private val mListener: InstructionAdapter.InstructionClickListener ) :
    RecyclerView.Adapter<InstructionCategoryAdapter.CategoryViewHolder>() {

    /**
     * Both lists are public and mutable; after they are replaced or changed, the RecyclerView must
     * be notified before it shows the new rows.
     */
    var trainingItems: ArrayList<AdapterTrainingInstructionList>? = arrayListOf()
    @JvmField var recipeItems: ArrayList<AdapterRecipeInstructionList>? = arrayListOf()

    lateinit var activity: Activity

    lateinit var sharedDataViewModel: SharedDataViewModel

    var initialized = true

    override fun getItemCount(): Int {
        return if (training) trainingItems?.size ?: 0 else recipeItems?.size ?: 0
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        if (training) {
            trainingItems?.let {
                val item = it[position]
                // With a null topicName the title is cleared, so a recycled view does not keep its
                // previous text.
                holder.titleView.setText(item?.topicName ?: "")
                // A fresh layout manager and adapter are made on every bind, so a recycled row
                // drops its previous grid rather than showing another topic's items.
                holder.instructionList.layoutManager =
                    GridLayoutManager(activity, 4)
                // Only the training list is passed and the recipe slot is null, matching the flag
                // the nested adapter reads.
                holder.instructionList.adapter = InstructionAdapter(activity, training, item?.trainingInstructionItemList, null, mListener, sharedDataViewModel)
            }
        } else {
            recipeItems?.let {
                val item = it[position]
                holder.titleView.setText(item?.topicName ?: "")
                holder.instructionList.layoutManager =
                    GridLayoutManager(activity, 4)

                // The recipe case mirrors the training one with the slots swapped: the training
                // list is null and the recipe list is filled.
                holder.instructionList.adapter = InstructionAdapter(activity, training, null, item?.recipeInstructionItemList, mListener, sharedDataViewModel)

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_instruction_category, parent, false)
        return CategoryViewHolder(view)
    }

    class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = itemView.findViewById(R.id.tv_instruction_catg_title)
        val instructionList: RecyclerView = itemView.findViewById(R.id.recycleVwInstructionCategory)
    }
}
