/*
 * Groups a list of training instructions under a topic name; both start empty.
 */
package com.dordefen.menupilot.model

import com.dordefen.menupilot.data.model.entitymodel.TrainingInstruction
import java.util.ArrayList

data class AdapterTrainingInstructionList(
    var topicName: String = "",
    @JvmField var trainingInstructionItemList: ArrayList<TrainingInstruction> = ArrayList()
)
