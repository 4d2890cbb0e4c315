/*
 * Links items to batches: inserts links, lists or deletes them by batch or item id, and checks
 * membership, where isItemInBatch suspends and needs a coroutine.
 */
package app.data.dao

import com.dordefen.menupilot.data.model.entitymodel.BatchItem

interface BatchItemDao {
    fun insertAll(items: List<BatchItem>)

    fun getByBatchId(batchId: String): List<BatchItem>

    suspend fun isItemInBatch(itemId: String, batchId: String): Boolean

    fun deleteByBatchId(batchId: String)


    fun deleteByItemId(itemId: String)


    fun deleteAll()

    fun updateItemsForBatch(itemIds: List<String>, batchId: String)
}
