package com.dordefen.menupilot.data.model.responsemodel

import com.google.gson.annotations.SerializedName as b_2

/**
 * Price is a String, not a number, so parse it before doing arithmetic.
 */
data class ItemModify(
    @b_2("Barcode")
    val barcode: String? = null,
    @b_2("Price")
    val price: String? = null,
    @b_2("BarcodeTypeId")
    val barcodeTypeId: Int? = null,
    @b_2("ItemId")
    val itemId: String? = null
)
