/*
 * Holds only the "#result-set-1" array of NutritionInfo rows; it is null if the key is absent.
 */
package com.dordefen.menupilot.data.model.responsemodel

import com.dordefen.menupilot.data.model.entitymodel.NutritionInfo
import com.google.gson.annotations.SerializedName

class NutritionInfoResponse {

    @SerializedName("#result-set-1")
    val resultSet1: List<NutritionInfo>? = null
}
