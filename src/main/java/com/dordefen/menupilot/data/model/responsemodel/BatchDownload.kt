/*
 * Gson target that pairs the "#result-set-1" JSON key with a list of batch records.
 */
package com.dordefen.menupilot.data.model.responsemodel

import com.google.gson.annotations.SerializedName

data class BatchDownload(
    @SerializedName("#result-set-1")
    var batchResponseDownload: List<BatchResponseDownload>
)
