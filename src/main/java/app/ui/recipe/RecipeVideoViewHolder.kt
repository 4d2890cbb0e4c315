package app.ui.recipe

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A video's row: its title, tapped to play it. */
class RecipeVideoViewHolder(val title: TextView) : RecyclerView.ViewHolder(title) {
    interface OnVideoClickListener {
        fun onVideoClick(videoId: String, videoTitle: String)
    }
}
