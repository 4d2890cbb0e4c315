package ui.layouts

/** Told which layout the user picked as the default in a layouts list. */
interface LayoutSelectionListener {
    fun onLayoutSelected(position: Int)
}
