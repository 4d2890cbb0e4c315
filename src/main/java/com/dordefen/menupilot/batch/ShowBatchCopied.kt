/*
 * Reports a successful batch copy: shows a localised success toast, falling back to
 * R.string.batch_copied, when an activity is given, then always dismisses the dialog and pops the
 * back stack.
 */
package com.dordefen.menupilot.batch

import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.findNavController
import com.dordefen.makeStatusToast
import com.dordefen.menupilot.R

internal suspend fun showBatchCopied(activity: FragmentActivity?, dialog: androidx.appcompat.app.AlertDialog, fragment: BatchDetailFragment) {
    if (activity != null) {
        makeStatusToast(
            fragment.sharedDataViewModel.getLocalisedString("batch_copied_successfully", fragment.getString(R.string.batch_copied)),
            activity,
            true
        )
    }
    dialog.dismiss()
    fragment.findNavController().popBackStack()
}
