package viewer

import androidx.lifecycle.Observer
import com.dordefen.menupilot.data.model.entitymodel.Layout
import com.dordefen.menupilot.ui.settings.print.PrintSystemConfigurationFragment

/** Keeps the printer settings screen's layouts current for its layout-mapping dialog (kind 5, the only kind). */
class ItemObserver(private val fragment: PrintSystemConfigurationFragment, private val kind: Int) : Observer<List<Layout>> {
    override fun onChanged(value: List<Layout>) {
        fragment.layout = value
    }
}
