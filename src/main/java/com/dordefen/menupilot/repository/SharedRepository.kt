/*
 * Keeps local label stock, print counts and paired Bluetooth printer records. Scanned rolls are
 * stored as print-scan label rows, and their sizes are summed to give stock. Each printed label
 * adds a total-print-count row keyed by name and by whether it is Normal. Continuous labels are
 * cut to their first character, so stock and prints share the same key. Printer details are
 * written on a background coroutine, while the other methods run on the caller's thread.
 */
package com.dordefen.menupilot.repository

import com.dordefen.menupilot.data.model.entitymodel.Bluetooth
import com.dordefen.menupilot.data.model.entitymodel.PrintScanLabel
import com.dordefen.menupilot.data.model.entitymodel.TotalPrintCount
import com.dordefen.menupilot.module.persistence.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SharedRepository(appDatabase: AppDatabase) {

   val appDatabase: AppDatabase = appDatabase

    fun getLabelPrintCount(labelName: String, labelPrintType: String): Long {
        // The stock is what the scanned rolls hold: a normal roll by its exact name, a continuous
        // one by the name's first character (its width in inches).
        return if (labelPrintType.equals("Normal", true)) getLabelId(labelName, labelPrintType) else countLabels(labelName, labelPrintType)

    }

    fun getPrintCount(labelName: String, labelPrintType: String): Long {
        // Normal is matched case-insensitively here, so "normal" and "NORMAL" count against the
        // same rows.
        return appDatabase.totalPrintCountDao().countByLabelNameAndNormal(labelName, labelPrintType.equals("Normal", true))

    }

    fun insertPrinterDetails(bluetooth: Bluetooth) {
        CoroutineScope(Dispatchers.IO).launch {
            val printerObject = appDatabase.bluetoothDao().getAllByMacAddress(bluetooth.macAddress)
            // A new MAC address is inserted as given. A known one is only updated, keeps its
            // stored sync flag, and changes only when both ids are present.
            if (printerObject.isEmpty()) {
                appDatabase.bluetoothDao().insertOrReplace(bluetooth)
            } else {
                if (bluetooth.menuPilotPrinterId != null && bluetooth.printHistoryUserId != null){
                    appDatabase.bluetoothDao().updatePrinterInfo(
                        bluetooth.macAddress,
                        if (printerObject.first().isSynced) 1 else 0,
                        bluetooth.menuPilotPrinterId!!,
                        bluetooth.printHistoryUserId!!,
                        bluetooth.bluetoothName,
                        bluetooth.printerModelName
                    )
                }

            }
        }
    }

    fun recordLabelPrint(labelObject: PrintScanLabel): Long {
        val printLabelId = appDatabase.printScanLabelDao().insert(labelObject)
        var labelName = labelObject.labelName
        if (!labelObject.labelPrintType.equals("Normal", true)) {
            // Continuous labels are stored under their first character, matching the prefix sum in
            // countLabels. An empty name throws here, after the scan row has already been
            // inserted.
            labelName = labelObject.labelName.substring(0, 1)
        }
        appDatabase.totalPrintCountDao().insert(
            TotalPrintCount(
                labelName,
                0,
                labelObject.labelPrintType.equals("Normal", true)
            )
        )
        return printLabelId
    }

    fun updateTotalPrintCount(format: String, isThreshold: Int, isNormal: Boolean) {
        // The zero-count row is written first so that updateCount finds a row for this format and
        // type.
        appDatabase.totalPrintCountDao().insert(TotalPrintCount(format, 0, isNormal))
        appDatabase.totalPrintCountDao().updateCount(format, isThreshold, isNormal)

    }

    fun getLabelId(labelName: String, labelPrintType: String): Long {
        // Returns the summed size of the matching rows, not an id.
        return appDatabase.printScanLabelDao().sumSizeByNameAndPrintType(labelName, labelPrintType)
    }

    fun countLabels(labelName: String, labelPrintType: String): Long {
        return appDatabase.printScanLabelDao().sumSizeByNamePrefixAndPrintType(labelName, labelPrintType)
    }

    fun insertPrintScanLabel(barcode: String, labelName:String, date: Long, isThreshold: Int, labelType: String, printType: String): Int {
        return appDatabase.printScanLabelDao().updateLabel(barcode, labelName,date, isThreshold, labelType, printType)

    }
}
