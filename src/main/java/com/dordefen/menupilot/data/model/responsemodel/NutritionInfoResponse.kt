package com.dordefen.menupilot.data.model.responsemodel

import com.dordefen.menupilot.data.model.entitymodel.NutritionInfo
import com.google.gson.annotations.SerializedName as b_2

/**
 * The list defaults to null, and nothing guarantees it holds at least one entry.
 */
class NutritionInfoResponse {

    @b_2("#result-set-1")
    val resultSet1: List<NutritionInfo>? = null
}
