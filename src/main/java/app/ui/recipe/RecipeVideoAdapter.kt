package app.ui.recipe

import android.app.Activity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dordefen.menupilot.model.AdapterRecipeVideoList
import com.dordefen.menupilot.model.AdapterTrainingVideoList

/**
 * The video lists of the training and recipe screens: one row per topic, its title over the
 * topic's videos. isTraining says which group type the list holds (AdapterTrainingVideoList or
 * AdapterRecipeVideoList); a chosen video goes to the listener the screen passed in.
 */
class RecipeVideoAdapter(val isTraining: Boolean, val listener: Any) :
    RecyclerView.Adapter<RecipeVideoAdapter.TopicHolder>() {

    @JvmField var activity: Activity? = null
    @JvmField val items = ArrayList<Any>()
    val videoList get() = items

    class TopicHolder(val title: TextView, val videos: RecyclerView, row: LinearLayout) : RecyclerView.ViewHolder(row)

    fun refresh() = notifyDataSetChanged()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicHolder {
        val row = LinearLayout(parent.context)
        row.orientation = LinearLayout.VERTICAL
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val title = TextView(parent.context)
        val videos = RecyclerView(parent.context)
        videos.layoutManager = LinearLayoutManager(parent.context)
        row.addView(title)
        row.addView(videos)
        return TopicHolder(title, videos, row)
    }

    override fun onBindViewHolder(holder: TopicHolder, position: Int) {
        val group = items[position]
        // Each video is (id or URL, title); the screens play it by the part they were given.
        val videos = if (isTraining) {
            group as AdapterTrainingVideoList
            holder.title.text = group.topicName
            group.trainingVideoItemList.map { Pair(it.videoURL, it.videoTitle) }
        } else {
            group as AdapterRecipeVideoList
            holder.title.text = group.topicName
            group.recipeVideoItemList.map { Pair(it.videoURL, it.videoTitle) }
        }
        holder.videos.adapter = RecipeVideoItemAdapter(videos, listener)
    }
}
