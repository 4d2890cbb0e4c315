/*
 * Runs one deferred fragment action chosen by kind: 0 refreshes the view models of an
 * ItemListFragment page shown by an ItemHomeFragment, and any other value reapplies a search id to
 * the TrainingFragment's current tab. Target and payload must match the kind, because both are
 * cast with as.
 */
package ui2

import androidx.fragment.app.Fragment
import com.dordefen.menupilot.ui.item.ItemHomeFragment
import com.dordefen.menupilot.ui.item.ItemListFragment
import com.dordefen.menupilot.ui.training.TrainingFragment
import kotlin.jvm.internal.Ref

class DeferredFragmentAction(val target: Fragment,
                             val payload: Any?,
                             val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {


                // These casts sit outside the try, so a mismatched target or payload still throws.
                var cnt = target as ItemHomeFragment
                var order = payload as Ref.IntRef
                // Any failure while looking up the page fragment is ignored
                try {
                    val manager = cnt.parentFragmentManager
                    // Fails while the adapter is not initialized yet
                    cnt.pagerAdapter
                    // The page tag is "f" plus the index, so 2 looks up "f2"; a missing page fails
                    // this cast and is swallowed.
                    val fragment = manager.findFragmentByTag("f" + order.element) as ItemListFragment
                    if (fragment.activity != null){

                    fragment.observeViewModels()
                    }

                } catch (e: Exception) {
                }
            }
            else-> {

                var frag = target as TrainingFragment
                var id = payload as String
                // Both checks are independent, and any tab position other than 0 or 1 gets
                // nothing.
                if(frag.selectedTabPosition == 0)
                    frag.instructionFragment.filterInstructions(id, false)
                if(frag.selectedTabPosition == 1)
                    frag.videosFragment.search(id, false)
            }
        }
    }
}
