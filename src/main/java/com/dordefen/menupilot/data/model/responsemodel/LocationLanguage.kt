/*
 * One row that pairs a location with its app language and its history-sync limits.
 */
package com.dordefen.menupilot.data.model.responsemodel

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin gives Gson a no-argument constructor; an absent
 * IsHistorySyncEnabled stays false, but an explicit JSON null gives null.
 */
data class LocationLanguage(
    @SerializedName("ApplanguageId")
    val appLanguageId: String? = null,
    @SerializedName("LocationId")
    val locationId: String? = null,
    @SerializedName("LocationName")
    val locationName: String? = null,
    @SerializedName("IsHistorySyncEnabled")
    val historySynEnabled: Boolean? = false,
    @SerializedName("HistoryJsonMaxCount")
    val historyJsonMaxCount: Int? = null,
    @SerializedName("APICountLimit")
    val apiCountLimit: Int? = null
)
