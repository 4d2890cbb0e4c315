package com.dordefen.menupilot.batch

import android.util.Log
import com.dordefen.menupilot.R
import com.dordefen.menupilot.data.model.entitymodel.UserConfiguration
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

/**
 * Totals every queued item into totalPrints and labelTypeToCountMap, then checks each label size
 * in turn. Only the first failure is kept in isValid and errorMessageId. Both refs add to what
 * they already hold, so callers pass fresh ones.
 */
fun BatchDetailFragment.performBatchPrintingValidation(
    totalPrints: Ref.IntRef,
    labelTypeToCountMap: HashMap<String, Int>,
    isValid: Ref.BooleanRef,
    errorMessageId: Ref.IntRef,
    checkForAlerts: Boolean? = null
) {
    batchAdapter?.items?.forEach {
        val width = (it.layout.width ?: 0f).roundToInt()
        val height = (it.layout.height ?: 0f).roundToInt()
        // Label type key: rounded width followed by rounded height
        val labelType = String.format("%d%d", width, height)
        totalPrints.element += it.count
        if (labelTypeToCountMap.containsKey(labelType)) {
            labelTypeToCountMap[labelType] = (labelTypeToCountMap[labelType] ?: 0) + it.count
        } else {
            labelTypeToCountMap[labelType] = it.count
        }
    }

    if (totalPrints.element > 0) {
        for ((labelName, count) in labelTypeToCountMap) {
            // Once one size fails, later sizes are skipped, so the first error message stays.
            if (isValid.element) {
                val sharedViewModel = getSharedDataViewModel()

                val (validationStatus, errorRes) = run validation@{
                    // Entries with no prints, or no loaded config, pass without any limit checks.
                    if (count <= 0) return@validation Pair(true, 0)

                    val userConfig =
                        sharedViewModel.colorMappingLiveData.value as UserConfiguration?
                            ?: return@validation Pair(true, 0)

                    // Emergency mode decides the result on its own and ignores checkForAlerts.
                    // With no limit set, 0 is used, so any print fails. Reaching the limit exactly
                    // also fails.
                    if (userConfig.isEmergencyMode == true) {
                        val emergencyLimit = userConfig.emergencyUnlockCount ?: 0
                        val printCount = sharedViewModel.sharedPreference.sharedPrefs
                            .getInt("emergency_print_count", 0)

                        return@validation if (printCount + count >= emergencyLimit) {
                            Pair(false, R.string.emergency_unlock_error_message)
                        } else {
                            Pair(true, 0)
                        }
                    }

                    if (checkForAlerts != true) return@validation Pair(true, 0)
                    val repo = sharedViewModel.repository
                    // The radioFour choice sets both the print type and whether stock is counted
                    // in labels or inches.
                    val printType = if (binding.rbNormal.isChecked) "Normal" else "Continuous"
                    val isLabelType = binding.rbNormal.isChecked

                    if (isLabelType) {
                        Log.d("TAG", "checkPrintingValidations: labelName: $labelName")
                        val totalLabels = repo.getTotalLabels(labelName!!, printType)
                        val usedLabels = repo.getUsedLabels(labelName, printType)
                        val newPrintCount = usedLabels + count

                        val labelThreshold = userConfig.labelThreshold ?: 10
                        // An empty roll needs a scan before anything prints. Otherwise the stock
                        // left after this print must stay at or above the threshold. Example: 100
                        // total, 85 used, 10 requested leaves 5, below the default 10.
                        if (totalLabels - usedLabels == 0L) {
                            return@validation Pair(false, R.string.print_label_scan_alert)
                        }
                        if (totalLabels - newPrintCount < labelThreshold) {
                            return@validation Pair(false, R.string.print_out_of_label)
                        }

                        val warningLimit = userConfig.warningLimit ?: 0
                        if (count > warningLimit) {
                            // A warning still passes, so it never reaches errorMessageId.
                            return@validation Pair(true, R.string.print_label_with_warning)
                        }
                    } else {
                        // First character selects the roll, second one is the inches used per label
                        val barcodeSize = labelName?.toCharArray()
                        Log.d("TAG", "checkPrintingValidations: labelName: ${barcodeSize}[0]")
                        val totalInches = repo.getTotalLabelsInches(barcodeSize!![0].toString(), printType)
                        val usedInches = repo.getUsedLabelsInches(barcodeSize[0].toString(), printType)
                        // Example: key "22" with count 5 uses 5 × 2 = 10 inches. The key needs at
                        // least two characters.
                        val totalCount = count * Character.getNumericValue(barcodeSize[1])
                        val newPrintCount = usedInches + totalCount

                        val labelThreshold = userConfig.labelThresholdInches ?: 10
                        if (totalInches - usedInches == 0L) {
                            return@validation Pair(false, R.string.print_label_scan_alert_inches)
                        }
                        if (totalInches - newPrintCount < labelThreshold) {
                            return@validation Pair(false, R.string.print_out_of_label_inches)
                        }

                        val warningLimit = userConfig.warningLimit ?: 0
                        if (count > warningLimit) {
                            return@validation Pair(true, R.string.print_label_with_warning)
                        }
                    }

                    Pair(true, 0)
                }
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
