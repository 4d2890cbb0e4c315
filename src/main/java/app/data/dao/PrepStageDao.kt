package app.data.dao

import com.dordefen.menupilot.data.model.entitymodel.PrepStage

interface PrepStageDao {
    fun insertAll(stages: List<PrepStage>)

    fun getStagesByItemId(itemId: String): List<PrepStage>

    /**
     * Deletes the stage with this id for this item; id is nullable, and null deletes nothing.
     */
    fun deleteByIds(id: Int?, itemId: String)

    fun deleteAll()
}
