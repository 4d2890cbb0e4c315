/*
 * Adds one item to the fragment's current batch unless the database already holds that item id for
 * this batch id. The lookup runs on the caller's dispatcher, so a caller must run this off the
 * main thread; only the toasts switch to Main. On a duplicate nothing is written and a failure
 * toast is shown.
 */
package com.dordefen.menupilot.batch

import android.os.Handler
import android.os.Looper
import app.batch.listeners.BatchRefreshRunnable
import com.dordefen.makeStatusToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.dordefen.menupilot.R
import com.dordefen.menupilot.data.model.entitymodel.BatchItem

suspend fun BatchDetailFragment.addNewItemToBatch(itemId: String, itemName: String) {
    val isItemPresent: Boolean = batchViewModel.appDatabase.batchItemDao().isItemInBatch(itemId, batchItem.batchId)

    if (isItemPresent == true) {
        // Toasts need the main thread; the caller runs this on a background dispatcher.
        withContext(Dispatchers.Main) { activity?.let {
            makeStatusToast(
                sharedDataViewModel.getLocalisedString(
                    "batch_item_present",
                    getString(R.string.batch_item_added_already)
                ),
                it,
                false
            )
        } }
    } else {
        // The new row is built with fixed default field values and wrapped in a list, because
        // copyBatchItems takes a collection.
        val batchItems: ArrayList<BatchItem> = ArrayList<BatchItem>()
        batchItems.add(
            BatchItem(
                batchId,
                itemId,
                itemName,
                "1",
                "true",
                "0",
                "Normal",
                0
            )
        )
        if (!batchItems.isEmpty()) {
            batchViewModel.copyBatchItems(batchItems)
        }
        // The refresh is posted half a second later on the main looper rather than run in place,
        // so it is queued after copyBatchItems returns.
        Handler(Looper.getMainLooper()).postDelayed(BatchRefreshRunnable(this), 500)
        // Toasts need the main thread; the caller runs this on a background dispatcher.
        withContext(Dispatchers.Main) { activity?.let {
            makeStatusToast(
                sharedDataViewModel.getLocalisedString(
                    "batch_item_add_success",
                    getString(R.string.Item_added_successfully)
                ),
                it,
                true
            )
        } }
    }
}
