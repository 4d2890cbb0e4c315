package app.ui.recipe

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * One topic's videos, listed by title. A tap hands the video's URL and title to the screen:
 * the training screen as a VideoSelectionListener, the recipe screen as a
 * RecipeVideoViewHolder.OnVideoClickListener.
 */
class RecipeVideoItemAdapter(val videos: List<Pair<String?, String?>>, val listener: Any) :
    RecyclerView.Adapter<RecipeVideoViewHolder>() {

    interface VideoSelectionListener {
        fun playVideo(videoUrl: String?, videoTitle: String?)
    }

    override fun getItemCount() = videos.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RecipeVideoViewHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: RecipeVideoViewHolder, position: Int) {
        val (url, title) = videos[position]
        holder.title.text = title
        holder.title.setOnClickListener {
            when (listener) {
                is VideoSelectionListener -> listener.playVideo(url, title)
                is RecipeVideoViewHolder.OnVideoClickListener -> listener.onVideoClick(url ?: "", title ?: "")
            }
        }
    }
}
