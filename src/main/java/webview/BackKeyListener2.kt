package webview

import android.view.KeyEvent
import android.view.View
import com.dordefen.menupilot.ui.support.SupportSolutionFragment

/** Back on the support-solutions page steps back through the page history (the fragment's handler, message 1). */
class BackKeyListener2(private val fragment: SupportSolutionFragment) : View.OnKeyListener {
    override fun onKey(view: View?, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK || event.action != KeyEvent.ACTION_UP) return false
        fragment.handler.sendEmptyMessage(1)
        return true
    }
}
