/*
 * Keeps the checked items of a NavigationView in step with the current navigation destination. It
 * holds the view weakly, and once the view has been collected it unregisters itself from the
 * controller.
 */
package ui.navigation

import android.os.Bundle

import androidx.navigation.NavController
import androidx.navigation.NavDestination

import com.google.android.material.navigation.NavigationView

import java.lang.ref.WeakReference

class NavigationMenuSync(
    private val viewRef: WeakReference<NavigationView>,
    private val navController: NavController
): NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        val view = viewRef.get()
        if (view == null) {
            // The view is gone, so stop listening for destination changes
            navController.removeOnDestinationChangedListener(this)
            return
        }
        // An item is checked when its id matches the destination or any graph that contains it, so
        // all other items are cleared.
        val size = view.getMenu().size()
        for (i in 0 until size) {
            val item = view.getMenu().getItem(i)
            item.isChecked = NavigationUtils.hasDestinationId(destination, item.itemId)
        }
    }
}
