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
     * Stores the downloaded HTML (null clears it) and the HTML's URL of the instruction with this id.
     */
    fun updateInstruction(downloadedHtmlText: String?, htmlText: String, instructionId: Int)

}
