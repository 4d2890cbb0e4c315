/*
 * Puts the screen into a printing state: shows the printing progress indicator with a lambda that
 * toasts a localised stopping notice and calls stopPrinting, and keeps the screen on.
 */
package com.dordefen.menupilot.ui.itemDetail

import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import com.dordefen.makeStatusToast
import com.dordefen.menupilot.MainActivity
import com.dordefen.menupilot.R
import com.dordefen.showProgress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun ItemDetailPrintFragment.startZplPrinting(activity: FragmentActivity) {
    showProgress(activity, MainActivity.ProgressType.Printing, true, true, printingCancelAction,
        {
            makeStatusToast(
                sharedViewModel.getLocalisedString(
                    "stopping_print", getString(R.string.stopping_print)
                ), activity, true
            )
            // stopPrinting runs in a new IO coroutine, so the lambda returns at once.
            CoroutineScope(Dispatchers.IO).launch {
                stopPrinting()
            }
        })
    activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
}
