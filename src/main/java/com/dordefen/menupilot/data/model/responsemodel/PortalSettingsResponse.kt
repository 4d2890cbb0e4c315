package com.dordefen.menupilot.data.model.responsemodel

import com.dordefen.menupilot.data.model.entitymodel.PortalSettings
import com.google.gson.annotations.SerializedName as b_2

/**
 * Settings arrive as a list, so zero or several rows are possible.
 */
class PortalSettingsResponse {

    @b_2("#result-set-1")
    val resultSet1: List<PortalSettings>? = null
}
