/*
 * Renames the fragment's current batch after checking, through the view model, that the new name
 * is not already used. The check and the update run in the calling coroutine, and the UI feedback
 * is launched on the main dispatcher. The stored name is updated before the success task shows the
 * new label.
 */
package com.dordefen.menupilot.batch

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class RenameBatchTask(private val fragment: BatchDetailFragment, private val newName: String, private val activity: FragmentActivity?, private val dialog: AlertDialog)
{
    suspend fun run(scope: CoroutineScope)
    {
        if (fragment.batchViewModel.batchNameExists(newName)) scope.launch(Dispatchers.Main) { RenameBatchExistsTask(activity, fragment).run() }
        else
        {
            fragment.batchViewModel.updateBatchName(newName, fragment.batchItem.batchId)
            scope.launch(Dispatchers.Main) { RenameBatchSuccessTask(activity, fragment, newName, dialog).run() }
        }
    }
}
