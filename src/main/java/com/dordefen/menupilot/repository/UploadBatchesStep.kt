/*
 * Turns locally added batches into one BatchRequest per batch item and sends the whole list to
 * uploadBatch in one call. Each batch's fields are read once and repeated on every request built
 * from its items. The shared result reference carries the sync outcome between steps: a recorded
 * LOGIN_ERROR stops the upload, and a remote error replaces the outcome only while it is still
 * SUCCESS.
 */
package com.dordefen.menupilot.repository

import android.util.Log
import com.dordefen.menupilot.data.model.entitymodel.Batch
import com.dordefen.menupilot.model.BatchRequest
import kotlin.jvm.internal.Ref

internal suspend fun SynRepository.uploadBatchesStep(
    result: Ref.ObjectRef<SyncError>,
    accessToken: String,
    retryCount: Int,
    locationId: String
) {
    val itemReq = mutableListOf<BatchRequest>()
    val batchData = arrayListOf<Batch>()
    // A batch whose item lookup returns nothing adds no request, so it is not uploaded.
    batchData.addAll(appDatabase.batchDao().getLocallyAddedBatches())
    batchData.forEach {
        var id = it.batchId
        var batch_Name = it.batchName
        var batchLocallyAdded = it.batchIsLocallyAdded
        var Location_Permission = it.batchLocationPermission
        var Is_Deleted = it.batchIsDeleted
        var appLanguageId = it.appLanguageId
        var print_Type = it.batchPrintType

        var itemBatchData = appDatabase.batchItemDao().getByBatchId(it.batchId)

        Log.d("TAG", "batchData" + itemBatchData)
        // One request per item of the batch, each carrying the batch fields
        itemBatchData.forEach {
            var batchReq = BatchRequest()
            batchReq.batchName = batch_Name
            // Language and location permission are parsed only when non-empty, so an empty string
            // leaves the field unset, while non-numeric text throws NumberFormatException and ends
            // the step before any upload.
            if (!appLanguageId.isNullOrEmpty()) batchReq.appLanguageId = appLanguageId?.toInt()
            batchReq.id = id
            batchReq.batchIsLocallyAdded = batchLocallyAdded?.toBoolean()
            if (!Location_Permission.isNullOrEmpty()) batchReq.locationPermissionRemoved =
                Location_Permission?.toInt()
            batchReq.isDeleted = Is_Deleted?.toBoolean()
            batchReq.printType = print_Type
            batchReq.itemName = it.batchItemName
            batchReq.itemId = it.batchItemId
            if (!it.batchItemPrintCount
                    .isNullOrEmpty()
            ) batchReq.count = it.batchItemPrintCount?.toInt()

            itemReq.add(batchReq)
        }


    }

    // Skip the upload once a login error has been recorded
    if (result.element == SyncError.LOGIN_ERROR) return
    val remoteError = uploadBatch(accessToken, itemReq, retryCount, locationId)
    // Only SUCCESS is replaced, so an error set earlier by another step is kept.
    if (result.element == SyncError.SUCCESS && remoteError != null) {
        result.element = remoteError
    }
}
