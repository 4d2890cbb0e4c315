/*
 * Gson maps "#result-set-1" to Layout rows and "#update-count-1" to a count; absent keys stay
 * null.
 */
package com.dordefen.menupilot.data.model.responsemodel

import com.dordefen.menupilot.data.model.entitymodel.Layout
import com.google.gson.annotations.SerializedName

class LayoutResponse {

    @SerializedName("#update-count-1")
    val updateCount1: Int? = null

    @SerializedName("#result-set-1")
    val resultSet1: List<Layout>? = null
}
