package app.itemdetail

import com.dordefen.menupilot.ui.itemDetail.ItemDetailPrintFragment
import com.dordefen.menupilot.ui.itemDetail.VariableDialogFragment

internal class VariableValueListener(
    private val fragment: ItemDetailPrintFragment,
    private val position: Int,
    private val value: String
) : VariableDialogFragment.VariableSelectionListener {

    override fun onConfirmed(selected: String?) {
        fragment.printViewModel.variables[position].value = selected
        // applyVariableInput gets a 1-based index, so position 0 is passed as 1.
        ItemDetailPrintFragment.applyVariableInput(fragment, value, position + 1)
    }

    /**
     * Cancelling leaves the stored variable unchanged.
     */
    override fun onCancelled() = Unit
}
