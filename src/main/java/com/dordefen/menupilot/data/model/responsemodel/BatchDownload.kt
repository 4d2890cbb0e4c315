package com.dordefen.menupilot.data.model.responsemodel

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Unlike the other responses, this list is non-nullable and has no default.
 */
data class BatchDownload(
    @JsonKey("#result-set-1")
    var batchResponseDownload: List<BatchResponseDownload>
)
