package com.dordefen.menupilot.data.model.responsemodel

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is nullable; historySynEnabled starts as false but can still hold null.
 */
data class LocationLanguage(
    @b_2("ApplanguageId")
    val appLanguageId: String? = null,
    @b_2("LocationId")
    val locationId: String? = null,
    @b_2("LocationName")
    val locationName: String? = null,
    @b_2("IsHistorySyncEnabled")
    val historySynEnabled: Boolean? = false,
    @b_2("HistoryJsonMaxCount")
    val historyJsonMaxCount: Int? = null,
    @b_2("APICountLimit")
    val apiCountLimit: Int? = null
)
