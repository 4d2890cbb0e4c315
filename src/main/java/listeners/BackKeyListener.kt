package listeners

import android.view.KeyEvent
import android.view.View
import com.dordefen.menupilot.ui.support.SupportNewTicketFragment

/** Back on the new-ticket page steps back through the page history (the fragment's handler, message 1). */
class BackKeyListener(private val fragment: SupportNewTicketFragment) : View.OnKeyListener {
    override fun onKey(view: View?, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK || event.action != KeyEvent.ACTION_UP) return false
        fragment.ticketHandler.sendEmptyMessage(1)
        return true
    }
}
