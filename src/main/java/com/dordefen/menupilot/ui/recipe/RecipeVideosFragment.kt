/*
 * Shows a list of recipe videos, filtered either by an item id passed in the arguments or by a
 * search query, and opens a clicked video in VideoViewActivity. The item id is read in
 * onCreateView, which also observes the view model's recipeVideos through FragmentObserver and
 * starts the first load. After that, search calls refill the same live data. When no item id is
 * set, a pending-search flag on RecipeFragment skips the unfiltered load and is then reset.
 * Playback needs a network connection; without one, a localised toast is shown instead.
 */
package com.dordefen.menupilot.ui.recipe

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.dordefen.MPUtils
import com.dordefen.makeStatusToast
import com.dordefen.menupilot.MainActivity
import com.dordefen.menupilot.R
import com.dordefen.menupilot.common.SharedDataViewModel
import com.dordefen.menupilot.ui.common.VideoViewActivity
import com.dordefen.setInputText
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.EmptyListBinding
import app.batch.listeners.FragmentObserver
import app.ui.recipe.RecipeVideoAdapter
import app.ui.recipe.RecipeVideoViewHolder

@AndroidEntryPoint
class RecipeVideosFragment : Hilt_RecipeVideosFragment(), RecipeVideoViewHolder.OnVideoClickListener {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists.
     */
    var binding: EmptyListBinding? = null
    private val recipeViewModel: RecipeViewModel by viewModels()
    val sharedViewModel: SharedDataViewModel by activityViewModels()
    var searchQuery: String = ""
    var videoAdapter: RecipeVideoAdapter = RecipeVideoAdapter(false, this)
    /**
     * Empty means no item filter; any other value restricts the videos to that item.
     */
    private var itemId: String = ""

    override fun onVideoClick(videoId: String, videoTitle: String) {
        playVideo(videoId,videoTitle)
    }

    fun playVideo(videoId: String,videoTitle: String) {
        activity?.apply {
            if (MPUtils.isNetworkAvailable()) {
                // Only the unfiltered list clears the main activity's search before playing; the
                // cast assumes the host is MainActivity.
                if (itemId.isEmpty()) (this as MainActivity).clearSearch()
                startActivity(Intent(this, VideoViewActivity::class.java).apply {
                    putExtra("videoId", videoId)
                    putExtra("videoTitle", videoTitle)
                })
            } else {
                makeStatusToast(sharedViewModel.getLocalisedString("internet_connection", this@RecipeVideosFragment.getString(R.string.internet_connection)), this, false)
            }
        }
    }

    fun search(searchString: String, isFromInput: Boolean) {
        if (isFromInput) {
            // The raw text is kept first and reset to empty if nothing remains after cleaning.
            searchQuery = searchString
            // Whole command words are removed wherever they occur, so "Play pasta video" becomes "pasta"
            // before it is used as the filter and echoed back into the input.
            val cleanedQuery = searchString.lowercase().replace(
                Regex("\\b(show|open|play|recipe|instruction|search|video)\\b"), "").trim()
            // For example, "play video" cleans to "", which reloads every video and clears the
            // search field.
            if (cleanedQuery == "") {
                searchQuery = ""
                recipeViewModel.getRecipeVideoAllItemsFromDB(null, null)
                (activity as MainActivity?)?.clearSearch()
            } else {
                recipeViewModel.getRecipeVideoAllItemsFromDB(null, cleanedQuery)
                activity?.let {
                    it.setInputText(cleanedQuery)
                    (it as MainActivity).setSearchClearVisible(true)
                }

            }
        } else {
            // Searches that don't come from input are passed on unchanged, without stripping
            // command words.
            recipeViewModel.getRecipeVideoAllItemsFromDB(null, searchString)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = EmptyListBinding.inflate(inflater, container, false)
        binding!!.setViewModel(sharedViewModel)
        binding!!.lifecycleOwner = viewLifecycleOwner

        arguments?.also {
            itemId = it.getString("itemId", "")
        }

        recipeViewModel.recipeVideos.observe(viewLifecycleOwner, FragmentObserver(this, 6))

        if (itemId.isEmpty()) {
            // A pending search recorded on RecipeFragment skips this unfiltered load; the flag is
            // cleared below in every case.
            if (!RecipeFragment.hasSearchQuery) {
                recipeViewModel.getRecipeVideoAllItemsFromDB(null, null)
            }
        } else {
            recipeViewModel.getRecipeVideoAllItemsFromDB(itemId, null)
        }
        RecipeFragment.hasSearchQuery = false
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment holding onto the destroyed view tree.
        binding = null
    }

    companion object {
        const val ZERO_VALUE = 0
    }

}
