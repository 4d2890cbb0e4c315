/*
 * Groups a list of training videos under a topic name; both start empty.
 */
package com.dordefen.menupilot.model

import com.dordefen.menupilot.data.model.entitymodel.TrainingVideo
import java.util.ArrayList

data class AdapterTrainingVideoList(
    var topicName: String = "",
    @JvmField var trainingVideoItemList: ArrayList<TrainingVideo> = ArrayList()
)
