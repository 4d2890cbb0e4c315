package com.dordefen.menupilot.data.model.queryModel

/**
 * A layout with the printer mapped to it (LayoutDao.getLayoutsWithPrinterMappings: Layout LEFT JOIN
 * PrinterLabelMapping). macAddress and printerName are null where no printer is mapped.
 */
data class QMLayoutWithPrinterMapping(
    val id: Int?,
    val labelName: String?,
    val labelHeightInch: Float?,
    val labelWidthInch: Float?,
    val labelHeightPixel: Float?,
    val labelWidthPixel: Float?,
    val labelContent: String?,
    val numberOfLabels: Int?,
    val isRotationLabel: Boolean?,
    val labelZPL: String?,
    val isUseByDate: Boolean?,
    val barCodeSize: String?,
    val printType: String?,
    val printChannel: String?,
    val printerDPI: String?,
    val macAddress: String?,
    val printerName: String?,
    val isPrePrinted: Boolean?
)
