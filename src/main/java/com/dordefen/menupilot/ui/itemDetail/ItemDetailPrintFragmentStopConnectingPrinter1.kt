package com.dordefen.menupilot.ui.itemDetail

import com.dordefen.menupilot.R
import kotlin.jvm.internal.Lambda

internal class ItemDetailPrintFragmentStopConnectingPrinter1(
    private val fragment: ItemDetailPrintFragment,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        // Stop connecting to the printer if it is still connecting
        if (fragment.binding.editSecond.hint.toString() == fragment.getString(R.string.connecting)) {
            // Runs only while the hint shows the connecting text; other states stay untouched.
            fragment.onConnectFailed()
        }
    }
}
