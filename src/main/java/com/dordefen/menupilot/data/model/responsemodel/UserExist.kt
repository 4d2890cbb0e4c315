package com.dordefen.menupilot.data.model.responsemodel

import com.google.gson.annotations.SerializedName as b_2

/**
 * isExists is an Int, not a Boolean, so compare its value explicitly.
 */
data class UserExist(
    @b_2("IsExists")
    var isExists: Int
)
