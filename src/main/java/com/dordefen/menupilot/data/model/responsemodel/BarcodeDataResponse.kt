/*
 * Gson-mapped response holding the barcode list under "#result-set-1"; a missing key leaves
 * resultSet null.
 */
package com.dordefen.menupilot.data.model.responsemodel

import com.dordefen.menupilot.data.model.entitymodel.Barcodes
import com.google.gson.annotations.SerializedName

class BarcodeDataResponse {
    @SerializedName("#update-count-1")
    private val updateCount: Int? = null

    @SerializedName("#result-set-1")
    val resultSet: List<Barcodes>? = null
}
