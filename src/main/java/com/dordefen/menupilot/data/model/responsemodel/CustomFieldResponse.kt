/*
 * Gson maps "#result-set-1" to CustomFields rows and "#update-count-1" to an integer; absent keys
 * stay null.
 */
package com.dordefen.menupilot.data.model.responsemodel

import com.dordefen.menupilot.data.model.entitymodel.CustomFields
import com.google.gson.annotations.SerializedName

class CustomFieldResponse {

    @SerializedName("#update-count-1")
    val updateCount1: Int? = null

    @SerializedName("#result-set-1")
    val resultSet1: List<CustomFields>? = null
}
