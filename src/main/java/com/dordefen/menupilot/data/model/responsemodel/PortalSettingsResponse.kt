/*
 * Holds only the "#result-set-1" array of PortalSettings rows; it is null if the key is absent.
 */
package com.dordefen.menupilot.data.model.responsemodel

import com.dordefen.menupilot.data.model.entitymodel.PortalSettings
import com.google.gson.annotations.SerializedName

class PortalSettingsResponse {

    @SerializedName("#result-set-1")
    val resultSet1: List<PortalSettings>? = null
}
