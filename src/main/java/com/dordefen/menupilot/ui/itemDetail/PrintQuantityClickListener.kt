/*
 * Starts printing with the quantity from editFirst once a layout is selected and a printer name is
 * shown. An empty field shows the print_zero_message toast instead of printing, and a non-numeric
 * value prints with the default of 1. Both toasts use the shared view model's localised string,
 * with the app resource as the fallback.
 */
package com.dordefen.menupilot.ui.itemDetail

import android.view.View
import com.dordefen.makeStatusToast
import com.dordefen.menupilot.R

/** Print-quantity click handler, registered in ItemDetailPrintFragment.setUpClickListners. */
internal class PrintQuantityClickListener(
    private val fragment: ItemDetailPrintFragment,
) : (View) -> Unit {
    override fun invoke(it: View) {
        // Nothing happens unless checkLayoutSelected returns true.
        if (fragment.checkLayoutSelected()) {
            val trim = fragment.binding.editFirst.text.toString().trim()
            // An empty printer name (labelFourth) is treated as no printer chosen, so printing stops here.
            if (fragment.binding.labelFourth.text.toString().length == 0) {
                fragment.activity?.let {
                    makeStatusToast(
                        fragment.sharedViewModel.getLocalisedString(
                            "please_select_a_printer",
                            fragment.getString(R.string.please_select_a_printer),
                        ),
                        it,
                        false,
                    )
                }
                return
            }
            // This is the default when the text cannot be parsed: "abc" prints 1 and "3" prints 3,
            // while "0" or "-2" are passed on unchanged.
            var parseInt = 1
            if (trim.length > 0) {
                try {
                    parseInt = trim.toInt()
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }
                fragment.performPrinting(parseInt)
                return
            }
            // Reached only when the trimmed field is empty, for example when it holds only spaces.
            fragment.activity?.let {
                makeStatusToast(
                    fragment.sharedViewModel.getLocalisedString(
                        "print_zero_message",
                        fragment.getString(R.string.print_zero_message),
                    ),
                    it,
                    false,
                )
            }
        }
    }
}
