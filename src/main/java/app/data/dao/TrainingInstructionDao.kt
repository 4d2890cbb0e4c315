package app.data.dao

import com.dordefen.menupilot.data.model.entitymodel.TrainingInstruction

interface TrainingInstructionDao {
    fun insertAll(instructions: List<TrainingInstruction>)

    fun deleteAll()

    /**
     * Reads are suspend; insertAll, deleteAll and updateInstruction are plain calls.
     */
    suspend fun getByCategory(category: String): List<TrainingInstruction>

    suspend fun getAll(): List<TrainingInstruction>

    /**
     * status is a bare Int; this interface puts no range on it.
     */
    fun updateInstruction(instructionId: String, instructionTitle: String, status: Int)

}
