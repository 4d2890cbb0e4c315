/*
 * Stores each mapping callback in two caller-owned maps keyed by printer id, and a repeated id
 * overwrites its earlier values.
 */
package com.dordefen.menupilot.ui.settings.print

import app.printing.PrinterMappingListener
import java.util.HashMap

class PrinterStateTable(
    val boolValues: HashMap<Int, Boolean>,
    val stringValues: HashMap<Int, String>
) : PrinterMappingListener {
    override fun setMapping(printerId: Int, enabled: Boolean, layoutId: String) {
        boolValues[printerId] = enabled
        stringValues[printerId] = layoutId
    }
}
