/*
 * Opens the Room database with SQLCipher in the way the app builds it. The tests check that the
 * main DAOs store and return rows, and that a database taken back to schema version 1 migrates to
 * 3. All Room calls go through io, which runs them on one worker thread and waits for the result.
 * open() records the database in db, so that close() after each test can release it together with
 * the worker.
 */
package com.dordefen.menupilot.module.persistence

import android.app.Application
import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.database.migration.DatabaseMigrations
import com.dordefen.menupilot.data.model.entitymodel.Batch
import com.dordefen.menupilot.data.model.entitymodel.Category
import com.dordefen.menupilot.data.model.entitymodel.Item
import com.dordefen.menupilot.data.model.entitymodel.PrintHistoryDetails
import com.dordefen.menupilot.data.model.entitymodel.PrintHistoryUserDetails
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SupportFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // the part alone, without the app's start
class AppDatabaseTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * A single thread, so statements from one test run in the order they were submitted.
     */
    private val worker = Executors.newSingleThreadExecutor()
    /**
     * The last database returned by open(), or null when a test never opened one.
     */
    private var db: AppDatabase? = null

    /** As AppComponent builds it: "menustore.db", the SQLCipher factory and both migrations. */
    private fun open(): AppDatabase =
        Room.databaseBuilder(context, AppDatabase::class.java, "menustore.db")
            .addMigrations(DatabaseMigrations.MIGRATION_1_2, DatabaseMigrations.MIGRATION_2_3)
            .openHelperFactory(SupportFactory(SQLiteDatabase.getBytes("key".toCharArray())))
            .build().also { db = it }

    /** Room refuses queries on the main thread, as the app's callers do them off it. */
    private fun <T> io(block: () -> T): T = worker.submit(block).get()

    @After
    fun close() {
        db?.close()
        worker.shutdown()
    }

    /**
     * Builds a category where only id, name and the last nullable flag vary; the flag is passed as
     * local.
     */
    private fun category(id: String, name: String, local: Boolean?) =
        Category(id, name, "#FF0000", null, null, 1, true, "7", null, null, null, null, null, null, false, 1, 0, 1, local)

    @Test
    fun categoriesItemsBatchesAndHistoryGoInAndComeBack() {
        val db = open()
        io {
            db.categoryDao().insertAll(listOf(category("c2", "beta", false), category("c1", "Alpha", true)))
            // The two rows were inserted in the opposite order, so the result comes from the
            // query's sort: true gives names ascending, false gives them descending.
            assertEquals(listOf("Alpha", "beta"), db.categoryDao().getCategories(true).map { it.name })
            assertEquals(listOf("beta", "Alpha"), db.categoryDao().getCategories(false).map { it.name })
            db.categoryDao().deleteCategoryById("c2")
            // Once c2 is deleted, only c1, whose flag was true, comes back as locally added.
            assertEquals(listOf("c1"), db.categoryDao().getLocallyAddedCategories().map { it.id })

            db.itemDao().insertAll(listOf(Item(id = "i1", name = "Soup", categoryId = "c1", status = 1, isDeleted = false, isFav = true, appLanguageId = 1)))
            val item = db.itemDao().getById("i1")!!
            assertEquals("Soup", item.name)
            assertEquals(true, item.isFav)
            assertEquals(listOf("i1"), db.itemDao().getItemsByCategory("c1").map { it.id })
            // An unknown id gives null rather than an exception.
            assertNull(db.itemDao().getById("nope"))

            db.batchDao().insertAll(listOf(
                Batch("b1", "Morning", null, "0", "true", "0", "1", "1", "u"),
                Batch("b2", "evening", null, "0", "false", "0", "1", "1", "u")))
            // For true, "evening" comes before "Morning", so this sort ignores case; a plain byte
            // order would put "M" (77) before "e" (101).
            assertEquals(listOf("evening", "Morning"), db.batchDao().getBatchesSortedByName(true).map { it.batchName })
            assertEquals(listOf("b1"), db.batchDao().getLocallyAddedBatches().map { it.batchId })
            db.batchDao().deleteById("b1")
            // b1 is gone, so looking up both ids leaves only b2.
            assertEquals(listOf("b2"), db.batchDao().getBatchesById("b2").map { it.batchId } + db.batchDao().getBatchesById("b1").map { it.batchId })

            val userRow = db.printHistoryUserDetailsDao().insert(PrintHistoryUserDetails("1001", "ann", 2, false, "1.0", "2026-12-01",
                "UK", "State", "City", "AB1", "0", "0", "Zebra"))
            // insert returns the new row id, which is positive when a row was written.
            assertTrue(userRow > 0)
            db.printHistoryDetailsDao().insert(PrintHistoryDetails(null, "1001", "Soup", "Prep", "01/12", "10:00", "Use by", "03/12", "10:00",
                "ann", 2, "Large", "mgr", "normal", "Soup label", "203", "i1", "BT", "usb", "SN1", "Morning", "p1", false, "1", "u1"))
            assertEquals(1, db.printHistoryDetailsDao().countUnsyncedByHistoryId("1001")) // unsynced rows of that history id
            // getLatest(5) returns at most five rows; here there is only one.
            assertEquals("Soup", db.printHistoryDetailsDao().getLatest(5)!!.single()!!.itemName)
            // The history id is stored as the text "1001" but is looked up by the number 1001.
            assertEquals("ann", db.printHistoryUserDetailsDao().getById(1001)!!.printHistoryUserName)
        }
    }

    @Test
    fun versionOneDatabaseMigratesToThree() {
        // Lay out the version-3 schema, then take it back to version 1: drop what the two
        // migrations add, so that opening it again has to run them.
        open().openHelper.writableDatabase
        db!!.close()
        val file = context.getDatabasePath("menustore.db")
        // The file is edited outside Room through the platform SQLite API.
        android.database.sqlite.SQLiteDatabase.openDatabase(file.path, null, 0).use { raw ->
            raw.execSQL("DROP TABLE TotalPrintCount")
            raw.execSQL("DROP TABLE ArucoCodeDynamicImage")
            raw.execSQL("ALTER TABLE UserConfiguration DROP COLUMN isDynamicImageEnabled")
            for (column in listOf("isSynced", "menuPilotId", "printHistoryUserId", "printerModelName")) {
                raw.execSQL("ALTER TABLE Bluetooth DROP COLUMN $column")
            }
            for (column in listOf("batch_name", "menuPilotPrinterId", "history_is_synced", "printedDateTimeMillis", "printUUIdTimeStamp")) {
                raw.execSQL("ALTER TABLE PrintHistoryDetails DROP COLUMN $column")
            }
            // A row in Bluetooth lets the test see whether migrating empties that table.
            raw.execSQL("INSERT INTO Bluetooth (macAddress) VALUES ('AA:BB')")
            // Setting the version to 1 makes the next Room open run MIGRATION_1_2 and then
            // MIGRATION_2_3.
            raw.version = 1
        }

        val migrated = open()
        io {
            // Room validates every table against version 3 on open, and 1 -> 2 empties Bluetooth.
            assertEquals(3, migrated.openHelper.writableDatabase.version)
            assertEquals(emptyList<Any>(), migrated.bluetoothDao().getUnsynced())
            // Both dropped tables exist again after the migration, so the count of matching names
            // is 2.
            migrated.openHelper.writableDatabase.query("SELECT name FROM sqlite_master WHERE name IN ('TotalPrintCount', 'ArucoCodeDynamicImage')").use {
                assertEquals(2, it.count)
            }
        }
    }
}
