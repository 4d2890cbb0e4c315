package com.dordefen.menupilot.data.model.responsemodel

import com.dordefen.menupilot.data.model.entitymodel.Localisation
import com.google.gson.annotations.SerializedName as b_2

/**
 * The single list defaults to null, so check it before use.
 */
class LocalisationResponse {

    @b_2("#result-set-1")
    val resultSet1: List<Localisation>? = null
}
