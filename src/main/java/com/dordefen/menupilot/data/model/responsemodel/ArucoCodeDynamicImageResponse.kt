/*
 * Receives a list of dynamic image records from the JSON key "#result-set-1" plus an update count;
 * Gson writes both through reflection despite the private setter.
 */
package com.dordefen.menupilot.data.model.responsemodel

import com.dordefen.menupilot.data.model.entitymodel.ArucoCodeDynamicImage
import com.google.gson.annotations.SerializedName

class ArucoCodeDynamicImageResponse {


    @SerializedName("#result-set-1")
    var resultSet: List<ArucoCodeDynamicImage>? = null
        private set

    @SerializedName("#update-count-1")
    private var updateCount: Int = 0

}
