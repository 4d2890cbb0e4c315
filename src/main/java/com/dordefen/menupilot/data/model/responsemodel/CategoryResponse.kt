/*
 * Gson maps this reply's "#result-set-1" array to Category rows; an absent key leaves its property
 * null.
 */
package com.dordefen.menupilot.data.model.responsemodel

import com.dordefen.menupilot.data.model.entitymodel.Category
import com.google.gson.annotations.SerializedName

class CategoryResponse {

    @SerializedName("#update-count-1")
    val updateCount1: Int? = null

    @SerializedName("#result-set-1")
    val resultSet1: List<Category>? = null
}
