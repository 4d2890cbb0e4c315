/*
 * Finishes a successful rename on the UI side. A localised success toast appears only when the
 * activity is non-null. The name label update and the dialog dismissal always run, and both need
 * the fragment's binding to be non-null.
 */
package com.dordefen.menupilot.batch

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.dordefen.makeStatusToast

internal class RenameBatchSuccessTask(private val activity: FragmentActivity?, private val fragment: BatchDetailFragment, private val newName: String, private val dialog: AlertDialog)
{
    suspend fun run()
    {
        if (activity != null) { val m = fragment.sharedDataViewModel.getLocalisedString("rename_batch_successfully", "Batch Renamed Successfully."); makeStatusToast(m, activity, true) }
        fragment.binding!!.tvBatchName.setText(newName)
        dialog.dismiss()
    }
}
