package com.dordefen.menupilot.data.model.entitymodel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * This model represents a single printer label mapping record from the JSON response.
 */
@Parcelize
data class PrinterLabelMapping(
    @SerializedName("Id")
    var id: Long? = null,
    @SerializedName("LayoutId")
    var layoutId: Int? = 0,
    @SerializedName("MacAddress")
    var macAddress: String? = null,
    @SerializedName("PrinterName")
    var printerName: String? = null,
    @SerializedName("MappedLayoutName")
    var layoutName: String? = null
) : Parcelable
