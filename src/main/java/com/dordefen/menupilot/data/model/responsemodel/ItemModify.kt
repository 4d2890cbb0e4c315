/*
 * One row of an item reply with barcode, price, barcode type and item id; each field defaults to
 * null when its JSON key is absent.
 */
package com.dordefen.menupilot.data.model.responsemodel

import com.google.gson.annotations.SerializedName

data class ItemModify(
    @SerializedName("Barcode")
    val barcode: String? = null,
    @SerializedName("Price")
    val price: String? = null,
    @SerializedName("BarcodeTypeId")
    val barcodeTypeId: Int? = null,
    @SerializedName("ItemId")
    val itemId: String? = null
)
