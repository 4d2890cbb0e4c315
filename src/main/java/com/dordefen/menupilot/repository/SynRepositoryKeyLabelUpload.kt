/*
 * Builds key-label upload requests from unsynced print-scan label rows and sends them in one
 * upload. Each row becomes a KeyLabelList, with thresholds turned into strings and the device id
 * added. The shared syncError holder carries status between sync steps. A login error skips the
 * upload. The upload result is stored only while the status is still success, so an earlier
 * failure is kept.
 */
package com.dordefen.menupilot.repository

import android.util.Log
import textutils.StringUtils2
import com.dordefen.menupilot.model.synhistory.KeyLabelList
import com.fasterxml.jackson.databind.ObjectMapper
import kotlin.jvm.internal.Ref

private suspend fun SynRepository.uploadDataSyncJobKeyLabels(
    deviceId: String,
    syncError: Ref.ObjectRef<SyncError>,
    mEmailId: String,
    storeId: String
) {
    val keyLabelRequestarray = ArrayList<KeyLabelList>()
    val keyLabelList = appDatabase.printScanLabelDao().getUnsyncedBatch()
    for (keylabel in keyLabelList) {
        val labelRequest = KeyLabelList()
        labelRequest.keyLabelId = keylabel.labelId
        labelRequest.keyLabelName = keylabel.labelName
        labelRequest.keyLabelThreshold = keylabel.labelThreshold.toString()
        labelRequest.keyLabelThresholdcount = keylabel.labelThresholdCount.toString()

        // The fallback substring needs labelId to have at least six characters, or it throws.
        if (StringUtils2.isEmpty(keylabel.labelDate)) {

            // Without a stored date, the first six characters of the label id are used as the date
            val mResDate = keylabel.labelId.substring(0, 6)
            labelRequest.keyLabelDate = mResDate

        } else {
            labelRequest.keyLabelDate = keylabel.labelDate
        }

        labelRequest.keyLabelSize = keylabel.labelSize
        labelRequest.deviceId = deviceId
        labelRequest.keyLabelType = keylabel.labelType
        labelRequest.keyLabelPrintType = keylabel.labelPrintType
        keyLabelRequestarray.add(labelRequest)
        val keyLabelRequest = ObjectMapper()

        // Serializes the whole list gathered so far, so each log line shows every request up to
        // this row.
        val keyLabelRequestupload = keyLabelRequest.writeValueAsString(keyLabelRequestarray)
        Log.d("Tag", "keyLabelRequestupload--$keyLabelRequestupload")

    }
    if (syncError.element == SyncError.LOGIN_ERROR) return

    val res = uploadKeyLabel(storeId, keyLabelRequestarray)
    if (syncError.element == SyncError.SUCCESS) syncError.element = res
}
