/*
 * Dialog callback that stores the confirmed value into the print parameter at its position and
 * then opens the dialog for the next position, so the variables are prompted for one after
 * another.
 */
package app.itemdetail

import com.dordefen.menupilot.ui.itemDetail.ItemDetailPrintFragment
import com.dordefen.menupilot.ui.itemDetail.VariableDialogFragment

internal class VariableValueListener(
    private val fragment: ItemDetailPrintFragment,
    private val position: Int,
    private val value: String
) : VariableDialogFragment.VariableSelectionListener {

    override fun onConfirmed(selected: String) {
        fragment.printViewModel.printParams[position].inputValue = selected
        // The next variable is asked for, so position 0 passes on to 1.
        fragment.showVariableDialog(value, position + 1)
    }

    /**
     * Cancelling ends the chain, which leaves later parameters unchanged.
     */
    override fun onCancelled() = Unit
}
