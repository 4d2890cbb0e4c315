package repository

import com.dordefen.menupilot.data.model.entitymodel.PrintHistoryDetails
import com.dordefen.menupilot.data.model.entitymodel.PrintScanLabel
import com.dordefen.menupilot.module.persistence.AppDatabase

/**
 * The app's database as the history upload, the key-label upload and the history purge use it
 * (AppComponent.provideDao builds one per call). Every method runs on the caller's thread.
 */
class LocalRepository(@JvmField val database: AppDatabase) {

    /** Up to [count] print-history rows that are not uploaded yet. */
    fun pendingHistory(count: Int): List<PrintHistoryDetails> =
        database.printHistoryDetailsDao().getLatest(count)?.filterNotNull() ?: emptyList()

    /** Key labels that are not uploaded yet, 30 at a time. */
    fun pendingKeyLabels(): List<PrintScanLabel> = database.printScanLabelDao().getUnsyncedBatch()

    /** Marks the key label with this code as uploaded. */
    fun markKeyLabelSynced(code: String) = database.printScanLabelDao().markSynced(code)

    /** Drops the uploaded print-history users dated at or before [cutoff]. */
    fun deletePrintHistory(cutoff: Long) = database.printHistoryUserDetailsDao().deleteSyncedUpToDate(cutoff)

    /** Drops the uploaded print-history rows whose history id is at or before [cutoff]. */
    fun deletePrintHistoryDetails(cutoff: Long) = database.printHistoryDetailsDao().deleteSyncedUpToHistoryId(cutoff)
}
