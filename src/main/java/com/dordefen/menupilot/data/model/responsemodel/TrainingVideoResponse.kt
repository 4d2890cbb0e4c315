package com.dordefen.menupilot.data.model.responsemodel

import com.dordefen.menupilot.data.model.entitymodel.TrainingVideo
import com.google.gson.annotations.SerializedName as b_2

/**
 * The fields have null defaults, so an unpopulated instance holds no videos.
 */
class TrainingVideoResponse {

    @b_2("#update-count-1")
    val updateCount1: Int? = null

    @b_2("#result-set-1")
    val resultSet1: List<TrainingVideo>? = null
}
