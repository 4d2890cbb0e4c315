/*
 * Fills a RecyclerView of label layouts. Each row shows the label name, an HTML preview in a fresh
 * web view sized to twice the label's pixel dimensions, and the size in inches. The row's radio
 * button is checked when the layout id equals the selectedId that was passed in. Row and radio
 * clicks both go to a RowClickListener built from the adapter, the holder and the layout.
 */
package ui.layouts

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.recyclerview.widget.RecyclerView

import com.dordefen.menupilot.R
import com.dordefen.menupilot.data.model.entitymodel.Layout
import com.dordefen.menupilot.databinding.RowLayoutsBinding
import com.dordefen.menupilot.util.AdvancedWebView

import kotlin.math.roundToInt

class LayoutsAdapter(private val layoutList: List<Layout>, private val selectedId: Int,val listener: LayoutSelectionListener) : RecyclerView.Adapter<LayoutsAdapter.RowViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_layouts, parent, false)
        val binding = RowLayoutsBinding.bind(view)
        return RowViewHolder(binding,parent.context,selectedId,listener)
    }

    override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
        val layout = layoutList[position]
        holder.binding.rowLayout.idRadio.text = layout.labelName
        val advWebmView = AdvancedWebView(holder.context)
        advWebmView.webViewClient = WebViewClient()
        val params = holder.binding.rowLayout.frame.getLayoutParams()
        // The pixel value is converted to a float, rounded and doubled, so 150.6 becomes 151 and
        // then 302. The !! throws if the value is null.
        params.height = layout.labelHeightPixel?.toFloat()?.roundToInt()?.times(2)!!
        params.width = layout.labelWidthPixel?.toFloat()?.roundToInt()?.times(2)!!

        // The 200 percent initial scale matches the doubled frame size.
        advWebmView.setInitialScale(200)
        layout.labelContent?.let { advWebmView.loadDataWithBaseURL(null, it, "text/html", "UTF-8", null) }
        advWebmView.getSettings().setJavaScriptEnabled(true)
        advWebmView.setLongClickable(false)
        advWebmView.setClickable(true)
        advWebmView.setOnLongClickListener { true }
        holder.binding.rowLayout.frame.setLayoutParams(params)
        // A new web view is built on every bind, so the one a recycled row already holds is
        // detached and destroyed before the new one is added.
        val oldWebView = holder.binding.rowLayout.frame.getChildAt(0) as? WebView
        holder.binding.rowLayout.frame.removeAllViews()
        oldWebView?.destroy()
        holder.binding.rowLayout.frame.addView(advWebmView)
        // Formats with two decimals in the default locale, for example "(2.00 x 1.50)".
        val str = String.format("(%.2f x %.2f)", layout.labelWidthInch, layout.labelHeightInch)
        holder.binding.rowLayout.idInches.text = str
        holder.binding.rowLayout.root.setOnClickListener(RowClickListener(this, holder, layout))
        // Both branches set the state because a recycled holder keeps the checked state from its
        // previous row.
        if(layout.id == holder.selectedId) {
            holder.binding.rowLayout.idRadio.isChecked = true
        }

        else holder.binding.rowLayout.idRadio.isChecked = false
        holder.binding.rowLayout.idRadio.setOnClickListener(RowClickListener(this, holder, layout))
    }

    override fun getItemCount(): Int {
        return layoutList.size
    }

    /**
     * Each holder keeps its own copy of the selected id, fixed when the holder is created.
     */
    inner class RowViewHolder(val binding: RowLayoutsBinding, val context: Context, val selectedId: Int, listener: LayoutSelectionListener) : RecyclerView.ViewHolder(binding.root)

}
