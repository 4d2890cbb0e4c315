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
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java).build()
    private val worker = Executors.newSingleThreadExecutor()

    @After
    fun close() {
        db.close()
        worker.shutdown()
    }

    private fun <T> io(block: () -> T): T = worker.submit(block).get()

    private fun label(id: String, name: String, size: Long, printType: String) =
        PrintScanLabel(id, name, size, "261226", 10, 0, "Use by", printType, false)

    @Test
    fun labelPrintsAreCountedPerNameAndKind() {
        val repository = SharedRepository(db)
        io {
            repository.recordLabelPrint(label("A1", "Salad", 3, "Normal"))
            repository.recordLabelPrint(label("A2", "Soup", 2, "Key"))
            // The totals start at zero and grow by what updateTotalPrintCount adds.
            repository.updateTotalPrintCount("Salad", 4, true)
            repository.updateTotalPrintCount("Salad", 1, true)
            repository.updateTotalPrintCount("S", 7, false) // non-normal labels count under their first letter
            assertEquals(5L, repository.getLabelPrintCount("Salad", "normal"))
            assertEquals(7L, repository.getPrintCount("S", "Key"))
            assertEquals(0L, repository.getLabelPrintCount("Soup", "Key"))
            // Label sizes add up per name and print kind; countLabels matches names by prefix.
            assertEquals(3L, repository.getLabelId("Salad", "Normal"))
            assertEquals(2L, repository.countLabels("So", "Key"))
        }
    }
}
