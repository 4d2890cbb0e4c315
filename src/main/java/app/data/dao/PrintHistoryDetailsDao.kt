/*
 * Records print history details and tracks their sync state; history ids are Strings for observing
 * and counting unsynced rows but a Long for deleting synced ones, and getLatest's list and its
 * elements may each be null.
 */
package app.data.dao

import com.dordefen.menupilot.data.model.entitymodel.PrintHistoryDetails

interface PrintHistoryDetailsDao {
    fun insert(details: PrintHistoryDetails): Long

    fun getLatest(count: Int): List<PrintHistoryDetails?>?

    fun observeByHistoryId(historyId: String): kotlinx.coroutines.flow.Flow<List<PrintHistoryDetails>>


    /**
     * countUnsyncedByHistoryId is a non-null Int; deleteAll below is nullable.
     */
    fun countUnsyncedByHistoryId(historyId: String): Int

    fun deleteSyncedUpToHistoryId(historyId: Long)

    fun markSynced(id: Long)

    fun deleteAll(): Int?

}
