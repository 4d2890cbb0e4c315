package com.dordefen.menupilot.data.model.responsemodel

import com.dordefen.menupilot.data.model.entitymodel.RecipeItem
import com.google.gson.annotations.SerializedName as b_2

/**
 * Both fields default to null, and a null list differs from an empty one.
 */
class ItemRecipeResponse {

    @b_2("#update-count-1")
    val updateCount1: Int? = null

    @b_2("#result-set-1")
    val resultSet1: List<RecipeItem>? = null
}
