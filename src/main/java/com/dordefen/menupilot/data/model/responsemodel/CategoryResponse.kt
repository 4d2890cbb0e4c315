package com.dordefen.menupilot.data.model.responsemodel

import com.dordefen.menupilot.data.model.entitymodel.Category
import com.google.gson.annotations.SerializedName as b_2

/**
 * Both fields default to null, so callers must handle an absent result set.
 */
class CategoryResponse {

    @b_2("#update-count-1")
    val updateCount1: Int? = null

    @b_2("#result-set-1")
    val resultSet1: List<Category>? = null
}
