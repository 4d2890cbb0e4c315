/*
 * Background worker that uploads pending key-label print records to a remote function and marks
 * them as synced locally. It reads the username from preferences and the device serial, then loads
 * pending PrintScanLabel rows from the repository. Each row becomes a KeyLabelList entry, and the
 * whole request is serialized to JSON with Jackson. Rows are marked only when the call reports
 * success with a non-null payload; otherwise they stay pending. The returned Result is failure
 * only when an exception is thrown.
 */
package com.dordefen.menupilot.module.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.dordefen.MPUtils
import com.dordefen.menupilot.api.Status
import com.dordefen.menupilot.data.model.entitymodel.PrintScanLabel
import com.dordefen.menupilot.model.synhistory.KeyLabelList
import com.dordefen.menupilot.model.synhistory.KeyLabelRequest
import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.PropertyAccessor
import com.fasterxml.jackson.databind.ObjectMapper
import api.RemoteClient
import app.core.PrefsStore
import repository.LocalRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class KeyLabelWork @AssistedInject constructor(
    @Assisted val context: Context,
    @Assisted workerParameters: WorkerParameters,
    val historyKeyLabelWorkRepository: LocalRepository,
    val apiHelper: RemoteClient,
    val sharedPreferences: PrefsStore,
    ) : CoroutineWorker(context, workerParameters) {
    /**
     * Every path that does not throw assigns this before it is read, so the lateinit is set when
     * Result.success(output) runs.
     */
    lateinit var output: Data
    override suspend fun doWork(): Result {
        try {
            val userName: String = sharedPreferences.getUserProfile().username
            // A missing serial becomes an empty string, so every entry still gets a deviceId.
            val serialNumber = MPUtils.getDeviceSerial(context) ?: ""
            val getPopItems: List<PrintScanLabel> = historyKeyLabelWorkRepository.pendingKeyLabels()
            val keyLabelRequest = KeyLabelRequest()
            if (!getPopItems.isNullOrEmpty()) {
                val keyLabelList: MutableList<KeyLabelList> = ArrayList()
                // List building, serialization and the network call run on the IO dispatcher, and
                // the block's value is the call's response.
                val labelSynced = withContext(Dispatchers.IO){
                    getPopItems.forEach { history ->
                        val keyLabelItem = KeyLabelList()
                        keyLabelItem.keyLabelId = history.labelId
                        keyLabelItem.keyLabelDate = history.labelDate
                        keyLabelItem.keyLabelName = history.labelName
                        keyLabelItem.keyLabelSize = history.labelSize
                        keyLabelItem.keyLabelThreshold = history.labelThreshold.toString()
                        keyLabelItem.keyLabelThresholdcount = history.labelThresholdCount.toString()
                        keyLabelItem.deviceId = serialNumber
                        keyLabelItem.keyLabelType = history.labelType
                        keyLabelItem.keyLabelPrintType = history.labelPrintType
                        keyLabelList.add(keyLabelItem)
                    }
                    keyLabelRequest.keyLabelList = keyLabelList
                    val mapper = ObjectMapper()
                    // Visibility ANY lets Jackson write the request's fields directly, including
                    // non-public ones, instead of relying on getters.
                    mapper.setVisibility(
                        PropertyAccessor.FIELD,
                        JsonAutoDetect.Visibility.ANY)
                    val jsonParams = mapper.writeValueAsString(keyLabelRequest)
                    val params: HashMap<String, String> =
                        HashMap()
                    params["@Username"] = userName
                    params["@KeyLabelJSON"] = jsonParams

                    apiHelper.callFunction("AppSaveKeyLabel", params)
                }
                // A success status with null data leaves labels pending but still reports success.
                // A null or non-success response records the failed marker, yet the worker still
                // returns Result.success, so WorkManager treats the run as finished.
                if (labelSynced != null && labelSynced.status == Status.SUCCESS) {
                    if (labelSynced.data != null) {
                        getPopItems.forEach { history ->
                            output = workDataOf(
                                Pair("result_key_label_sync_worker","result_key_label_sync_worker_success"))
                            // Labels are marked one id at a time after the upload, so if marking
                            // throws partway, the rest stay pending and the catch returns failure.
                            historyKeyLabelWorkRepository.markKeyLabelSynced(history.labelId)
                        }
                       return Result.success(output)
                    } else{
                        output = workDataOf(
                            Pair("result_key_label_sync_worker","result_key_label_sync_worker_success"))
                    }
                } else{
                    output = workDataOf(
                        Pair("result_key_label_sync_worker","result_key_label_sync_worker_failed"))
                }
            } else {
                output = workDataOf(
                    Pair("result_key_label_sync_worker","result_key_label_sync_worker_success"))
            }
            return Result.success(output)
        } catch (e: Exception) {
            return Result.failure()
        }
    }
}
