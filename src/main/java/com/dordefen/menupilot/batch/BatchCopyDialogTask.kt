/*
 * Copies the fragment's current batch under a new name, off the main thread, then reports the
 * outcome on the main dispatcher. The new name is checked first through the batch view model. If
 * the name is free, one Batch row and one BatchItem per source item are built and handed to the
 * view model. The UI message is launched only after both copy calls return.
 */
package com.dordefen.menupilot.batch

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.dordefen.menupilot.data.model.entitymodel.Batch
import com.dordefen.menupilot.data.model.entitymodel.BatchItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class BatchCopyDialogTask(private val fragment: BatchDetailFragment, private val batchName: String, private val activity: FragmentActivity?, private val dialog: AlertDialog)
{
    suspend fun run(scope: CoroutineScope)
    {
        // A taken name stops the copy before anything is written.
        if (fragment.batchViewModel.batchNameExists(batchName))
            scope.launch(Dispatchers.Main) { showBatchExists(activity, fragment); }
        else
        {
            val batches = ArrayList<Batch>()
            val batchItems = ArrayList<BatchItem>()
            // This timestamp string becomes the new batch's id, and every copied item reuses it so
            // that the items point at the copy and not at the source batch.
            val batchCopyId = System.currentTimeMillis()

            val userId = fragment.sharedPref.getUserProfile().username
            val languageId = fragment.sharedPref.getLanguageCode()
            batches.add(Batch(batchCopyId.toString(), batchName, "", "false", "true", "0", fragment.batchItem.batchPrintType, languageId.toString(), userId))
            if (batches.isNotEmpty()) fragment.batchViewModel.copyBatch(batches)
            for (item in fragment.batchItem.batchItemList)
                batchItems.add(BatchItem(batchCopyId.toString(), item.batchItemId, item.batchItemName, item.batchItemPrintCount, "true", "0", item.batchPrintType, 0))
            if (batchItems.isNotEmpty()) fragment.batchViewModel.copyBatchItems(batchItems)
            // Only the success path gets the dialog, which suggests only that path closes it.
            scope.launch(Dispatchers.Main) { showBatchCopied(activity, dialog, fragment); }
        }
    }
}
