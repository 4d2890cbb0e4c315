/*
 * Gson maps the batch record list from "#result-set-1" and the update count from
 * "#update-count-1".
 */
package com.dordefen.menupilot.data.model.responsemodel

import com.google.gson.annotations.SerializedName

class BatchResponse {

    @SerializedName("#update-count-1")
    private val updateCount: Int? = null

    @SerializedName("#result-set-1")
    val resultSet: List<BatchResponseDownload>? = null

}
