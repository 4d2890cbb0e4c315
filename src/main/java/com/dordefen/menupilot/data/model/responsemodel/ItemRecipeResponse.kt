/*
 * Gson maps "#result-set-1" to RecipeItem rows and "#update-count-1" to a count; absent keys stay
 * null.
 */
package com.dordefen.menupilot.data.model.responsemodel

import com.dordefen.menupilot.data.model.entitymodel.RecipeItem
import com.google.gson.annotations.SerializedName

class ItemRecipeResponse {

    @SerializedName("#update-count-1")
    val updateCount1: Int? = null

    @SerializedName("#result-set-1")
    val resultSet1: List<RecipeItem>? = null
}
