/*
 * On a non-null activity, shows a failure toast with the localised "batch_name_exists" text,
 * falling back to the app's batch_exists string resource.
 */
package com.dordefen.menupilot.batch

import androidx.fragment.app.FragmentActivity
import com.dordefen.makeStatusToast
import com.dordefen.menupilot.R

internal class RenameBatchExistsTask(private val activity: FragmentActivity?, private val fragment: BatchDetailFragment)
{
    suspend fun run() { if (activity != null) { val m = fragment.sharedDataViewModel.getLocalisedString("batch_name_exists", fragment.getString(R.string.batch_exists)); makeStatusToast(m, activity, false) } }
}
