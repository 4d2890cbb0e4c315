/*
 * Builds a completion callback that reads a finished (Boolean, Int) check result and, on the main
 * thread, prints the item label at once, prints after the user confirms a dialog, or dismisses the
 * loader and toasts the failure. The Int is a string resource id, with 0 meaning no message.
 */
package com.dordefen.menupilot.ui.itemDetail

import com.dordefen.MPUtils
import com.dordefen.makeStatusToast
import com.dordefen.menupilot.R
import com.dordefen.menupilot.data.model.entitymodel.Item
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Only call the returned lambda once result has completed, since getCompleted throws otherwise;
 * its Throwable argument is not read.
 */
internal fun ItemDetailPrintFragment.performPrintingFailure(
    result: Deferred<Pair<Boolean, Int>>,
    fragment: ItemDetailPrintFragment,
    item: Item,
    quantity: Int
): (Throwable?) -> Unit = {
    val completed = result.getCompleted()
    val status = completed.first
    val errorMessage = completed.second
    CoroutineScope(Dispatchers.Main).launch {
        if (status) {
            when (errorMessage) {
                0 -> {
                    // Everything is good, proceed to print
                    prepareZplNPrint(item, quantity)
                }
                R.string.print_label_with_warning -> {
                    // The warning resource is a format string that receives quantity.
                    val warningMessage = fragment.getString(errorMessage).format(quantity)
                    // Without an attached context no dialog is shown and nothing is printed.
                    fragment.context?.let {
                        MPUtils.showCustomAlertDialog(
                            it,
                            "",
                            warningMessage,
                            fragment.getString(R.string.ok),
                            {
                                prepareZplNPrint(item, quantity)
                            }
                        )
                    }
                }
                else -> {
                    // Show error message
                    val warningMessage = fragment.getString(errorMessage)
                    // Any other message is shown unformatted, and confirming it still prints.
                    fragment.context?.let {
                        MPUtils.showCustomAlertDialog(
                            it,
                            "",
                            warningMessage,
                            fragment.getString(R.string.ok),
                            {
                                prepareZplNPrint(item, quantity)
                            }
                        )
                    }
                }
            }
        }
        else {
            // Only this failure branch dismisses the loader.
            loader.dismiss()
            fragment.activity?.let {
                makeStatusToast(
                    fragment.getString(errorMessage), it, false
                )
            }
        }
    }
}
