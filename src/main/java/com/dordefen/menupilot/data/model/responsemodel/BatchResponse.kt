package com.dordefen.menupilot.data.model.responsemodel

import com.google.gson.annotations.SerializedName as JsonKey

class BatchResponse {

    @JsonKey("#update-count-1")
    private val updateCount: Int? = null

    @JsonKey("#result-set-1")
    val resultSet: List<BatchResponseDownload>? = null

}
