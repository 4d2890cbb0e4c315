package tasks

import android.app.Activity
import androidx.navigation.fragment.findNavController
import com.dordefen.makeStatusToast
import com.dordefen.menupilot.MainActivity
import com.dordefen.menupilot.ui.itemDetail.ItemDetailFragment

/** After an item is deleted: the progress closes, the message shows and the item's screen is left. */
class ItemDeletedRunnable(
    private val message: String,
    private val activity: Activity,
    private val fragment: ItemDetailFragment
) : Runnable {
    override fun run() {
        (activity as MainActivity).dismissProgress()
        makeStatusToast(message, activity, true)
        fragment.findNavController().popBackStack()
    }
}
