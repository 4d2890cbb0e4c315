/*
 * Handles the confirm tap in the batch-name dialog. It hides the keyboard and reads the trimmed
 * name from the dialog binding. A non-empty name starts createNewBatchBlock on the IO dispatcher
 * with the fragment, the data, ids and the dialog. An empty name only shows a localized toast and
 * leaves the dialog open.
 */
package com.dordefen.menupilot.batch

import android.view.View
import androidx.appcompat.app.AlertDialog
import app.databinding.BatchNameBinding
import com.dordefen.MPUtils
import com.dordefen.makeStatusToast
import com.dordefen.menupilot.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CreateBatchClickListener(
    private val dialogBinding: BatchNameBinding,
    private val fragment: BatchPrintFragment,
    private val batchData: ArrayList<*>,
    private val batchId: Long,
    private val templateId: Int?,
    private val batchName: String?,
    private val customDialog: AlertDialog
) :
    View.OnClickListener {
    override fun onClick(view: View) {
        MPUtils.hideKeyboard(view)
        // Trimming first makes a whitespace-only entry count as empty.
        val batchEditName = dialogBinding.editTextBatchName.text.toString().trim()
        if (batchEditName.isNotEmpty()) {
            // A new scope is created for each click, and this class never cancels it, so the work
            // is not tied to the fragment's lifecycle.
            CoroutineScope(Dispatchers.IO).launch {
                createNewBatchBlock(
                    false,
                    fragment,
                    batchEditName,
                    batchData,
                    batchId,
                    templateId,
                    batchName,
                    customDialog
                )
            }
        } else
            makeStatusToast(
                fragment.sharedDataViewModel.getLocalisedString(
                    "empty_batch_name",
                    fragment.getString(
                        R.string.please_enter_batch_name
                    )
                ), fragment.requireActivity(), false
            )
    }
}
