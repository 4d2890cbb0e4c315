package com.dordefen.menupilot.data.model.entitymodel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as b_2

/**
 * This model represents a single printer label mapping record from the JSON response.
 */
@Parcelize
data class PrinterLabelMapping(
    @b_2("Id")
    var id: Long? = null,
    @b_2("LayoutId")
    var layoutId: Int? = 0,
    @b_2("MacAddress")
    var macAddress: String? = null,
    @b_2("PrinterName")
    var printerName: String? = null,
    @b_2("MappedLayoutName")
    var layoutName: String? = null
) : Parcelable
