package app.history.ui

import android.view.View
import android.app.AlertDialog
import com.dordefen.menupilot.ui.settings.print.PrintSystemConfigurationFragment

/**
 * Click shared by screens; kind 1 is the printer-mapping dialog's Reset All, which warns before
 * every printer-to-layout mapping is removed.
 */
class HistoryClickListener(val target: Any, val dialog: AlertDialog, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind == 1) PrintSystemConfigurationFragment.showUnmapWarning(target as PrintSystemConfigurationFragment, dialog)
    }
}
