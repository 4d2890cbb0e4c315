package com.dordefen.menupilot.batch

import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.findNavController
import com.dordefen.getLocalizedText
import com.dordefen.makeStatusToast
import com.dordefen.menupilot.R

internal suspend fun showBatchCopied(activity: FragmentActivity?, dialog: androidx.appcompat.app.b_2, fragment: BatchDetailFragment) {
    // Only the toast depends on activity; this one shows on top.
    if (activity != null) {
        makeStatusToast(
            getLocalizedText(fragment.getString(R.string.batch_copied), fragment.languageMap, "batch_copied_successfully"),
            activity,
            toastOnTop = true
        )
    }
    // Dismissal and navigation run even when activity is null.
    dialog.dismiss()
    fragment.findNavController().popBackStack()
}
