/*
 * Counts clicks that each follow the previous one within 500 ms and calls the callback on the
 * third. After firing, the count restarts at 0, so every further burst needs three more quick
 * clicks. A slower click resets the count to 1.
 */
package ui.clicks

import android.os.SystemClock
import android.view.View

class MultiClickListener(private val callback: (View) -> Unit) : View.OnClickListener {

    private var requiredClickCount = 3
    private val intervalMs = 500 // max delay between clicks in ms
    private var clickCount = 1
    private var lastClickTime = 0L

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime <= intervalMs) {
            clickCount++
            if (clickCount == requiredClickCount) {
                callback(v)
                clickCount = 0
            }
        } else {
            clickCount = 1
        }
        lastClickTime = SystemClock.elapsedRealtime()
    }
}
