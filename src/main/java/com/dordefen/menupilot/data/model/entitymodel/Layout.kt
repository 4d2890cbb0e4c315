package com.dordefen.menupilot.data.model.entitymodel

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A label layout: one row of the Layout table and of the server's layout rows.
 * The constructor follows the table's column order, as the DAO implementations call it.
 */
@Parcelize
data class Layout(
    @SerializedName("Id") var id: Int = 0,
    @SerializedName("LabelName") var labelName: String? = null,
    @SerializedName("LabelHeightInch") var labelHeightInch: Float? = null,
    @SerializedName("LabelWidthInch") var labelWidthInch: Float? = null,
    @SerializedName("LabelHeightPixel") var labelHeightPixel: Float? = null,
    @SerializedName("LabelWidthPixel") var labelWidthPixel: Float? = null,
    @SerializedName("LabelContent") var labelContent: String? = null,
    @SerializedName("NumberOfLabels") var numberOfLabels: Int? = null,
    @SerializedName("LocationId") var locationId: String? = null,
    @SerializedName("IsRotationLabel") var isRotationLabel: Boolean? = null,
    @SerializedName("LabelTemplateId") var labelTemplateId: Int? = null,
    @SerializedName("IsDeleted") var isDeleted: Boolean? = null,
    @SerializedName("CreatedOn") var createdOn: String? = null,
    @SerializedName("CreatedBy") var createdBy: String? = null,
    @SerializedName("ModifiedOn") var modifiedOn: String? = null,
    @SerializedName("ModifiedBy") var modifiedBy: String? = null,
    @SerializedName("LabelZPL") var labelZPL: String? = null,
    @SerializedName("IsPrePrinted") var isPrePrinted: Boolean? = null,
    @SerializedName("IsUseByDate") var isUseByDate: Boolean? = null,
    @SerializedName("BarCodeSize") var barCodeSize: String? = null,
    @SerializedName("LocationPermissionRemoved") var locationPermissionRemoved: Int? = null,
    @SerializedName("PrintType") var printType: String? = null,
    @SerializedName("PrintChannel") var printChannel: String? = null,
    @SerializedName("PrinterDPI") var printerDPI: String? = null
) : Parcelable
