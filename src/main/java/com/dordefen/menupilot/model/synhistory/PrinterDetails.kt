/*
 * Holds one printer's record, bound by Jackson to the quoted JSON keys, with every field nullable
 * and mutable.
 */
package com.dordefen.menupilot.model.synhistory

import com.fasterxml.jackson.annotation.JsonProperty

data class PrinterDetails(
    @field:JsonProperty("PrinterSerialNumber")
    var keyPrinterSerialNumber: String? = null,

    @field:JsonProperty("Firmware_Version")
    var keyFirmwareVersion: String? = null,

    @field:JsonProperty("PrinterModel")
    var keyPrinterModel: String? = null,

    @field:JsonProperty("MenuPilotPrinterId")
    var keyMenuPilotPrinterId: String? = null
) {
    /**
     * Nulls the field on this instance in place; copies made earlier with copy() keep their value.
     */
    fun clearFirmwareVersion() {
        keyFirmwareVersion = null
    }

    fun clearPrinterSerialNumber() {
        keyPrinterSerialNumber = null
    }
}
