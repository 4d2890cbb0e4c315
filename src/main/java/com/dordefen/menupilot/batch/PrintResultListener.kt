/*
 * Drives batch printing one item at a time from printer status callbacks, keeping all progress in
 * the fragment's fields. Each completed print records the item at the current index, advances the
 * index, then ends the run, starts the next item or stops after an abort. An error ends the run at
 * once.
 */
package com.dordefen.menupilot.batch

import android.annotation.SuppressLint
import android.util.Log
import android.view.WindowManager
import com.dordefen.MPUtils
import com.dordefen.makeStatusToast
import com.dordefen.menupilot.R
import com.dordefen.menupilot.printing.BasePrintingSDK
import app.bluetooth.PrinterStatusListener

class PrintResultListener(
    private val fragment: BatchDetailFragment
) : PrinterStatusListener {

    @SuppressLint("MissingPermission")
    override fun onPrinterStatusChanged(
        dataReceived: String?,
        status: BasePrintingSDK.PrinterStatus
    ) {

        Log.d(
            "TAG",
            "onPrintSuccess: dataReceived: $dataReceived status: $status"
        )

        Log.i(
            BatchDetailFragment.LOG_TAG,
            "BatchPrinting onPrintSuccess: ${fragment.currentPrintingIndex}"
        )

        when (status) {

            BasePrintingSDK.PrinterStatus.PRINT_COMPLETE -> {

                // A missing adapter or an index past its items gives null, so zero is added to the
                // total and history receives a null item.
                val item: FinalBatch? =
                    if (fragment.batchAdapter != null &&
                        fragment.currentPrintingIndex < (fragment.batchAdapter?.itemCount ?: 0)
                    ) {
                        fragment.batchAdapter?.items?.get(fragment.currentPrintingIndex)
                    } else {
                        null
                    }

                // Example: printedCount 10 plus an item count of 5 gives 15, the running total
                // passed to saveBatchHistory.
                fragment.printedCount += item?.count ?: 0

                // With no printer name known, printer details are saved with the item instead of
                // writing a history row.
                if (fragment.printerName.isNullOrEmpty()) {
                    fragment.savePrinterDetails(item, true)
                } else {

                    // binding is asserted non-null, so this callback must arrive while the
                    // fragment's view exists; the radio button's checked state is stored with the
                    // row.
                    fragment.batchViewModel.saveBatchHistory(
                        fragment.printStartTime.toString(),
                        item,
                        fragment.sharedDataViewModel.visibilitySettingsMap["Key Label"] ?: false,
                        MPUtils.instance.getPrinterModel(),
                        fragment.printedCount,
                        fragment.printerName,
                        fragment.batchName,
                        fragment.binding!!.rbNormal.isChecked
                    )

                }

                // The index advances even when no item was found, so every completion counts
                // toward maxQty.
                fragment.currentPrintingIndex++

                when {

                    // Example: with maxQty 3, the third completion moves the index from 2 to 3 and
                    // ends the run; earlier completions fall through.
                    fragment.currentPrintingIndex == fragment.maxQty -> {

                        if (status == BasePrintingSDK.PrinterStatus.PRINT_COMPLETE) {
                            fragment.loader.dismiss()
                            fragment.activity?.let {
                                makeStatusToast(
                                    fragment.sharedDataViewModel.getLocalisedString(
                                        "print_successfull",
                                        fragment.getString(R.string.print_successfull)
                                    ),
                                    it,
                                    true
                                )
                            }
                        }

                        fragment.removeObservers()
                        fragment.activity?.window?.clearFlags(
                            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                        )
                    }

                    // Neither finished nor aborted, so the item at the new index is printed next.
                    !fragment.isPrintingAborted -> {
                        fragment.initBatchPrinting()
                    }

                    else -> {
                        // Aborted mid-run: stop observing and let the screen sleep, with no toast
                        // and the loader left as it is.
                        fragment.removeObservers()
                        fragment.activity?.window?.clearFlags(
                            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                        )
                    }
                }
            }

            BasePrintingSDK.PrinterStatus.ERROR -> {

                // Setting the index to maxQty marks the run as over for any code comparing the
                // two.
                fragment.currentPrintingIndex = fragment.maxQty
                fragment.removeObservers()
                fragment.loader.dismiss()

                fragment.activity?.let {
                    makeStatusToast(
                        fragment.sharedDataViewModel.getLocalisedString(
                            "cannot_print",
                            fragment.getString(R.string.cannot_print)
                        ),
                        it,
                        false
                    )
                }

                fragment.activity?.window?.clearFlags(
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                )
            }

            else -> {
                // ignore
            }
        }
    }
}
