/*
 * Keeps the side menu's highlighted entry in step with navigation. Each destination change is
 * mapped to a side menu item view id, and that item is activated. The previously active item is
 * then deactivated, and the activity's selectedNavId records the new choice. Returning to the home
 * destination also clears a pending search.
 */
package app.di

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.dordefen.menupilot.MainActivity
import com.dordefen.menupilot.R
import com.dordefen.menupilot.ui.common.SideMenuItem

class DestinationChangeListener(private val activity: MainActivity) :
    NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // Support and help share the help entry. Any other destination yields 0, which leaves both
        // the highlight and selectedNavId untouched.
        val destinationId = when (destination.id) {
            R.id.itemHomeFragment -> {
                if (!activity.binding.layToolbar.editSearch.text.isNullOrEmpty() || activity.binding.layToolbar.editSearch.hasFocus()) {
                    activity.clearSearch()
                }
                activity.binding.sideMenu.home.id
            }

            R.id.batchPrintFragment -> {
                activity.binding.sideMenu.batch.id
            }

            R.id.settingsFragment -> {
                activity.binding.sideMenu.settings.id
            }

            R.id.historyFragment -> {
                activity.binding.sideMenu.history.id
            }

            R.id.trainingFragment -> {
                activity.binding.sideMenu.training.id
            }

            R.id.recipeFragment -> {
                activity.binding.sideMenu.recipe.id
            }

            R.id.supportFragment,
            R.id.helpFragment -> {
                activity.binding.sideMenu.help.id
            }

            else -> 0
        }
        if (destinationId != 0) {
            activity.binding.sideMenu.root.findViewById<SideMenuItem>(destinationId)
                .setActive(true)
            // This is skipped when nothing was active yet or the same entry is reached again. For
            // example, home to settings deactivates home, while settings to settings changes
            // nothing.
            if (activity.selectedNavId != 0 && activity.selectedNavId != destinationId) {
                activity.binding.sideMenu.root.findViewById<SideMenuItem>(activity.selectedNavId)
                    .setActive(false)
            }
            activity.selectedNavId = destinationId
        }
    }
}
