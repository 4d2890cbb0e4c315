/*
 * Tallies the queued labels under a key built from their rounded size, then validates each group
 * and reports the result through the shared refs. Counts are added into totalPrints and
 * labelTypeToCountMap rather than reset. Each group is then checked by sharedDataViewModel until
 * one fails. isValid must start true for any check to run.
 */
package com.dordefen.menupilot.batch

import com.dordefen.menupilot.R
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

fun BatchDetailFragment.performBatchPrintingValidation(
    totalPrints: Ref.IntRef,
    labelTypeToCountMap: HashMap<String, Int>,
    isValid: Ref.BooleanRef,
    errorMessageId: Ref.IntRef,
    checkForAlerts: Boolean? = null
) {
    batchAdapter?.items?.forEach {
        val width = (it.layout.labelWidthInch ?: 0f).roundToInt()
        val height = (it.layout.labelHeightInch ?: 0f).roundToInt()
        // Label type key: rounded width followed by rounded height
        val labelType = String.format(Locale.ROOT, "%d%d", width, height)
        totalPrints.element += it.count
        if (labelTypeToCountMap.containsKey(labelType)) {
            labelTypeToCountMap[labelType] = (labelTypeToCountMap[labelType] ?: 0) + it.count
        } else {
            labelTypeToCountMap[labelType] = it.count
        }
    }

    if (totalPrints.element > 0) {
        for ((labelName, count) in labelTypeToCountMap) {
            // Once a group fails, later groups are skipped, so the first error message is kept.
            if (isValid.element) {
                val sharedViewModel = sharedDataViewModel

                val (validationStatus, errorRes) =
                    sharedViewModel.checkPrintingValidations(count, binding!!.rbNormal.isChecked, labelName, checkForAlerts)
                if (!validationStatus) {
                    errorMessageId.element = errorRes
                    isValid.element = false
                }
            }
        }
    } else {
        isValid.element = false
        errorMessageId.element = R.string.print_zero_message
    }
}
