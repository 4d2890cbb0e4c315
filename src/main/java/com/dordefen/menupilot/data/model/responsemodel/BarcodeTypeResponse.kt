/*
 * Wraps the barcode type list that Gson reads from "#result-set-1"; it is null when that key is
 * missing.
 */
package com.dordefen.menupilot.data.model.responsemodel

import com.dordefen.menupilot.data.model.entitymodel.BarcodeTypes
import com.google.gson.annotations.SerializedName

class BarcodeTypeResponse {
    @SerializedName("#result-set-1")
    val resultSet: List<BarcodeTypes>? = null

}
