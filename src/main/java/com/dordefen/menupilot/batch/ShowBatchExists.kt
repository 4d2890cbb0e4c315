/*
 * Tells the user a batch name already exists with a localised toast, falling back to
 * R.string.batch_exists; a null activity means no toast.
 */
package com.dordefen.menupilot.batch

import androidx.fragment.app.FragmentActivity
import com.dordefen.makeStatusToast
import com.dordefen.menupilot.R

internal suspend fun showBatchExists(activity: FragmentActivity?, fragment: BatchDetailFragment) {
    if (activity != null) {
        makeStatusToast(
            fragment.sharedDataViewModel.getLocalisedString("batch_name_exists", fragment.getString(R.string.batch_exists)),
            activity,
            false
        )
    }
}
