/*
 * Passes a click on only when at least intervalMs have passed since the last accepted click.
 * Dropped clicks don't move the window, and the one-argument constructor uses 800 ms.
 */
package ui.clicks

import android.os.SystemClock
import android.view.View

class ThrottledClickListener(
    private var intervalMs: Int = 1500,
    private val callback: (View)-> Unit
) : View.OnClickListener {

    private var lastClickTime = 0L

    constructor(callback: (View) -> Unit) : this(800, callback)

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < intervalMs) {
            return
        }
        lastClickTime = SystemClock.elapsedRealtime()
        callback(v)
    }
}
