/*
 * Reads and writes Batch rows by id, name or sort order, and updates their names and print types;
 * observeAll streams the table as a Flow, while updateBatch and existsByName suspend and need a
 * coroutine.
 */
package app.data.dao

import com.dordefen.menupilot.data.model.entitymodel.Batch

interface BatchDao {
    fun insertAll(batches: List<Batch>)

    suspend fun updateBatch(batchName: String, batchId: String)

    fun getBatchesSortedByName(ascending: Boolean): List<Batch>

    fun observeAll(): kotlinx.coroutines.flow.Flow<List<Batch>>

    fun getLocallyAddedBatches(): List<Batch>

    fun deleteById(id: String)

    fun getBatchesById(id: String): List<Batch>


    suspend fun existsByName(name: String): Boolean

    fun getBatchesByName(name: String): List<Batch>

    fun deleteAll()

    fun updatePrintType(batchId: String, printType: String)
}
