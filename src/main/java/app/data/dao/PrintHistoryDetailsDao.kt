package app.data.dao

import com.dordefen.menupilot.data.model.entitymodel.PrintHistoryDetails

interface PrintHistoryDetailsDao {
    fun insert(details: PrintHistoryDetails): Long

    /**
     * Both the list and its elements are nullable, so callers must null-check each.
     */
    fun getLatest(count: Int): List<PrintHistoryDetails?>?

    fun observeByHistoryId(historyId: String): kotlinx.coroutines.flow.Flow<List<PrintHistoryDetails>>


    /**
     * countByBatchName is a non-null Int; countAll below is nullable.
     */
    fun countByBatchName(batchName: String): Int

    fun deleteByHistoryId(historyId: Long)

    fun deleteById(id: Long)

    fun countAll(): Int?

}
