package com.dordefen.menupilot.data.model.responsemodel

import com.dordefen.menupilot.data.model.entitymodel.ItemVideo
import com.google.gson.annotations.SerializedName as b_2

/**
 * Both fields are nullable with null defaults, so check them before iterating.
 */
class ItemVideoResponse {

    @b_2("#update-count-1")
    val updateCount1: Int? = null

    @b_2("#result-set-1")
    val resultSet1: List<ItemVideo>? = null
}
