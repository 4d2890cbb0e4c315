/*
 * Stores print history user records: insert returns a Long, markSynced and getById take a Long id,
 * and synced rows are deleted up to a Long date; observeBetween and observeAll stream records as
 * Flows, the first bounded by start and end dates.
 */
package app.data.dao

import com.dordefen.menupilot.data.model.entitymodel.PrintHistoryUserDetails

interface PrintHistoryUserDetailsDao {
    fun insert(details: PrintHistoryUserDetails): Long

    fun observeBetween(startDate: Long, endDate: Long): kotlinx.coroutines.flow.Flow<List<PrintHistoryUserDetails>>

    fun observeAll(): kotlinx.coroutines.flow.Flow<List<PrintHistoryUserDetails>>

    fun markSynced(id: Long)

    /**
     * markSynced and deleteSyncedUpToDate take different Long keys.
     */
    fun deleteSyncedUpToDate(maxDate: Long)

    fun getById(id: Long): PrintHistoryUserDetails?

    fun deleteAll(): Int?
}
