/*
 * Holds the "#result-set-1" array of UserExist rows as userExist.
 */
package com.dordefen.menupilot.data.model.responsemodel

import com.google.gson.annotations.SerializedName

data class UserExistResponse(
    @SerializedName("#result-set-1")
    var userExist: List<UserExist>
)
