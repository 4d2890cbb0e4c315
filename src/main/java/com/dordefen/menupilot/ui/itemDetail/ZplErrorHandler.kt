/*
 * Completion callback for ZPL preparation: a null result toasts a localised layout error,
 * otherwise the prepared ZPL is either printed at once or passed to the variable dialog.
 */
package com.dordefen.menupilot.ui.itemDetail

import com.dordefen.makeStatusToast
import com.dordefen.menupilot.R
import kotlin.jvm.internal.Ref

internal fun ItemDetailPrintFragment.zplPreparationFailed(
    zplHolder: Ref.ObjectRef<String?>,
    fragment: ItemDetailPrintFragment
): (Throwable?) -> Unit = {
    if (zplHolder.element == null) {
        fragment.activity?.let { activity ->
            val localisedString = fragment.sharedViewModel.getLocalisedString(
                "error_populating_layout", fragment.getString(R.string.error_populating_layout)
            )
            makeStatusToast(
                localisedString, activity, false
            )
        }
    } else {

        // Non-empty printParams, filled by fillZplLayout, route the ZPL through showVariableDialog
        // starting at index 0.
        if (fragment.printViewModel.printParams.isEmpty()) {
            fragment.initZPLPrinting(zplHolder.element ?: "")
        } else {
            fragment.showVariableDialog(zplHolder.element ?: "", 0)
        }
    }
}
