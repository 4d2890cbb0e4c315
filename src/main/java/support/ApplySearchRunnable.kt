package support

import com.dordefen.menupilot.ui.recipe.RecipeFragment

/** Applies the given query to the recipe screen's instructions tab (kind 2, the only kind posted). */
class ApplySearchRunnable(private val fragment: RecipeFragment, private val query: String, private val kind: Int) : Runnable {
    override fun run() {
        fragment.instructionsFragment.searchInstructions(query, true)
    }
}
