/*
 * Acts on the outcome of batch print validation. When the batch is invalid, it shows the stored
 * error message as a toast. Otherwise it starts printing, first asking for confirmation in a
 * dialog when the total exceeds the configured warning limit.
 */
package com.dordefen.menupilot.batch

import com.dordefen.MPUtils
import com.dordefen.makeStatusToast
import com.dordefen.menupilot.R
import kotlin.jvm.internal.Ref

fun batchPrintingResult(
    isValid: Ref.BooleanRef,
    fragment: BatchDetailFragment,
    totalPrints: Ref.IntRef,
    errorMessageId: Ref.IntRef
) {
    if (!isValid.element) {
        fragment.activity?.let {
            makeStatusToast(fragment.getString(errorMessageId.element), it, false)
        }
    } else {
        val totalPrintCount = totalPrints.element
        // With no user config the limit is 0, so any positive total, such as 1, brings up the
        // confirmation dialog.
        val maxLabelWarningLimit = fragment.batchViewModel.userConfig?.labelPrintWarning ?: 0
        if (totalPrintCount > maxLabelWarningLimit) {
            fragment.context?.let {
                MPUtils.showCustomAlertDialog(
                    it,
                    message = fragment.getString(
                        R.string.print_label_with_warning,
                        totalPrintCount
                    ),
                    buttonText = fragment.getString(R.string.ok),
                    positiveClick = {
                    BatchDetailFragment.startBatchPrinting(fragment)
                })
            }
        } else {
            BatchDetailFragment.startBatchPrinting(fragment)
        }
    }
}
