/*
 * Loads the batches matching one id from the app database, turns each into a BatchItemList with
 * its items attached, and publishes the list in a Bundle through batchDetailsLiveData. It runs in
 * a coroutine, stores the raw rows in the view model's listbatch and calls fetchBatchItems once
 * per batch. Any exception stops the work and posts a FAILED result carrying the exception's
 * message.
 */
package com.dordefen.menupilot.viewmodel

import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import api.ApiResult
import com.dordefen.menupilot.api.Status
import com.dordefen.menupilot.data.model.entitymodel.Batch
import com.dordefen.menupilot.model.BatchItemList
import com.dordefen.menupilot.module.persistence.AppDatabase

suspend fun getBatchDataByID(viewModel: BatchViewModel,batchId: String,isAddItem: Boolean){
    try {
        // Kept on the view model so the loaded rows stay readable there after this call.
        viewModel.listbatch =
            (viewModel.dataSource.database as AppDatabase).batchDao().getBatchesById(batchId)
        val batchMainList: ArrayList<BatchItemList> = ArrayList()
        for (batch in viewModel.listbatch) {
            val model = BatchItemList("", "", "", "", "", "", "", "", "", "", emptyList())
            val batchId = batch.batchId
            val batchName = batch.batchName
            val batchCDate = batch.batchPrintDate
            val batchIsLocallyAdded = batch.batchIsLocallyAdded
            val batchPrintType = batch.batchPrintType
            model.batchId = batchId
            // String templates turn each field into text, since the model holds strings.
            model.batchName = "$batchName"
            model.batchPrintDate = "$batchCDate"
            model.batchIsLocallyAdded = "$batchIsLocallyAdded"
            model.batchPrintType = "$batchPrintType"
            model.batchItemList = viewModel.fetchBatchItems(batchId)
            batchMainList.add(model)
        }

        val batchResultData = bundleOf(
            "batchItemList" to batchMainList,
            "isAddItem" to isAddItem,
        )
        // The flag is posted unchanged beside the list.
        viewModel.batchDetailsLiveData.postValue(ApiResult(Status.SUCCESS, data = batchResultData))
    } catch (exception: Exception) {
        val msg: String? = exception.localizedMessage
        (viewModel.batchDetailsLiveData as MutableLiveData<ApiResult<Any?>>).postValue(ApiResult(Status.FAILED, data = msg))
    }
}
