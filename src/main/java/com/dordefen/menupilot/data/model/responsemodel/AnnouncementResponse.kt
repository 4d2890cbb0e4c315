package com.dordefen.menupilot.data.model.responsemodel

import com.dordefen.menupilot.data.model.entitymodel.Announcement
import com.google.gson.annotations.SerializedName as JsonKey

class AnnouncementResponse {

    @JsonKey("#update-count-1")
    private val updateCount: Int? = null

    /**
     * Null until filled from the "#result-set-1" key.
     */
    @JsonKey("#result-set-1")
    val resultSet: List<Announcement>? = null
}
