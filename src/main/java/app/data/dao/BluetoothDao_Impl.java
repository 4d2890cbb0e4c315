/*
 * Stores and reads printer records in the Bluetooth table through Room. Write methods take a
 * shared compiled statement from one of the statement helpers, bind the arguments, run it in a
 * transaction and hand it back. Read methods bind a RoomSQLiteQuery and turn each cursor row into
 * a Bluetooth object, finding columns by name. Sync state moves like this: getUnsynced returns
 * rows with isSynced 0, markSynced sets those rows to 1, updatePrintHistoryUserId sets matching
 * rows back to 0, and updatePrinterInfo writes whatever value it is given. observeAll wraps the
 * full-table query in a Flow.
 */
package app.data.dao;

import android.database.Cursor;
import androidx.room.CoroutinesRoom;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dordefen.menupilot.data.model.entitymodel.Bluetooth;
import kotlinx.coroutines.flow.Flow;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class BluetoothDao_Impl implements BluetoothDao {
    /**
     * The one database that every helper and query in this class runs against; all transactions
     * begin and end on it.
     */
    public final RoomDatabase database;

    /**
     * Holds the INSERT OR REPLACE statement and the mapping from a Bluetooth object to its seven
     * bind positions.
     */
    public final InsertAdapter insertAdapter;

    /**
     * Each statement helper keeps one compiled SQL statement. acquire() lends it out and release()
     * takes it back, so repeated calls reuse it rather than compiling again.
     */
    public final MarkSyncedStatement markSyncedStatement;

    public final UpdateInfoStatement updateInfoStatement;

    public final UpdateNameStatement updateNameStatement;

    public final DeleteAllStatement deleteAllStatement;

    public final UpdateHistoryStatement updateHistoryStatement;

    /**
     * Builds every helper on the same database, so their statements and this class's transactions
     * share one connection pool.
     */
    public BluetoothDao_Impl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new InsertAdapter(roomDatabase);
        this.markSyncedStatement = new MarkSyncedStatement(roomDatabase);
        this.updateInfoStatement = new UpdateInfoStatement(roomDatabase);
        this.updateNameStatement = new UpdateNameStatement(roomDatabase);
        this.deleteAllStatement = new DeleteAllStatement(roomDatabase);
        this.updateHistoryStatement = new UpdateHistoryStatement(roomDatabase);
    }

    @Override
    public final void deleteAll() {
        // Room's check that this blocking call is not made inside a coroutine transaction. The
        // same check opens every synchronous method here.
        this.database.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction starts and released after it ends.
        // Releasing it in the finally block returns it even when execution throws.
        SupportSQLiteStatement supportSQLiteStatement = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            supportSQLiteStatement.executeUpdateDelete();
            // If this line is never reached because execution threw, endTransaction rolls the
            // delete back and the table stays as it was.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(supportSQLiteStatement);
        }
    }

    /**
     * Takes no arguments and changes only rows still at 0. The row count from executeUpdateDelete
     * is thrown away, so callers cannot tell whether anything changed.
     */
    @Override
    public final void markSynced() {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement supportSQLiteStatement = this.markSyncedStatement.acquire();
        this.database.beginTransaction();
        try {
            supportSQLiteStatement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.markSyncedStatement.release(supportSQLiteStatement);
        }
    }

    @Override
    public final void insertOrReplace(Bluetooth bluetooth) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The adapter acquires and releases its own statement, so only the transaction is
            // handled here. A row that conflicts on a unique key is replaced, not rejected.
            this.insertAdapter.insert(bluetooth);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void updatePrinterInfo(String macAddress, int isSynced, String menuPilotId, String printHistoryUserId, String name, String printerModelName) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement supportSQLiteStatement = this.updateInfoStatement.acquire();
        // The int is stored as given. Reads map any nonzero value to true, so passing 2 reads back
        // as true, and passing 0 makes the row show up in getUnsynced.
        supportSQLiteStatement.bindLong(1, isSynced);
        supportSQLiteStatement.bindString(2, menuPilotId);
        supportSQLiteStatement.bindString(3, printHistoryUserId);
        if (name == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, name);
        }
        if (printerModelName == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindString(5, printerModelName);
        }
        // Binding NULL makes the WHERE clause macAddress = NULL, which SQL never evaluates as
        // true, so no row is updated.
        if (macAddress == null) {
            supportSQLiteStatement.bindNull(6);
        } else {
            supportSQLiteStatement.bindString(6, macAddress);
        }
        this.database.beginTransaction();
        try {
            // An unknown macAddress updates zero rows and inserts nothing. A record must already
            // exist, for example through insertOrReplace, before this has any effect.
            supportSQLiteStatement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateInfoStatement.release(supportSQLiteStatement);
        }
    }

    /**
     * Writes only nameEdited. The name column keeps whatever updatePrinterInfo or insertOrReplace stored,
     * so the edited name and the device name stay separate.
     */
    @Override
    public final void updatePrinterName(String macAddress, String nameEdited) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement supportSQLiteStatement = this.updateNameStatement.acquire();
        supportSQLiteStatement.bindString(1, nameEdited);
        // As in updatePrinterInfo, a null macAddress matches no row.
        if (macAddress == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, macAddress);
        }
        this.database.beginTransaction();
        try {
            supportSQLiteStatement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateNameStatement.release(supportSQLiteStatement);
        }
    }

    /**
     * Every row whose printHistoryUserId is the empty string gets the given id
     * and isSynced set back to 0. Rows with a NULL printHistoryUserId do not match '' and stay as
     * they are.
     */
    @Override
    public final void updatePrintHistoryUserId(String printHistoryUserId) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement supportSQLiteStatement = this.updateHistoryStatement.acquire();
        // The id is bound to the single placeholder in the SET clause. The WHERE clause compares
        // with the literal empty string and takes no argument.
        supportSQLiteStatement.bindString(1, printHistoryUserId);
        this.database.beginTransaction();
        try {
            supportSQLiteStatement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateHistoryStatement.release(supportSQLiteStatement);
        }
    }

    @Override
    public final Bluetooth getByMacAddress(String macAddress) {
        Bluetooth bluetooth;
        String printerModelName;
        // The NOT NULL filter means a row whose menuPilotId is NULL makes this method return null,
        // even though getAllByMacAddress still finds that row.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Bluetooth WHERE macAddress = ? AND menuPilotId NOT NULL", 1);
        // Unlike getAllByMacAddress, there is no null branch for macAddress here.
        query.bindString(1, macAddress);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false);
        try {
            // Columns are found by name, not by position, so the mapping does not depend on the
            // table's column order. A missing column throws here before any row is read.
            int macAddressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "macAddress");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int nameEditedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "nameEdited");
            int isSyncedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isSynced");
            int menuPilotIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "menuPilotId");
            int printHistoryUserIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "printHistoryUserId");
            int printerModelNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "printerModelName");
            // Only the first matching row is mapped and any others are ignored. With no match the
            // method returns null rather than throwing.
            if (cursor.moveToFirst()) {
                String address = cursor.isNull(macAddressIndex) ? null : cursor.getString(macAddressIndex);
                String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                String nameEdited = cursor.isNull(nameEditedIndex) ? null : cursor.getString(nameEditedIndex);
                // SQLite holds the flag as an integer. 0 maps to false and every other value, such
                // as 1, maps to true.
                boolean isSynced = cursor.getInt(isSyncedIndex) != 0;
                String menuPilotId = cursor.isNull(menuPilotIdIndex) ? null : cursor.getString(menuPilotIdIndex);
                String printHistoryUserId = cursor.isNull(printHistoryUserIdIndex) ? null : cursor.getString(printHistoryUserIdIndex);
                if (cursor.isNull(printerModelNameIndex)) {
                    printerModelName = null;
                } else {
                    printerModelName = cursor.getString(printerModelNameIndex);
                }
                bluetooth = new Bluetooth(address, name, nameEdited, isSynced, menuPilotId, printHistoryUserId, printerModelName);
            } else {
                bluetooth = null;
            }
            return bluetooth;
        } finally {
            // Closing the cursor and releasing the query happen in finally, so both happen on the
            // normal path and when a column lookup throws.
            cursor.close();
            query.release();
        }
    }

    @Override
    public final List<Bluetooth> getAllByMacAddress(String macAddress) {
        String printerModelName;
        // Unlike getByMacAddress, there is no menuPilotId filter, so rows that were never given an
        // id are returned too.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Bluetooth WHERE macAddress = ?", 1);
        if (macAddress == null) {
            // A null argument is bound as NULL, and macAddress = NULL matches nothing, so the
            // result is an empty list.
            query.bindNull(1);
        } else {
            query.bindString(1, macAddress);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false);
        try {
            int macAddressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "macAddress");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int nameEditedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "nameEdited");
            int isSyncedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isSynced");
            int menuPilotIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "menuPilotId");
            int printHistoryUserIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "printHistoryUserId");
            int printerModelNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "printerModelName");
            // The list is sized from the row count up front. No match gives an empty list, never
            // null.
            ArrayList<Bluetooth> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String address = cursor.isNull(macAddressIndex) ? null : cursor.getString(macAddressIndex);
                String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                String nameEdited = cursor.isNull(nameEditedIndex) ? null : cursor.getString(nameEditedIndex);
                boolean isSynced = cursor.getInt(isSyncedIndex) != 0;
                String menuPilotId = cursor.isNull(menuPilotIdIndex) ? null : cursor.getString(menuPilotIdIndex);
                String printHistoryUserId = cursor.isNull(printHistoryUserIdIndex) ? null : cursor.getString(printHistoryUserIdIndex);
                if (cursor.isNull(printerModelNameIndex)) {
                    printerModelName = null;
                } else {
                    printerModelName = cursor.getString(printerModelNameIndex);
                }
                arrayList.add(new Bluetooth(address, name, nameEdited, isSynced, menuPilotId, printHistoryUserId, printerModelName));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns only rows with isSynced = 0, not the whole table. These are exactly the rows that
     * markSynced later flips to 1.
     */
    @Override
    public final List<Bluetooth> getUnsynced() {
        String printerModelName;
        // The 0 is the argument count, because the isSynced filter is written into the SQL and
        // nothing is bound.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Bluetooth WHERE isSynced = 0", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false);
        try {
            int macAddressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "macAddress");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int nameEditedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "nameEdited");
            int isSyncedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isSynced");
            int menuPilotIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "menuPilotId");
            int printHistoryUserIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "printHistoryUserId");
            int printerModelNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "printerModelName");
            ArrayList<Bluetooth> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String address = cursor.isNull(macAddressIndex) ? null : cursor.getString(macAddressIndex);
                String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                String nameEdited = cursor.isNull(nameEditedIndex) ? null : cursor.getString(nameEditedIndex);
                boolean isSynced = cursor.getInt(isSyncedIndex) != 0;
                String menuPilotId = cursor.isNull(menuPilotIdIndex) ? null : cursor.getString(menuPilotIdIndex);
                String printHistoryUserId = cursor.isNull(printHistoryUserIdIndex) ? null : cursor.getString(printHistoryUserIdIndex);
                if (cursor.isNull(printerModelNameIndex)) {
                    printerModelName = null;
                } else {
                    printerModelName = cursor.getString(printerModelNameIndex);
                }
                arrayList.add(new Bluetooth(address, name, nameEdited, isSynced, menuPilotId, printHistoryUserId, printerModelName));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public final Flow<List<Bluetooth>> observeAll() {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Bluetooth", 0);
        // Room reruns the callable and emits a fresh list each time it reports a change to the
        // tables named here, which is only Bluetooth. The false means the query does not run
        // inside a transaction.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"Bluetooth"}, new Callable<List<Bluetooth>>() {
            // The shared query is released only once this callable is collected.
            @Override
            public final void finalize() {
                query.release();
            }

            @Override
            public final List<Bluetooth> call() throws Exception {
                String printerModelName;
                // Every rerun uses the same acquired query, which is why call() does not release
                // it.
                Cursor cursor = DBUtil.query(BluetoothDao_Impl.this.database, query, false);
                try {
                    int macAddressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "macAddress");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int nameEditedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "nameEdited");
                    int isSyncedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isSynced");
                    int menuPilotIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "menuPilotId");
                    int printHistoryUserIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "printHistoryUserId");
                    int printerModelNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "printerModelName");
                    ArrayList<Bluetooth> arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String address = cursor.isNull(macAddressIndex) ? null : cursor.getString(macAddressIndex);
                        String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        String nameEdited = cursor.isNull(nameEditedIndex) ? null : cursor.getString(nameEditedIndex);
                        boolean isSynced = cursor.getInt(isSyncedIndex) != 0;
                        String menuPilotId = cursor.isNull(menuPilotIdIndex) ? null : cursor.getString(menuPilotIdIndex);
                        String printHistoryUserId = cursor.isNull(printHistoryUserIdIndex) ? null : cursor.getString(printHistoryUserIdIndex);
                        if (cursor.isNull(printerModelNameIndex)) {
                            printerModelName = null;
                        } else {
                            printerModelName = cursor.getString(printerModelNameIndex);
                        }
                        arrayList.add(new Bluetooth(address, name, nameEdited, isSynced, menuPilotId, printHistoryUserId, printerModelName));
                    }
                    return arrayList;
                } finally {
                    // Only the cursor is closed here. The query has to outlive each run so the
                    // next emission can reuse it.
                    cursor.close();
                }
            }
        });
    }
}
