/*
 * Fills a RecyclerView with one label-print card per print history detail record, copying each
 * record's fields into the card's text views. Each card is inflated in onCreateViewHolder with the
 * shared view model attached. onBindViewHolder then reads the record at the same position from the
 * list passed in. The store number comes from the constructor rather than from the record, so
 * every card shows the same one.
 */
package app.history.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.BaseLabelPrintBinding
import com.dordefen.menupilot.R
import com.dordefen.menupilot.common.SharedDataViewModel
import com.dordefen.menupilot.data.model.entitymodel.PrintHistoryDetails

public class PrintHistoryDetailAdapter(
    val historyList: List<PrintHistoryDetails>,
    val storeNo:String,
    val sharedDataViewModel: SharedDataViewModel,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
     inner class DetailViewHolder(val binding: BaseLabelPrintBinding) : RecyclerView.ViewHolder(binding.root)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = BaseLabelPrintBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        /**
         * Attaches the shared view model to the layout's binding variable once per created holder,
         * not on every bind.
         */
        binding.setViewModel(sharedDataViewModel)
        binding.lifecycleOwner = binding.lifecycleOwner
        return DetailViewHolder(binding)
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns DetailViewHolder, whatever
        // the view type.
        val detailHolder = holder as DetailViewHolder
        val detail = historyList[position]
        detailHolder.binding.itemName.setText(detail.itemName)
        detailHolder.binding.preppedMessage.setText(detail.preppedMessage)
        detailHolder.binding.discardMessage.setText(detail.discardMessage)
        detailHolder.binding.preppedDateTime.setText(
            "%s  %s".format(detail.preppedDate, detail.preppedTime)
        )
        detailHolder.binding.discardDateTime.setText(
            "%s  %s".format(detail.discardDate, detail.discardTime)
        )
        // When the record id is null, ?.toString() passes null instead of the text "null".
        detailHolder.binding.recordIdText.setText(detail.recordId?.toString())
        detailHolder.binding.managerName.setText(detail.managerName)
        detailHolder.binding.storeNoText.setText(storeNo)
        detailHolder.binding.printedLabelName.setText(detail.printedLabelName)
        detailHolder.binding.printCount.setText(detail.printCount.toString())
        detailHolder.binding.printLayoutType.setText(detail.printLayoutType)
        detailHolder.binding.printType.setText(detail.printType)
    }
    override fun getItemCount(): Int = historyList.size
}
