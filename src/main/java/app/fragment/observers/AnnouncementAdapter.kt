package app.fragment.observers

import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.dordefen.menupilot.data.model.entitymodel.Announcement

/**
 * The announcement list: one row per announcement with its title, description and address; the
 * row's links answer taps once the row has been tapped (SwitchClickListener kind 0).
 */
class AnnouncementAdapter(val items: List<Announcement>) : RecyclerView.Adapter<AnnouncementAdapter.ViewHolder>() {

    class ViewHolder(@JvmField val linkText: TextView) : RecyclerView.ViewHolder(linkText)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(TextView(parent.context).apply { setPadding(24, 16, 24, 16) })

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        val html = listOfNotNull(item.title?.let { "<b>$it</b>" }, item.description, item.announcementUrl?.let { "<a href=\"$it\">$it</a>" })
            .joinToString("<br>")
        holder.linkText.text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
        holder.linkText.setOnClickListener(SwitchClickListener(holder, 0))
    }

    override fun getItemCount(): Int = items.size
}
