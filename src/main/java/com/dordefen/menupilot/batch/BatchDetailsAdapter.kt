/*
 * Binds each FinalBatch to a row that renders its HTML label in a WebView, with a quantity counter
 * and a delete marker. onBindViewHolder sizes the WebView from the item's layout fields and loads
 * the HTML with one border declaration removed. It then attaches click, long-click, touch and
 * quantity listeners, each built with this adapter and the row position. The counter's TextWatcher
 * is stored on the view holder so the next bind can detach it before writing new text. Each
 * position gets its own view type, so a holder is only reused for the same position.
 */
package com.dordefen.menupilot.batch

import android.content.Context
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.RecyclerView
import app.batch.listeners.BatchItemClickListener
import app.batch.listeners.BatchItemLongClickListener
import app.batch.listeners.BatchItemLongClickListener2
import app.batch.listeners.BatchItemTouchListener
import app.batch.listeners.QuantityDecrementClickListener
import app.batch.listeners.QuantityIncrementClickListener
import app.location.MrzCharacterFilter
import app.location.TextChangedWatcher
import com.dordefen.MPUtils
import com.dordefen.menupilot.R
import kotlin.math.roundToInt

class BatchDetailsAdapter(
    @JvmField val items: List<FinalBatch>,
    val context: Context,
    @JvmField val editable: Boolean,
    @JvmField val listener: BatchDetailsListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField var selectionEnabled = false
    @JvmField var printDisabled = false

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemViewHolder = holder as BatchDetailsViewHolder

        val layoutParams = itemViewHolder.webView.layoutParams
        val labelWidthMm = items[position].layout.labelWidthPixel
        val labelHeightMm = items[position].layout.labelHeightPixel
        val offsetXmm = items[position].layout.labelWidthInch
        val offsetYmm = items[position].layout.labelHeightInch
        // WebView takes the initial scale as a percentage, so 212 starts the page at 212 percent.
        itemViewHolder.webView.setInitialScale(212)
        // The counter accepts at most 4 characters, and MrzCharacterFilter() applies on top of that
        // limit.
        itemViewHolder.counterEdit.filters = arrayOf<InputFilter>(
            InputFilter.LengthFilter(4),
            MrzCharacterFilter()
        )
        // Detach the watcher from the previous bind first. Otherwise the setText below would fire
        // it, and watchers would pile up on the same EditText.
        itemViewHolder.counterWatcher?.let { itemViewHolder.counterEdit.removeTextChangedListener(it) }
        itemViewHolder.counterEdit.setText(items[position].count.toString().trim() + "")
        // The delete marker shows only while the item is selected, so a rebind after the selected
        // flag changes updates it.
        if (items[position].selected) {
            itemViewHolder.deleteIcon.visibility = View.VISIBLE
        } else {
            itemViewHolder.deleteIcon.visibility = View.GONE
        }

        itemViewHolder.itemView.setOnLongClickListener(BatchItemLongClickListener(this, position))
        itemViewHolder.itemView.setOnClickListener(BatchItemClickListener(this, position))

        // Both values are rounded to the nearest integer before the test, so 2.4 takes this branch
        // but 2.5 rounds to 3 and takes the else branch. A null value throws here because of the
        // !!.
        if (offsetXmm!!.roundToInt() < 3 && offsetYmm!!.roundToInt() < 3) {
            // Worked example: if MPUtils.dpToPx returns 100, the width is 100 * 2.11458 = 211.458,
            // which rounds to 211.
            val labelWidthdDP =
                (MPUtils.dpToPx(labelWidthMm!!, context) * 2.11458).roundToInt()
            val labelHeightDP =
                (MPUtils.dpToPx(labelHeightMm!!, context) * 2.11458).roundToInt()

            // Apply dimensions and settings for web view
            layoutParams.width = labelWidthdDP
            layoutParams.height = labelHeightDP
            itemViewHolder.webView.settings.setSupportZoom(true)
            Log.d("TAG", "viewHtmlContent: HtmlLabelWidthdDP" + layoutParams.width)
            Log.d("TAG", "viewHtmlContent: HtmlLabelHeightDP" + layoutParams.height)


        } else {
            // These pixel amounts are added before rounding. With a dpToPx result of 100, the
            // width becomes 221.458 → 221 and the height becomes 216.458 → 216.
            val customPcsWidthAdjustment = 10
            val customPcsHeightAdjustment = 5
            val labelWidthdDP =
                (MPUtils.dpToPx(labelWidthMm!!, context) * 2.11458 + customPcsWidthAdjustment).roundToInt()
            val labelHeightDP =
                (MPUtils.dpToPx(labelHeightMm!!, context) * 2.11458 + customPcsHeightAdjustment).roundToInt()
            layoutParams.width = labelWidthdDP
            layoutParams.height = labelHeightDP

            Log.d("TAG", "viewHtmlContent: HtmlLabelWidthdDP" + layoutParams.width)
            Log.d("TAG", "viewHtmlContent: HtmlLabelHeightDP" + layoutParams.height)
        }
        // Only this exact substring is removed; any other spelling or spacing of the border rule
        // stays in the HTML.
        var data =
            items[position].name?.replace("border: 1px solid #828282;box-sizing:border-box;", "")
        // A plain WebViewClient keeps any navigation inside this WebView instead of handing URLs
        // to another app.
        itemViewHolder.webView.webViewClient = WebViewClient()
        data?.let {
            itemViewHolder.webView.loadData(data, "text/html", "UTF-8")
        }

        itemViewHolder.webView.getSettings().javaScriptEnabled = true
        itemViewHolder.webView.isLongClickable = false
        itemViewHolder.webView.setOnLongClickListener(BatchItemLongClickListener2(this, position))
        itemViewHolder.webView.setOnTouchListener(BatchItemTouchListener(this, position))

        data?.let {
            itemViewHolder.webView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null)
        }
        // Assigning layoutParams back requests a new layout. Changing width and height on the
        // object alone does not resize the view.
        itemViewHolder.webView.layoutParams = layoutParams

        itemViewHolder.itemView.isFocusable = true
        itemViewHolder.itemView.isFocusableInTouchMode = true

        itemViewHolder.incrementButton.setOnClickListener(
            QuantityIncrementClickListener(
                itemViewHolder,
                this,
                position
            )
        )
        itemViewHolder.decrementButton.setOnClickListener(
            QuantityDecrementClickListener(
                itemViewHolder,
                this,
                position
            )
        )
        val counterWatcher = TextChangedWatcher(
BatchDetailsCounterListener(
                    itemViewHolder,
                    this,
                    position
                )
            )
        itemViewHolder.counterWatcher = counterWatcher
        itemViewHolder.counterEdit.addTextChangedListener(counterWatcher)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_batch_item, parent, false)
        return BatchDetailsViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The item id equals the position, so ids shift whenever items are inserted or removed.
     */
    override fun getItemId(position: Int): Long = position.toLong()
    /**
     * Returning the position as the view type puts every row in its own recycling pool, so holders
     * are never shared between positions.
     */
    override fun getItemViewType(position: Int): Int = position

    class BatchDetailsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val webView: WebView = view.findViewById(R.id.webviewBatchDetail)
        val incrementButton: ImageView = view.findViewById(R.id.iv_increment_batch)
        val decrementButton: ImageView = view.findViewById(R.id.iv_decrement_batch)
        @JvmField val counterEdit: AppCompatEditText = view.findViewById(R.id.et_counter_batch)
        val deleteIcon: ImageView = view.findViewById(R.id.imgSelectToDelete)
        /**
         * Holds the watcher currently attached to counterEdit, or null before the first bind.
         */
        var counterWatcher: TextWatcher? = null
    }

    interface BatchDetailsListener {
        fun onItemChanged(position: Int, html: String, selectionMode: Boolean)
    }


}
