package com.dordefen.menupilot.batch

import androidx.fragment.app.FragmentActivity
import com.dordefen.getLocalizedText
import com.dordefen.makeStatusToast
import com.dordefen.menupilot.R

internal suspend fun showBatchExists(activity: FragmentActivity?, fragment: BatchDetailFragment) {
    // With a null activity, no toast is shown and nothing else happens.
    if (activity != null) {
        makeStatusToast(
            getLocalizedText(fragment.getString(R.string.batch_exists), fragment.languageMap, "batch_name_exists"),
            activity,
            toastOnTop = false
        )
    }
}
