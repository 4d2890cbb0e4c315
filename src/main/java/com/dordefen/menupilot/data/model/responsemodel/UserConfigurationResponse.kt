package com.dordefen.menupilot.data.model.responsemodel

import com.dordefen.menupilot.data.model.entitymodel.UserConfiguration
import com.google.gson.annotations.SerializedName as b_2

/**
 * Configuration arrives as a nullable list, possibly empty, not as one object.
 */
class UserConfigurationResponse {

    @b_2("#update-count-1")
    val updateCount1: Int? = null

    @b_2("#result-set-1")
    val resultSet1: List<UserConfiguration>? = null
}
