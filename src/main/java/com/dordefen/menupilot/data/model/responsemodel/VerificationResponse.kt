/*
 * Maps the "#result-set-1" array to a mutable list of Verification objects.
 */
package com.dordefen.menupilot.data.model.responsemodel

import com.dordefen.menupilot.model.Verification
import com.google.gson.annotations.SerializedName

class VerificationResponse(
    @SerializedName("#result-set-1")
    var resultSet1: List<Verification>
)
