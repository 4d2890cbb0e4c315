/*
 * Defines Room schema migrations from version 1 to 2 and from 2 to 3, each applying raw SQL to the
 * SupportSQLiteDatabase that Room passes in. MIGRATION_1_2 empties three tables, adds sync and
 * identity columns to Bluetooth and PrintHistoryDetails, and creates TotalPrintCount.
 * MIGRATION_2_3 adds a flag column to UserConfiguration and creates ArucoCodeDynamicImage. Room
 * chains migrations along the version path, so a version-1 database opened at version 3 runs both,
 * in order.
 */
package app.database.migration

import com.dordefen.menupilot.module.persistence.SqlStatements
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.room.migration.Migration

object DatabaseMigrations {

    @JvmField
    val MIGRATION_1_2 = object : Migration(1, 2) {
        // Room invokes this while opening a version-1 database; an SQL error thrown here aborts
        // the upgrade.
        override fun migrate(database: SupportSQLiteDatabase) {
            // Clear existing rows
            database.execSQL("DELETE FROM Bluetooth")
            database.execSQL("DELETE FROM PrintHistoryDetails")
            database.execSQL("DELETE FROM PrintHistoryUserDetails")

            // Add new columns
            database.execSQL("ALTER TABLE 'Bluetooth' ADD COLUMN 'isSynced' INTEGER NOT NULL DEFAULT(0)")
            database.execSQL("ALTER TABLE 'Bluetooth' ADD COLUMN 'menuPilotId' TEXT")
            SqlStatements.execAll(
                database,
                "ALTER TABLE 'Bluetooth' ADD COLUMN 'printHistoryUserId' TEXT",
                "ALTER TABLE 'Bluetooth' ADD COLUMN 'printerModelName' TEXT",
                "ALTER TABLE 'PrintHistoryDetails' ADD COLUMN 'batch_name' TEXT",
                "ALTER TABLE 'PrintHistoryDetails' ADD COLUMN 'menuPilotPrinterId' TEXT"
            )

            // Add the remaining columns and create the TotalPrintCount table
            SqlStatements.execAll(
                database,
                "ALTER TABLE 'PrintHistoryDetails' ADD COLUMN 'history_is_synced' INTEGER NOT NULL DEFAULT(0)",
                "ALTER TABLE 'PrintHistoryDetails' ADD COLUMN 'printedDateTimeMillis' TEXT",
                "ALTER TABLE 'PrintHistoryDetails' ADD COLUMN 'printUUIdTimeStamp' TEXT",
                "CREATE TABLE 'TotalPrintCount' ( 'labelName' TEXT NOT NULL PRIMARY KEY, 'printedCount' INTEGER NOT NULL, 'isNormal' INTEGER NOT NULL)"
            )
        }
    }

    @JvmField
    val MIGRATION_2_3 = object : Migration(2, 3) {
        // The new column is NOT NULL with DEFAULT(0), so existing rows receive 0. After migrate
        // returns, Room checks the tables against its entity definitions, so names, types and NOT
        // NULL flags must match exactly.
        override fun migrate(database: SupportSQLiteDatabase) {
            // Add new column to UserConfiguration table
            database.execSQL(
                "ALTER TABLE 'UserConfiguration' ADD COLUMN 'isDynamicImageEnabled' INTEGER NOT NULL DEFAULT(0)"
            )

            // Create ArucoCodeDynamicImage table
            database.execSQL(
                "CREATE TABLE 'ArucoCodeDynamicImage' ( 'ItemId' TEXT NOT NULL PRIMARY KEY, 'ItemName' TEXT NOT NULL, 'LocationPermissionRemoved' INTEGER NOT NULL,'DynImagePath' TEXT,'DynImageZPLPlaceholder' TEXT,'DynImageHTMLPlaceholder' TEXT)"
            )
        }
    }
}
