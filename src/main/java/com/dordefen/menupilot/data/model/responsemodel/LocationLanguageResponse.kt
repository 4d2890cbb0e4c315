package com.dordefen.menupilot.data.model.responsemodel

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both fields default to null, and resultSet1 is a list rather than one record.
 */
class LocationLanguageResponse {

    @b_2("#update-count-1")
    val updateCount1: Int? = null

    @b_2("#result-set-1")
    val resultSet1: List<LocationLanguage>? = null
}
