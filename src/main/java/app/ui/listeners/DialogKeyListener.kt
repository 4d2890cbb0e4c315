package app.ui.listeners

import android.view.KeyEvent
import android.view.View
import com.dordefen.menupilot.ui.dialogfrags.AdminPasswordDialogFragment

/** Back on the admin password dialog cancels it as its close icon does: the listener hears "wrongPassword", and the dialog closes. */
class DialogKeyListener(private val fragment: AdminPasswordDialogFragment) : View.OnKeyListener {
    override fun onKey(view: View?, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK || event.action != KeyEvent.ACTION_UP) return false
        fragment.dialogListener.onPasswordEntered("wrongPassword")
        fragment.dismiss()
        return true
    }
}
