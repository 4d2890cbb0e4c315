/*
 * Writes printer settings to the local database through the repository's DAOs. Every method
 * launches a coroutine on Dispatchers.IO in viewModelScope and returns at once, so callers get no
 * result or completion signal, and separate calls are not ordered against each other. Pending work
 * is cancelled if the ViewModel is cleared first.
 */
package com.dordefen.menupilot.ui.settings.print

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dordefen.menupilot.data.model.entitymodel.Bluetooth
import com.dordefen.menupilot.data.model.entitymodel.PrinterLabelMapping
import repository.LocalRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PrinterConfigViewModel(
    val repository: LocalRepository
) : ViewModel() {

    fun insert(bluetooth: Bluetooth) {
        viewModelScope.launch(Dispatchers.IO) {

            // when both names are set, update the printer name on the label mappings of this device
            if(bluetooth.bluetoothName!=null &&
                bluetooth.bluetoothEditedName!=null) {
                // For example, bluetoothName "BT-1" and edited name "Bar" give "BT-1 - Bar".
                val printerName = String.format(
                    "%s - %s",
                    bluetooth.bluetoothName,
                    bluetooth.bluetoothEditedName
                )

                val printerIds = repository.database.printerLabelMappingDao().getLabelIdsByPrinter(bluetooth.macAddress)
                repository.database.printerLabelMappingDao().insertMappings(printerIds, printerName)
            }


            // A new row is written only when no row has this MAC address. For a known device only
            // the edited name is stored, and the other fields of the argument are ignored.
            val list = repository.database.bluetoothDao().getAllByMacAddress(bluetooth.macAddress)
            if(list.isEmpty()) {
                repository.database.bluetoothDao().insertOrReplace(bluetooth)
            }else {
                // With a null edited name, an already stored device is left unchanged.
                if(bluetooth.bluetoothEditedName!=null) {
                    repository.database.bluetoothDao().updatePrinterName(bluetooth.macAddress, bluetooth.bluetoothEditedName)
                }

            }
        }
    }


    fun deleteAllPrinterMapping() {
        viewModelScope.launch(Dispatchers.IO) {
            repository.database.printerLabelMappingDao().deleteAll()
        }
    }

    fun deletePrinterMapping(printerId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.database.printerLabelMappingDao().deleteByLabelId(printerId)
        }
    }



    fun savePrinterMapping(printerId: Int, layoutName: String, printerName: String, macAddress: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // The printerId argument is stored as layoutId on the new mapping.
            repository.database.printerLabelMappingDao().insert(
                PrinterLabelMapping().apply {
                    this.printerName = printerName
                    this.layoutId = printerId
                    this.layoutName = layoutName
                    this.macAddress = macAddress
                }
            )
        }
    }


    fun updateEmergencyLock(userConfigurationId: Int, isLocked: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            // isLocked is passed unchanged to the DAO for this configuration id.
            repository.database.userConfigurationDao().updateEmergencyUnlockCountReset(userConfigurationId, isLocked)
        }
    }
}
