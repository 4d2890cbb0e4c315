/*
 * A single row whose IsExists key is read as an integer.
 */
package com.dordefen.menupilot.data.model.responsemodel

import com.google.gson.annotations.SerializedName

data class UserExist(
    @SerializedName("IsExists")
    var isExists: Int
)
