/*
 * Holds only the "#result-set-1" array of LanguageItem rows; it is null if the key is absent.
 */
package com.dordefen.menupilot.data.model.responsemodel

import com.dordefen.menupilot.data.model.entitymodel.LanguageItem
import com.google.gson.annotations.SerializedName

class LanguageResponse {

    @SerializedName("#result-set-1")
    val resultSet1: List<LanguageItem>? = null
}
