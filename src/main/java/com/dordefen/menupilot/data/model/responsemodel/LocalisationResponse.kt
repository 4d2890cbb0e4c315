/*
 * Holds only the "#result-set-1" array of Localisation rows; it is null if the key is absent.
 */
package com.dordefen.menupilot.data.model.responsemodel

import com.dordefen.menupilot.data.model.entitymodel.Localisation
import com.google.gson.annotations.SerializedName

class LocalisationResponse {

    @SerializedName("#result-set-1")
    val resultSet1: List<Localisation>? = null
}
