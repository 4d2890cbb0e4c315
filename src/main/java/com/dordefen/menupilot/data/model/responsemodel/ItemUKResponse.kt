/*
 * Same shape as ItemResponse, with ItemUKData rows; it is a plain class, not a data class.
 */
package com.dordefen.menupilot.data.model.responsemodel

import com.dordefen.menupilot.data.model.entitymodel.ItemUKData
import com.google.gson.annotations.SerializedName

class ItemUKResponse(
    @SerializedName("#update-count-1")
    var updateCount1: Int,
    @SerializedName("#result-set-1")
    var resultSet1: List<ItemUKData>
)
