/*
 * Holds only the "#result-set-1" array of ItemModify rows, or null.
 */
package com.dordefen.menupilot.data.model.responsemodel

import com.google.gson.annotations.SerializedName

class ItemModifyResponse {

    @SerializedName("#result-set-1")
    val resultSet1: List<ItemModify>? = null
}
