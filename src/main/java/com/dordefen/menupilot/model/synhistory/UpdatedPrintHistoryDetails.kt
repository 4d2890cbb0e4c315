/*
 * Holds one print event as Jackson maps it: each property binds to the quoted JSON key, not its
 * Kotlin name. Every value is a nullable string, counts and timestamps included. Every value
 * defaults to null, so Kotlin also generates a no-argument constructor, and absent keys stay null.
 */
package com.dordefen.menupilot.model.synhistory

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * equals and hashCode cover all fifteen properties, so entries differing only in PrintId are
 * distinct. PrintCount is compared as text, so "2" and "02" also differ.
 */
data class UpdatedPrintHistoryDetails(
    @field:JsonProperty("ItemName")
    var keyHistoryDetailItemName: String? = null,

    @field:JsonProperty("ItemId")
    var keyHistoryDetailItemId: String? = null,

    @field:JsonProperty("PrintCount")
    var keyHistoryDetailPrintCount: String? = null,

    @field:JsonProperty("LabelName")
    var keyHistoryDetailPrintedLabelName: String? = null,

    @field:JsonProperty("LabelSize")
    var labelSize: String? = null,

    @field:JsonProperty("LayoutType")
    var keyHistoryDetailPrintLayoutType: String? = null,

    @field:JsonProperty("PrintType")
    var keyHistoryDetailPrintType: String? = null,

    @field:JsonProperty("UserInitial")
    var keyHistoryUserInitial: String? = null,

    @field:JsonProperty("PrinterDpi")
    var keyHistoryDetailPrinterDPI: String? = null,

    @field:JsonProperty("PrinterUSB_BT")
    var keyHistoryDetailPrinterUSBBT: String? = null,

    @field:JsonProperty("AppVersion")
    var keyHistoryAppVersion: String? = null,

    @field:JsonProperty("PrintDateTime")
    var keyPrintDateTime: String? = null,

    @field:JsonProperty("BatchName")
    var keyBatchName: String? = null,

    @field:JsonProperty("MenuPilotPrinterId")
    var keyMenuPilotPrinterId: String? = null,

    @field:JsonProperty("PrintId")
    var keyPrintUUIDTimeStamp: String? = null,
)
