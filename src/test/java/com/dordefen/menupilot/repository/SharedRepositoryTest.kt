/*
 * Checks SharedRepository's label stock and print counts against an in-memory Room database,
 * without starting the app. Each repository call runs on one worker thread through io, because
 * Room rejects queries on the main thread unless they are allowed. @After closes the database and
 * stops the worker.
 */
package com.dordefen.menupilot.repository

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.dordefen.menupilot.data.model.entitymodel.PrintScanLabel
import com.dordefen.menupilot.module.persistence.AppDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // the part alone, without the app's start
class SharedRepositoryTest {
    /**
     * An in-memory database built for each test instance, so no rows carry over between tests.
     */
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java).build()
    private val worker = Executors.newSingleThreadExecutor()

    @After
    fun close() {
        db.close()
        worker.shutdown()
    }

    /**
     * submit().get() blocks until the block ends. An assertion failure inside comes back wrapped
     * in an ExecutionException, so the test still fails.
     */
    private fun <T> io(block: () -> T): T = worker.submit(block).get()

    private fun label(id: String, name: String, size: Long, printType: String) =
        PrintScanLabel(id, name, size, "261226", 10, 0, "Use by", printType, false)

    @Test
    fun aLabelsStockIsWhatItsScannedRollsHoldAndItsUseIsWhatWasPrinted() {
        val repository = SharedRepository(db)
        io {
            repository.recordLabelPrint(label("A1", "22", 100, "Normal"))
            repository.recordLabelPrint(label("A2", "23", 50, "Continuous"))
            // The totals start at zero and grow by what updateTotalPrintCount adds.
            repository.updateTotalPrintCount("22", 4, true)
            repository.updateTotalPrintCount("22", 1, true)
            // Stock is the roll's size, 100, while the print count is the sum of the updates, 4 +
            // 1 = 5.
            assertEquals(100L, repository.getLabelPrintCount("22", "normal"))
            assertEquals(5L, repository.getPrintCount("22", "Normal"))
            // Continuous rolls are looked up by their width, the name's first character.
            assertEquals(50L, repository.getLabelPrintCount("2", "Continuous"))
            // Nothing was printed against "2", so its count stays at zero.
            assertEquals(0L, repository.getPrintCount("2", "Continuous"))
        }
    }
}
