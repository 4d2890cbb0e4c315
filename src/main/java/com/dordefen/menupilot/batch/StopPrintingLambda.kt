/*
 * Sets the fragment's isPrintingAborted flag and logs the current printing index. The toast is
 * shown only while the fragment still has a context.
 */
package com.dordefen.menupilot.batch

import android.util.Log
import com.dordefen.makeStatusToast

internal class StopPrintingLambda(private val fragment: BatchDetailFragment) : Function0<Unit>
{
override fun invoke()
{
fragment.isPrintingAborted = true
Log.d(BatchDetailFragment.LOG_TAG, "stopPrinting: " + fragment.currentPrintingIndex)
if (fragment.context != null) makeStatusToast("Stopping Print", fragment.requireActivity(), false)
}
}
