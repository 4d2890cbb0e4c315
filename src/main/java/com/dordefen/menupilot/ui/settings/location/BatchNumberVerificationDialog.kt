/*
 * Builds an alert dialog with one text field. On OK the trimmed name is looked up through the
 * batch DAO on the IO dispatcher, and the answer comes back on the main thread as a status toast;
 * Cancel only closes the dialog.
 */
package com.dordefen.menupilot.ui.settings.location

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.dordefen.makeStatusToast
import com.dordefen.menupilot.MainActivity
import com.dordefen.menupilot.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Asks for a batch name and tells whether a batch of that name is stored on this device. */
class BatchNumberVerificationDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = requireActivity() as MainActivity
        val input = EditText(activity)
        return AlertDialog.Builder(activity)
            .setTitle(R.string.batch_print_batch_name)
            .setView(input)
            .setPositiveButton(R.string.ok) { _, _ ->
                val name = input.text.toString().trim()
                // The database lookup runs off the main thread in a fresh scope not tied to the
                // dialog, so the query finishes even though the dialog has already closed.
                CoroutineScope(Dispatchers.IO).launch {
                    val exists = activity.sharedDataViewModel.repository.appDatabase.batchDao().existsByName(name)
                    withContext(Dispatchers.Main) {
                        // A found name gives batch_exists, otherwise no_data_available; the same
                        // exists flag is passed on to makeStatusToast.
                        val message = if (exists) R.string.batch_exists else R.string.no_data_available
                        makeStatusToast(activity.getString(message), activity, exists)
                    }
                }
            }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }
}
