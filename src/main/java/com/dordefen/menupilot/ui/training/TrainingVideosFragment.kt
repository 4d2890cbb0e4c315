/*
 * Shows the training video list and starts playback of a chosen video. onCreateView binds the list
 * screen and observes TrainingViewModel.videoLists. It reads and then resets
 * TrainingFragment.searchPending, so the first view creation after that flag is set skips the full
 * load. search() either passes raw text straight to loadVideos or, for submitted queries, removes
 * command words and keeps MainActivity's search box in step. Selections arrive through playVideo,
 * and openVideo launches VideoViewActivity only when the network is available; otherwise it shows
 * a localised toast.
 */
package com.dordefen.menupilot.ui.training

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.databinding.ListScreenBinding
import app.di.UiDataObserver
import app.ui.recipe.RecipeVideoAdapter
import app.ui.recipe.RecipeVideoItemAdapter
import com.dordefen.MPUtils
import com.dordefen.makeStatusToast
import com.dordefen.menupilot.MainActivity
import com.dordefen.menupilot.R
import com.dordefen.menupilot.common.SharedDataViewModel
import com.dordefen.menupilot.ui.common.VideoViewActivity
import com.dordefen.setInputText
import dagger.hilt.android.AndroidEntryPoint

/**
 * A fragment that displays a list of trainingVideos.
 */
@AndroidEntryPoint
class TrainingVideosFragment :
    Hilt_TrainingVideosFragment(),
    RecipeVideoItemAdapter.VideoSelectionListener {

    private val trainingViewModel: TrainingViewModel by viewModels()
    /**
     * Assigned in onCreateView and set back to null in onDestroyView, so the !! uses are only
     * valid while the view exists.
     */
    @JvmField var binding: ListScreenBinding? = null
    /**
     * The fragment passes itself as the adapter's listener, since it implements
     * RecipeVideoItemAdapter.VideoSelectionListener.
     */
    @JvmField var callback: RecipeVideoAdapter = RecipeVideoAdapter(true, this)
    /**
     * Holds the query as the user typed it, before lowercasing. It is cleared when command-word
     * stripping leaves nothing.
     */
    @JvmField var searchString = ""
    val sharedViewModel: SharedDataViewModel by activityViewModels()

    companion object {
        const val INITIAL_INDEX = 0
    }

    /**
     * To play video
     */
    fun openVideo(videoUrl: String?, videoTitle: String?) {
        // Network is checked first; offline, no activity is looked up for navigation and nothing
        // is started.
        if (MPUtils.isNetworkAvailable()) {
            val context = activity
            if (context != null) {
                (context as MainActivity).clearSearch()
                var intent = Intent(context, VideoViewActivity::class.java)
                // The URL travels under the "videoId" key, so VideoViewActivity must read these
                // exact extra names.
                intent.putExtra("videoId", videoUrl)
                intent.putExtra("videoTitle", videoTitle)
                context.startActivity(intent)
            }
        } else {
            val activity = activity
            if (activity != null) {
                // The key and the bundled R.string.internet_connection text both go to the shared
                // view model, which supplies the message shown.
                makeStatusToast(
                    // To GET Localised Strings Dynamically
                    sharedViewModel.getLocalisedString(
                        "internet_connection",
                        getString(R.string.internet_connection)
                    ),
                    activity,
                    false
                )
            }
        }
    }

    /**
     * To search training videos
     */
    fun search(searchString: String, isSearchSubmitted: Boolean) {
        // Only submitted searches are normalised. Live, unsubmitted text reaches loadVideos
        // unchanged, with no lowercasing and no stripping.
        if (isSearchSubmitted) {
            this.searchString = searchString
            var searchText =
                searchString.lowercase()
            // Command words are removed only where they stand as whole words. For
            // example, "Play Pasta Video" becomes "pasta".
            searchText = searchText.replace(
                "\\b(show|open|play|training|instruction|search|video)\\b".toRegex(),
                ""
            ).trim()
            // For example, "Play Video" lowercases to "play video", both words are stripped, and
            // the query becomes empty, so all videos reload and the activity's search is cleared.
            if (searchText == "") {
                this.searchString = ""
                trainingViewModel.loadVideos(null)
                val activity = activity
                if (activity != null) {
                    (activity as MainActivity).clearSearch()
                }
            } else {
                // The stripped text becomes the query and is written back into the activity's
                // input. For example, "Play Pasta Video" shows as "pasta".
                trainingViewModel.loadVideos(searchText)
                val activity = activity
                if (activity != null) {
                    setInputText(activity, searchText)
                    (activity as MainActivity).setSearchClearVisible(true)
                }
            }
        } else {
            // An empty raw string counts as no filter, because loadVideos checks isNullOrEmpty.
            trainingViewModel.loadVideos(searchString)
        }
    }


    /**
     * onCreateView
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ListScreenBinding.inflate(inflater, container, false)
        binding!!.setViewModel(sharedViewModel)
        binding!!.lifecycleOwner = viewLifecycleOwner
        // Scoped to viewLifecycleOwner, so the observer goes away with the view rather than with
        // the fragment.
        trainingViewModel.videoLists.observe(
            viewLifecycleOwner,
            UiDataObserver(this, 7)
        )

        // Load all videos unless a search is pending
        if (!TrainingFragment.searchPending) {
            trainingViewModel.loadVideos(null)
        }
        // Reset on every view creation, so a pending search suppresses only one initial full load.
        TrainingFragment.searchPending = false
        return binding!!.root
    }

    /**
     * onDestroyView
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy, because the fragment instance can outlive its view.
        binding = null
    }

    /**
     * Listener callback from the video adapter; it simply delegates to openVideo.
     */
    override fun playVideo(videoUrl: String?, videoTitle: String?) {
        openVideo(videoUrl, videoTitle)
    }
}
