/*
 * Gson maps "#result-set-1" to UserConfiguration rows and "#update-count-1" to an integer; absent
 * keys leave null.
 */
package com.dordefen.menupilot.data.model.responsemodel

import com.dordefen.menupilot.data.model.entitymodel.UserConfiguration
import com.google.gson.annotations.SerializedName

class UserConfigurationResponse {

    @SerializedName("#update-count-1")
    val updateCount1: Int? = null

    @SerializedName("#result-set-1")
    val resultSet1: List<UserConfiguration>? = null
}
