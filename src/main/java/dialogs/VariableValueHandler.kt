package dialogs

import com.dordefen.menupilot.ui.itemDetail.ItemDetailPrintFragment
import com.dordefen.menupilot.ui.itemDetail.VariableDialogFragment

/**
 * The answer to one label variable's dialog: a confirmed value is kept on that variable and the
 * next variable is asked for; cancelling leaves the label unprinted.
 */
class VariableValueHandler(
    private val fragment: ItemDetailPrintFragment,
    private val variableIndex: Int,
    private val zpl: String
) : VariableDialogFragment.VariableSelectionListener {
    override fun onConfirmed(selectedValue: String) {
        fragment.printViewModel.printParams[variableIndex].inputValue = selectedValue
        fragment.showVariableDialog(zpl, variableIndex + 1)
    }

    override fun onCancelled() {}
}
