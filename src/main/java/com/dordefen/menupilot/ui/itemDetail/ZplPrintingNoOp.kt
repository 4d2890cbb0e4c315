package com.dordefen.menupilot.ui.itemDetail

/**
 * Empty callback used when initializing ZPL printing.
 */
val ItemDetailPrintFragment.ZplPrintingNoOp:()->Unit  get() = {
}
