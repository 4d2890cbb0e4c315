/*
 * Runs DeletePrintHistoryWork once against a fresh database and checks which print-history rows it
 * leaves. The worker gets the database through a LocalRepository supplied by a custom
 * WorkerFactory. The rows are inserted and the worker runs on one executor thread, so the inserts
 * are done before the purge begins. The rows left over are then counted by deleting them. Ages are
 * set relative to now: user rows store the date, and label rows store the history id, as
 * millisecond counts.
 */
package com.dordefen.menupilot.module.work

import android.app.Application
import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.testing.TestListenableWorkerBuilder
import app.database.migration.DatabaseMigrations
import com.dordefen.menupilot.data.model.entitymodel.PrintHistoryDetails
import com.dordefen.menupilot.data.model.entitymodel.PrintHistoryUserDetails
import com.dordefen.menupilot.module.persistence.AppDatabase
import kotlinx.coroutines.runBlocking
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SupportFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import repository.LocalRepository
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // the part alone, without the app's start
class DeletePrintHistoryWorkTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Milliseconds in one day: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private val day = 24L * 60 * 60 * 1000

    /**
     * The date is stored as its millisecond count in text.
     */
    private fun user(id: String, date: Long, synced: Boolean) =
        PrintHistoryUserDetails(id, "ann", 1, synced, "1.0", date.toString(), "UK", "State", "City", "AB1", "0", "0", "Zebra")

    /**
     * The history id is given as a timestamp so that each label's age can be set by the test.
     */
    private fun label(historyId: Long, synced: Boolean) =
        PrintHistoryDetails(null, historyId.toString(), "Soup", "Prep", "01/12", "10:00", "Use by", "03/12", "10:00",
            "ann", 1, "Large", "mgr", "normal", "Soup label", "203", "i1", "BT", "usb", "SN1", "Morning", "p1", synced, "1", "u1")

    @Test
    fun purgeDropsUploadedHistoryOlderThanFiveDaysAndKeepsTheRest() {
        // As AppComponent builds the database and the worker factory's DeletePrintHistoryWork.
        val db = Room.databaseBuilder(context, AppDatabase::class.java, "menustore.db")
            .addMigrations(DatabaseMigrations.MIGRATION_1_2, DatabaseMigrations.MIGRATION_2_3)
            .openHelperFactory(SupportFactory(SQLiteDatabase.getBytes("key".toCharArray())))
            .build()
        val worker = TestListenableWorkerBuilder<DeletePrintHistoryWork>(context)
            .setWorkerFactory(object : WorkerFactory() {
                // Replaces the default factory so the worker is built with this test's repository
                // and database.
                override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters) =
                    DeletePrintHistoryWork(appContext, workerParameters, LocalRepository(db))
            }).build()
        val now = System.currentTimeMillis()
        val io = Executors.newSingleThreadExecutor()
        val result = io.submit<ListenableWorker.Result> {
            // User 1 is uploaded and ten days old, user 2 is uploaded and one day old, and user 3
            // is ten days old but not uploaded.
            db.printHistoryUserDetailsDao().insert(user("1", now - 10 * day, true))
            db.printHistoryUserDetailsDao().insert(user("2", now - day, true))
            db.printHistoryUserDetailsDao().insert(user("3", now - 10 * day, false))
            // The labels match this: ten days and uploaded, ten days and 1 ms and not uploaded,
            // one day and uploaded.
            db.printHistoryDetailsDao().insert(label(now - 10 * day, true))
            db.printHistoryDetailsDao().insert(label(now - 10 * day + 1, false))
            db.printHistoryDetailsDao().insert(label(now - day, true))
            // doWork is called directly on the same thread, after the inserts have finished.
            runBlocking { worker.doWork() }
        }.get()

        // The worker reports success through its output data under a fixed key.
        assertEquals("result_delete_print_history_worker_success", result.outputData.getString("result_delete_print_history_worker"))
        io.submit {
            // deleteAll returns how many rows it removed, so 2 means exactly one of the three
            // users was purged.
            assertEquals(2, db.printHistoryUserDetailsDao().deleteAll())
            // The purged user is 1, the uploaded ten-day-old row.
            assertEquals(null, db.printHistoryUserDetailsDao().getById(1))
            // Likewise, one of the three labels was purged, leaving two.
            assertEquals(2, db.printHistoryDetailsDao().deleteAll())
        }.get()
        io.shutdown()
        db.close()
    }
}
