/*
 * Gson target for a response whose JSON keys are "#update-count-1" and "#result-set-1"; the
 * private setter leaves resultSet writable only by Gson's reflection or by this class.
 */
package com.dordefen.menupilot.data.model.responsemodel

import com.dordefen.menupilot.data.model.entitymodel.AdminPassword
import com.google.gson.annotations.SerializedName

class AdminPasswordResponse {
    @SerializedName("#update-count-1")
    private var updateCount: Int = 0

    @SerializedName("#result-set-1")
    var resultSet: List<AdminPassword>? = null
        private set

}
