package com.dordefen.menupilot.data.model.responsemodel

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only a result set is declared here, and it defaults to null.
 */
class ItemModifyResponse {

    @b_2("#result-set-1")
    val resultSet1: List<ItemModify>? = null
}
