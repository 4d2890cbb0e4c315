package app.data.dao

import com.dordefen.menupilot.data.model.entitymodel.PrepStage

interface PrepStageDao {
    fun insertAll(stages: List<PrepStage>)

    fun getStagesByItemId(itemId: String): List<PrepStage>

    /**
     * stage is nullable, so null may be passed for an item.
     */
    fun updateStage(stage: Int?, itemId: String)

    fun deleteAll()
}
