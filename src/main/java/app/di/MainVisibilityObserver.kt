/*
 * Finishes main screen setup when the visibility list arrives non-empty; an empty list changes
 * nothing. It marks home as the active side menu entry and wires the toolbar search field to focus
 * and text listeners. It shows or hides side menu entries from the shared visibility settings and
 * attaches click listeners to the toolbar icons. It then observes the language list, applies the
 * saved alignment, starts the activity's periodic timer task and fills the side menu labels with
 * localised text.
 */
package app.di

import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import app.location.SwitchClickListener
import com.dordefen.menupilot.ClearDateClickListener
import com.dordefen.menupilot.MainActivity
import com.dordefen.menupilot.R
import com.dordefen.menupilot.ViewActionListener
import com.dordefen.menupilot.ui.common.SideMenuItem
import com.dordefen.menupilot.ui.item.ItemHomeFragment
import java.util.Timer

class MainVisibilityObserver(
    private val activity: MainActivity,
    private val navHostFragment: NavHostFragment
) : Observer<List<*>> {
    override fun onChanged(visibility: List<*>) {
        Log.d("TAG", "onCreate: Received Visibility MainScreen")
        if (visibility.isNotEmpty()) {
            activity.binding.sideMenu.root.findViewById<SideMenuItem>(R.id.home).setActive(true)
            activity.binding.layToolbar.laySearch.onFocusChangeListener = SearchFocusListener(
                navHostFragment,
                activity
            )
            activity.binding.layToolbar.editSearch.addTextChangedListener(
                SearchTextWatcher(
                    navHostFragment,
                    activity
                )
            )
            // An entry is visible only when its settings key maps to true. A missing key or false
            // hides it with GONE, so it takes no layout space.
            activity.binding.sideMenu.batch.visibility =
                if (activity.sharedDataViewModel.visibilitySettingsMap["Batch Print"] == true) View.VISIBLE else View.GONE
            activity.binding.sideMenu.training.visibility =
                if (activity.sharedDataViewModel.visibilitySettingsMap["Training"] == true) View.VISIBLE else View.GONE
            activity.binding.sideMenu.recipe.visibility =
                if (activity.sharedDataViewModel.visibilitySettingsMap["Recipe Instructions"] == true) View.VISIBLE else View.GONE
            activity.binding.sideMenu.settings.visibility =
                if (activity.sharedDataViewModel.visibilitySettingsMap["Settings"] == true) View.VISIBLE else View.GONE
            activity.binding.sideMenu.history.visibility =
                if (activity.sharedDataViewModel.visibilitySettingsMap["History"] == true) View.VISIBLE else View.GONE
            // simpleName is nullable in Kotlin, hence the empty-string fallback below; for this
            // named class it is the class's own name.
            val fragmentName = ItemHomeFragment::class.simpleName
            activity.updateToolbarIcons(fragmentName ?: "")
            // The favourite icon follows the stored favourite flag: filled when set, an empty
            // heart otherwise.
            if (activity.userPreferences.isFavouriteItem()) {
                activity.toolbarBinding.ivFav.setImageResource(R.drawable.ic_fav_full_2)
            } else {
                activity.toolbarBinding.ivFav.setImageResource(R.drawable.ic_toolbar_heart_empty)
            }
            activity.toolbarBinding.ivClearLastSync.setOnClickListener(
                ClearDateClickListener(
                    activity
                )
            )
            activity.toolbarBinding.ivFav.setOnClickListener(
                DialogClickListener(
                    activity,
                    0
                )
            )
            activity.toolbarBinding.ivAdd.setOnClickListener(
                MenuClickListener(
                    activity,
                    0
                )
            )
            activity.toolbarBinding.layUserdetail.setOnClickListener(MenuClickListener(activity, 1))
            activity.toolbarBinding.ivScan.setOnClickListener(ActionClickListener(activity, 0))
            // The fully qualified name selects the MenuClickListener in com.dordefen.menupilot.
            // This is not the same-named class from this package used for ivAdd and layUserdetail.
            activity.toolbarBinding.ivSync.setOnClickListener(
                com.dordefen.menupilot.MenuClickListener(
                    activity,
                    0
                )
            )
            activity.toolbarBinding.ivSort.setOnClickListener(
                MenuClickListener2(
                    activity,
                    0
                )
            )
            // ivDisplay uses the imported SwitchClickListener from app.location, while
            // ivAnnouncement below names the one in app.fragment.observers.
            activity.toolbarBinding.ivDisplay.setOnClickListener(
                SwitchClickListener(
                    activity,
                    1
                )
            )
            activity.toolbarBinding.ivAnnouncement.setOnClickListener(
                app.fragment.observers.SwitchClickListener(
                    activity,
                    1
                )
            )
            activity.toolbarBinding.ivRepair.setOnClickListener(
                ViewActionListener(
                    activity,
                    0
                )
            )
            // FragmentDataObserver is tied to the activity's lifecycle, so it stops receiving
            // language updates once the activity is destroyed.
            activity.mainViewModel.languages.observe(
                activity,
                FragmentDataObserver(
                    activity,
                    0
                )
            )
            val alignPref = activity.userPreferences.getString("align", "")
            // A missing or empty align preference falls back to RIGHT.
            activity.setAlignment(if (alignPref.isEmpty()) "RIGHT" else alignPref)
            // Timer.schedule with a period uses fixed-delay execution. The first run comes after
            // 120000 ms, which is two minutes. Each later run follows the previous actual run by
            // 3600000 ms, one hour, so a late run pushes the rest back.
            activity.delayTimer = Timer() // Initialize the timer
            activity.delayTimer?.schedule(
                activity.periodicTimerTask,
                120000L, // Delay before the first execution
                3600000L  // Period between subsequent executions
            )
            // Each label is looked up by its key in the shared localised strings, with the bundled
            // string resource for the same entry passed as the second argument.
            activity.binding.sideMenu.home.textView.text = activity.sharedDataViewModel.getLocalisedString(
                "home",
                activity.getString(R.string.home)
            )
            activity.binding.sideMenu.batch.textView.text =
                activity.sharedDataViewModel.getLocalisedString(
                    "batch",
                    activity.getString(R.string.batch)
                )
            activity.binding.sideMenu.training.textView.text =
                activity.sharedDataViewModel.getLocalisedString(
                    "nav_training",
                    activity.getString(R.string.nav_training)
                )
            activity.binding.sideMenu.recipe.textView.text =
                activity.sharedDataViewModel.getLocalisedString(
                    "category_detail_recipe",
                    activity.getString(R.string.category_detail_recipe)
                )
            activity.binding.sideMenu.settings.textView.text =
                activity.sharedDataViewModel.getLocalisedString(
                    "nav_settings",
                    activity.getString(R.string.nav_settings)
                )
            activity.binding.sideMenu.history.textView.text =
                activity.sharedDataViewModel.getLocalisedString(
                    "nav_history",
                    activity.getString(R.string.nav_history)
                )
            // The help entry also stands for the support destination, and it is labelled with the
            // "more" text rather than a help string.
            activity.binding.sideMenu.help.textView.text = activity.sharedDataViewModel.getLocalisedString(
                "more",
                activity.getString(R.string.more)
            )
        }
    }
}
