/*
 * Routes every edit of the toolbar search field to whichever fragment is the primary navigation
 * fragment, then sets the clear button's visibility. The item search fragment runs a query once
 * the text reaches three characters, while the recipe and training fragments filter in place. The
 * home fragment instead navigates to the item search fragment, carrying the text with it. A
 * pending sync request suppresses exactly one edit.
 */
package app.di

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.NavHostFragment
import com.dordefen.menupilot.MainActivity
import com.dordefen.menupilot.ObserverDispatcher
import com.dordefen.menupilot.R
import com.dordefen.menupilot.ui.item.ItemHomeFragment
import com.dordefen.menupilot.ui.item.ItemSearchFragment
import com.dordefen.menupilot.ui.recipe.RecipeFragment
import com.dordefen.menupilot.ui.training.TrainingFragment

class SearchTextWatcher(
    private val navHostFragment: NavHostFragment,
    private val activity: MainActivity
) : TextWatcher {

    /**
     * Holds the LiveData from the previous item search query, so its observers can be detached
     * before a new query replaces it. It is null until the first query.
     */
    private var lastSearchResults: LiveData<*>? = null

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // This runs before each change, so the home fragment is refreshed on every keystroke,
        // including edits that the flag below suppresses.
        activity.refreshHomeFragment()
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // The flag is reset as it is consumed, so only the next edit after a sync request is
        // ignored.
        if (MainActivity.wasSyncRequested) {
            MainActivity.wasSyncRequested = false
            return
        }
        val currentFragment = navHostFragment.childFragmentManager.primaryNavigationFragment
        val shouldSkip = when (currentFragment) {
            is ItemSearchFragment -> {
                val query = activity.binding.layToolbar.editSearch.text.toString()
                // Searching starts at three characters; shorter input clears the list
                lastSearchResults?.removeObservers(currentFragment.viewLifecycleOwner)
                if (query.length >= 3) {
                    val results = currentFragment.sharedViewModel.getItemCategoryColorMappings(query)
                    lastSearchResults = results
                    results.observe(currentFragment.viewLifecycleOwner, ObserverDispatcher(currentFragment, 5))
                } else {
                    currentFragment.itemListAdapter.clearItems()
                }
                true
            }
            is RecipeFragment -> {
                currentFragment.applySearchQuery(activity.binding.layToolbar.editSearch.text.toString())
                false
            }
            is TrainingFragment -> {
                currentFragment.applySearch(activity.binding.layToolbar.editSearch.text.toString())
                false
            }
            is ItemHomeFragment -> {
                // Leaving home for search clears the favourite flag and resets
                // ItemSearchFragment.isSearchHandled before navigating with the text under
                // bundleSearch.
                activity.userPreferences.saveFavouriteItem(false)
                ItemSearchFragment.isSearchHandled = false
                val bundle = Bundle()
                bundle.putString("bundleSearch", activity.binding.layToolbar.editSearch.text.toString())
                activity.navController.navigate(R.id.itemSearchFragment, bundle, null)
                false
            }
            else -> false
        }
        // A true result from the item search branch keeps the clear button shown, even for empty
        // text. Otherwise the button is hidden only when the text is non-null and empty, e.g.
        // shown for "a" and hidden for "".
        if (!shouldSkip) {
            val text = activity.binding.layToolbar.editSearch.text
            if (text != null && text.isEmpty()) {
                activity.setSearchClearVisible(false)
            } else {
                activity.setSearchClearVisible(true)
            }
        } else {
            activity.setSearchClearVisible(true)
        }
    }
}
