/*
 * Unlike most replies here, both properties are mutable, non-null constructor parameters with no
 * defaults.
 */
package com.dordefen.menupilot.data.model.responsemodel

import com.dordefen.menupilot.data.model.entitymodel.Item
import com.google.gson.annotations.SerializedName

data class ItemResponse(
    @SerializedName("#update-count-1")
    var updateCount1: Int,
    @SerializedName("#result-set-1")
    var resultSet1: List<Item>
)
