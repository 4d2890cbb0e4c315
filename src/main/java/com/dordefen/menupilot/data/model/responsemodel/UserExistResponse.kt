package com.dordefen.menupilot.data.model.responsemodel

import com.google.gson.annotations.SerializedName as b_2

/**
 * The list is non-null but may be empty, so guard before taking an element.
 */
data class UserExistResponse(
    @b_2("#result-set-1")
    var userExist: List<UserExist>
)
