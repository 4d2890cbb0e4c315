/*
 * Static helpers for navigation UI. One tests whether a destination or any of its parent graphs
 * has a given id. The other looks up the view hierarchy for a bottom sheet behavior.
 */
package ui.navigation

import android.view.View

import androidx.annotation.IdRes
import androidx.annotation.RestrictTo
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.navigation.NavDestination

import com.google.android.material.bottomsheet.BottomSheetBehavior

class NavigationUtils {
    companion object
    {
        fun hasDestinationId(navDestination: NavDestination, @IdRes id: Int): Boolean {
            // Walks from the destination up through its parent graphs, so a screen inside a nested
            // graph matches that graph's id as well as its own.
            return generateSequence(navDestination) { it.parent }.any { it.id == id }
        }

        // Walks up the view tree until a CoordinatorLayout child is found
        @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
        fun findBottomSheetBehavior(view: View): BottomSheetBehavior<*>? {
            // The search stops at the first view whose params are CoordinatorLayout params. If
            // that view's behavior is not a BottomSheetBehavior the result is null, and no further
            // ancestors are tried.
            when (val params = view.layoutParams) {
                is CoordinatorLayout.LayoutParams -> {
                    (params.behavior as? BottomSheetBehavior<*>)?.let { return it } ?: return null
                }

                else -> {
                    // Recursion ends with null when the parent is missing or is not a View.
                    view.parent?.let { (it as? View)?.let { parent -> return findBottomSheetBehavior(parent) } }
                        ?: return null
                }
            }
            return null
        }
    }
}
