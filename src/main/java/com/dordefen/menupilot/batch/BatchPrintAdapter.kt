/*
 * Shows one row per BatchItemList, with the batch name, a localized "total items" label followed
 * by the item count, and the item names joined by separators. A tap on the row goes to
 * BatchPrintListener as either onItemSelect or onItemPrint. Which one depends on the requireId
 * constructor flag, the KEY_REQUIRE_ID preference and the stored user initials. The overflow icon
 * hands the row, position and batch to BatchItemMenuClickListener.
 */
package com.dordefen.menupilot.batch

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.batch.listeners.BatchItemMenuClickListener
import app.core.PrefsStore
import com.dordefen.MPUtils
import com.dordefen.menupilot.R
import com.dordefen.menupilot.common.SharedDataViewModel
import com.dordefen.menupilot.model.BatchItemList
import com.dordefen.setSafeOnClickListener

class BatchPrintAdapter(
    val batchList: List<BatchItemList>,
    @JvmField val listener: BatchPrintListener,
    val requireId:Boolean,
    val prefs: PrefsStore,
    @JvmField val activity: Activity,
    @JvmField val sharedDataViewModel: SharedDataViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemViewHolder = holder as BatchItemViewHolder
        val batchItem = batchList[position]
        itemViewHolder.batchNameView.setText(batchItem.batchName)
        val itemList = batchItem.batchItemList

        // The localized label and the item count are concatenated directly, so a label of "Items:
        // " with 3 items shows "Items: 3".
        itemViewHolder.countView.setText(sharedDataViewModel.getLocalisedString("total_no_of_items_in_the_batch",activity.getString(R.string.total_no_of_items_in_the_batch)) + itemList.size)

        // Build item names with separator
        var itemNames = ""
        for (item in itemList) {
            itemNames += item.batchItemName + " | "
        }

        itemViewHolder.itemsView.setText(itemNames)

        itemViewHolder.itemView.setSafeOnClickListener {
            // onItemSelect is called only when requireId is true, KEY_REQUIRE_ID is true, and the
            // initials are empty or MPUtils reports them expired. Every other combination prints
            // directly.
            if (requireId) {
                if (prefs.getBooleanValue("KEY_REQUIRE_ID", false)){
                    val isNameEmpty = prefs.getString("user_initial_name", "").isEmpty()
                    if (isNameEmpty || MPUtils.isUserInitialsExpired(prefs)) {
                        listener.onItemSelect(batchItem)
                    } else {
                        listener.onItemPrint(batchItem)
                    }
                }else{
                    listener.onItemPrint(batchItem)
                }
            }else{
                listener.onItemPrint(batchItem)
            }
        }

        itemViewHolder.menuIcon.setOnClickListener(
            BatchItemMenuClickListener(
                this,
                itemViewHolder,
                position,
                batchItem
            )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_batch_list, parent, false)
        return BatchItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return batchList.size
    }

    /**
     * Caches the row's views so the lookups run once per inflated row, not on every bind.
     */
    class BatchItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val batchNameView: TextView = view.findViewById(R.id.tv_batch_name)
        val itemsView: TextView = view.findViewById(R.id.tv_batch_items)

        val countView: TextView = view.findViewById(R.id.tv_cnt)

        @JvmField val menuIcon: ImageView = view.findViewById(R.id.iv_dots)
    }

    interface BatchPrintListener {
        fun onItemEdit(batchItem: BatchItemList?)
        fun onItemRemove(batchItem: BatchItemList?)
        fun onItemPrint(batchItem: BatchItemList?)
        fun onItemSelect(batchItem: BatchItemList?)

        fun onItemDuplicate(batchItem: BatchItemList?)
    }
}
