/*
 * Stores, reads and prunes PrintHistoryDetails rows through Room. Writes go through four statement
 * adapters, built once in the constructor over one shared RoomDatabase, and each write runs inside
 * its own begin, mark-successful, end transaction. Reads bind a pooled RoomSQLiteQuery, run it
 * with DBUtil.query and map each cursor row into a PrintHistoryDetails by looking up columns by
 * name. The sync flag links the methods: rows are inserted with a flag, getLatest and
 * countUnsyncedByHistoryId pick rows whose flag is 0, markSynced sets the flag to 1, and
 * deleteSyncedUpToHistoryId removes flagged rows. Each blocking method first checks that the
 * calling thread is not inside a suspending transaction.
 */
package app.data.dao;

import android.database.Cursor;
import kotlinx.coroutines.flow.Flow;
import androidx.room.CoroutinesRoom;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dordefen.menupilot.data.model.entitymodel.PrintHistoryDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PrintHistoryDetailsDaoImpl implements PrintHistoryDetailsDao {
    // Shared by every adapter and query here; all transactions and the observed Flow run against
    // it.
    public final RoomDatabase database;

    // Binds all 25 entity columns into an INSERT OR REPLACE statement.
    public final PrintHistoryDetailsInsertAdapter insertAdapter;

    // Holds the statement that empties the table; it is acquired and released around each
    // deleteAll call.
    public final PrintHistoryDetailsDeleteAllAdapter deleteAllAdapter;

    // Holds the statement that sets history_is_synced on one id; markSynced uses it.
    public final PrintHistoryDetailsUpdateSyncedAdapter updateSyncedAdapter;

    // Holds the statement that deletes synced rows up to a numeric history id;
    // deleteSyncedUpToHistoryId uses it.
    public final PrintHistoryDetailsDeleteSyncedAdapter deleteSyncedAdapter;

    // Every adapter gets the same database, so their statements join the transactions this DAO
    // opens.
    public PrintHistoryDetailsDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new PrintHistoryDetailsInsertAdapter(database);
        this.deleteAllAdapter = new PrintHistoryDetailsDeleteAllAdapter(database);
        this.updateSyncedAdapter = new PrintHistoryDetailsUpdateSyncedAdapter(database);
        this.deleteSyncedAdapter = new PrintHistoryDetailsDeleteSyncedAdapter(database);
    }

    @Override
    public long insert(final PrintHistoryDetails record) {
        // Throws when the current thread is inside a suspending Room transaction, so this blocking
        // call cannot be mixed into one.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            final long _result = this.insertAdapter.insertAndReturnId(record);
            // Commits only when the insert returned normally; an exception skips this line, and
            // endTransaction then rolls back.
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            // Runs on every path, so the transaction is closed even when binding or insertion
            // throws.
            this.database.endTransaction();
        }
    }

    @Override
    public Integer deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction begins and is handed back in the
        // finally block, so the adapter can reuse it after a success or a failure.
        final SupportSQLiteStatement _stmt = this.deleteAllAdapter.acquire();
        this.database.beginTransaction();
        try {
            Integer _result = _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            // endTransaction runs before release so the statement stays owned by this call until
            // the transaction is finished.
            this.database.endTransaction();
            this.deleteAllAdapter.release(_stmt);
        }
    }

    @Override
    public void markSynced(final long id) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.updateSyncedAdapter.acquire();
        // Index 1 is the SET value. The value 1 matches how the insert adapter stores a true sync
        // flag, so the row stops matching the unsynced queries that bind 0.
        _stmt.bindLong(1, 1);
        // Index 2 is the id in the WHERE clause.
        _stmt.bindLong(2, id);
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateSyncedAdapter.release(_stmt);
        }
    }

    @Override
    public void deleteSyncedUpToHistoryId(final long id) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.deleteSyncedAdapter.acquire();
        // The first placeholder is the sync flag; binding 1 keeps unsynced rows out of the delete.
        _stmt.bindLong(1, 1);
        // The second placeholder is the upper bound compared against the cast history_id, so "9"
        // counts as below "10" rather than being compared as text.
        _stmt.bindLong(2, id);
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteSyncedAdapter.release(_stmt);
        }
    }

    @Override
    public int countUnsyncedByHistoryId(String historyId) {
        final String _sql = "SELECT Count(id) FROM PrintHistoryDetails where history_is_synced=? AND history_id=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, 0);
        _argIndex = 2;
        // A null historyId binds SQL NULL. In SQL, history_id = NULL never matches, so the count
        // comes out as 0.
        if (historyId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, historyId);
        }
        this.database.assertNotSuspendingTransaction();
        // The final false means the query runs without cancellation support.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false);
        try {
            // COUNT always yields a single row. The moveToFirst guard still defaults the result to
            // 0 if the cursor is empty.
            int _result = 0;
            if (_cursor.moveToFirst()) {
                final int _tmp;
                _tmp = _cursor.getInt(0);
                _result = _tmp;
            }
            return _result;
        } finally {
            // Closes the cursor and returns the pooled query on every path, including a failed
            // read.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List getLatest(int limit) {
        final String _sql = "SELECT * FROM PrintHistoryDetails WHERE  menuPilotPrinterId IS NOT NULL AND menuPilotPrinterId!='' AND history_is_synced=? ORDER BY history_id LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // Index 1 is the sync flag; 0 selects rows not yet marked by markSynced.
        _statement.bindLong(_argIndex, 0);
        _argIndex = 2;
        _statement.bindLong(_argIndex, limit);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false);
        try {
            // Column positions are resolved once before the loop. getColumnIndexOrThrow throws if
            // the table lacks a column, so a schema and entity mismatch fails here rather than
            // producing wrong values.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "history_id");
            final int _cursorIndexOfItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "item_name");
            final int _cursorIndexOfPreppedMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "prepped_message");
            final int _cursorIndexOfPreppedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "prepped_date");
            final int _cursorIndexOfPreppedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "prepped_time");
            final int _cursorIndexOfDiscardMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "discard_message");
            final int _cursorIndexOfDiscardDate = CursorUtil.getColumnIndexOrThrow(_cursor, "discard_date");
            final int _cursorIndexOfDiscardTime = CursorUtil.getColumnIndexOrThrow(_cursor, "discard_time");
            final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
            final int _cursorIndexOfPrintCount = CursorUtil.getColumnIndexOrThrow(_cursor, "print_count");
            final int _cursorIndexOfPrintLayoutName = CursorUtil.getColumnIndexOrThrow(_cursor, "print_layout_name");
            final int _cursorIndexOfManagerName = CursorUtil.getColumnIndexOrThrow(_cursor, "manager_name");
            final int _cursorIndexOfPrintLayoutType = CursorUtil.getColumnIndexOrThrow(_cursor, "print_layout_type");
            final int _cursorIndexOfPrintedLabelName = CursorUtil.getColumnIndexOrThrow(_cursor, "printed_label_name");
            final int _cursorIndexOfPrintedDpi = CursorUtil.getColumnIndexOrThrow(_cursor, "printed_dpi");
            final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
            final int _cursorIndexOfPrintType = CursorUtil.getColumnIndexOrThrow(_cursor, "print_type");
            final int _cursorIndexOfPrinterUsbBt = CursorUtil.getColumnIndexOrThrow(_cursor, "printer_usb_bt");
            final int _cursorIndexOfPrinterSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "printer_serial_number");
            final int _cursorIndexOfBatchName = CursorUtil.getColumnIndexOrThrow(_cursor, "batch_name");
            final int _cursorIndexOfMenuPilotPrinterId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuPilotPrinterId");
            final int _cursorIndexOfHistorySynced = CursorUtil.getColumnIndexOrThrow(_cursor, "history_is_synced");
            final int _cursorIndexOfPrintedDateTimeMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "printedDateTimeMillis");
            final int _cursorIndexOfPrintUuidTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "printUUIdTimeStamp");
            // The list is pre-sized to the cursor's row count, so adding rows does not grow it.
            final List<PrintHistoryDetails> _result = new ArrayList<PrintHistoryDetails>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final PrintHistoryDetails _item;
                final Integer _tmpRecordId;
                // Each nullable column is checked with isNull first, so a NULL value becomes a
                // null field rather than a default value.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpRecordId = null;
                } else {
                    _tmpRecordId = _cursor.getInt(_cursorIndexOfId);
                }
                final String _tmpHistoryId;
                if (_cursor.isNull(_cursorIndexOfHistoryId)) {
                    _tmpHistoryId = null;
                } else {
                    _tmpHistoryId = _cursor.getString(_cursorIndexOfHistoryId);
                }
                final String _tmpItemName;
                if (_cursor.isNull(_cursorIndexOfItemName)) {
                    _tmpItemName = null;
                } else {
                    _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
                }
                final String _tmpPreppedMessage;
                if (_cursor.isNull(_cursorIndexOfPreppedMessage)) {
                    _tmpPreppedMessage = null;
                } else {
                    _tmpPreppedMessage = _cursor.getString(_cursorIndexOfPreppedMessage);
                }
                final String _tmpPreppedDate;
                if (_cursor.isNull(_cursorIndexOfPreppedDate)) {
                    _tmpPreppedDate = null;
                } else {
                    _tmpPreppedDate = _cursor.getString(_cursorIndexOfPreppedDate);
                }
                final String _tmpPreppedTime;
                if (_cursor.isNull(_cursorIndexOfPreppedTime)) {
                    _tmpPreppedTime = null;
                } else {
                    _tmpPreppedTime = _cursor.getString(_cursorIndexOfPreppedTime);
                }
                final String _tmpDiscardMessage;
                if (_cursor.isNull(_cursorIndexOfDiscardMessage)) {
                    _tmpDiscardMessage = null;
                } else {
                    _tmpDiscardMessage = _cursor.getString(_cursorIndexOfDiscardMessage);
                }
                final String _tmpDiscardDate;
                if (_cursor.isNull(_cursorIndexOfDiscardDate)) {
                    _tmpDiscardDate = null;
                } else {
                    _tmpDiscardDate = _cursor.getString(_cursorIndexOfDiscardDate);
                }
                final String _tmpDiscardTime;
                if (_cursor.isNull(_cursorIndexOfDiscardTime)) {
                    _tmpDiscardTime = null;
                } else {
                    _tmpDiscardTime = _cursor.getString(_cursorIndexOfDiscardTime);
                }
                final String _tmpUserName;
                if (_cursor.isNull(_cursorIndexOfUserName)) {
                    _tmpUserName = null;
                } else {
                    _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
                }
                final int _tmpPrintCount;
                // print_count maps to a primitive int and is read without a null check.
                _tmpPrintCount = _cursor.getInt(_cursorIndexOfPrintCount);
                final String _tmpPrintLayoutName;
                if (_cursor.isNull(_cursorIndexOfPrintLayoutName)) {
                    _tmpPrintLayoutName = null;
                } else {
                    _tmpPrintLayoutName = _cursor.getString(_cursorIndexOfPrintLayoutName);
                }
                final String _tmpManagerName;
                if (_cursor.isNull(_cursorIndexOfManagerName)) {
                    _tmpManagerName = null;
                } else {
                    _tmpManagerName = _cursor.getString(_cursorIndexOfManagerName);
                }
                final String _tmpPrintLayoutType;
                if (_cursor.isNull(_cursorIndexOfPrintLayoutType)) {
                    _tmpPrintLayoutType = null;
                } else {
                    _tmpPrintLayoutType = _cursor.getString(_cursorIndexOfPrintLayoutType);
                }
                final String _tmpPrintedLabelName;
                if (_cursor.isNull(_cursorIndexOfPrintedLabelName)) {
                    _tmpPrintedLabelName = null;
                } else {
                    _tmpPrintedLabelName = _cursor.getString(_cursorIndexOfPrintedLabelName);
                }
                final String _tmpPrintedDpi;
                if (_cursor.isNull(_cursorIndexOfPrintedDpi)) {
                    _tmpPrintedDpi = null;
                } else {
                    _tmpPrintedDpi = _cursor.getString(_cursorIndexOfPrintedDpi);
                }
                final String _tmpItemId;
                if (_cursor.isNull(_cursorIndexOfItemId)) {
                    _tmpItemId = null;
                } else {
                    _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
                }
                final String _tmpPrintType;
                if (_cursor.isNull(_cursorIndexOfPrintType)) {
                    _tmpPrintType = null;
                } else {
                    _tmpPrintType = _cursor.getString(_cursorIndexOfPrintType);
                }
                final String _tmpPrinterUsbBt;
                if (_cursor.isNull(_cursorIndexOfPrinterUsbBt)) {
                    _tmpPrinterUsbBt = null;
                } else {
                    _tmpPrinterUsbBt = _cursor.getString(_cursorIndexOfPrinterUsbBt);
                }
                final String _tmpPrinterSerialNumber;
                if (_cursor.isNull(_cursorIndexOfPrinterSerialNumber)) {
                    _tmpPrinterSerialNumber = null;
                } else {
                    _tmpPrinterSerialNumber = _cursor.getString(_cursorIndexOfPrinterSerialNumber);
                }
                final String _tmpBatchName;
                if (_cursor.isNull(_cursorIndexOfBatchName)) {
                    _tmpBatchName = null;
                } else {
                    _tmpBatchName = _cursor.getString(_cursorIndexOfBatchName);
                }
                final String _tmpMenuPilotPrinterId;
                if (_cursor.isNull(_cursorIndexOfMenuPilotPrinterId)) {
                    _tmpMenuPilotPrinterId = null;
                } else {
                    _tmpMenuPilotPrinterId = _cursor.getString(_cursorIndexOfMenuPilotPrinterId);
                }
                final boolean _tmpHistorySynced;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfHistorySynced);
                // Any nonzero stored value reads as true, matching the 1 or 0 that the insert
                // adapter writes.
                _tmpHistorySynced = _tmp != 0;
                final String _tmpPrintedDateTimeMillis;
                if (_cursor.isNull(_cursorIndexOfPrintedDateTimeMillis)) {
                    _tmpPrintedDateTimeMillis = null;
                } else {
                    _tmpPrintedDateTimeMillis = _cursor.getString(_cursorIndexOfPrintedDateTimeMillis);
                }
                final String _tmpPrintUuidTimeStamp;
                if (_cursor.isNull(_cursorIndexOfPrintUuidTimeStamp)) {
                    _tmpPrintUuidTimeStamp = null;
                } else {
                    _tmpPrintUuidTimeStamp = _cursor.getString(_cursorIndexOfPrintUuidTimeStamp);
                }
                // Arguments follow the entity constructor's parameter order. That order must be
                // kept when columns are added or reordered, and observeByHistoryId repeats the
                // same mapping.
                _item = new PrintHistoryDetails(_tmpRecordId, _tmpHistoryId, _tmpItemName, _tmpPreppedMessage, _tmpPreppedDate, _tmpPreppedTime, _tmpDiscardMessage, _tmpDiscardDate, _tmpDiscardTime, _tmpUserName, _tmpPrintCount, _tmpPrintLayoutName, _tmpManagerName, _tmpPrintLayoutType, _tmpPrintedLabelName, _tmpPrintedDpi, _tmpItemId, _tmpPrintType, _tmpPrinterUsbBt, _tmpPrinterSerialNumber, _tmpBatchName, _tmpMenuPilotPrinterId, _tmpHistorySynced, _tmpPrintedDateTimeMillis, _tmpPrintUuidTimeStamp);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Flow<List<PrintHistoryDetails>> observeByHistoryId(String historyId) {
        final String _sql = "SELECT * FROM PrintHistoryDetails WHERE history_id =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Binding happens once, when the Flow is created. Every rerun of the callable reuses this
        // bound statement.
        _statement.bindString(_argIndex, historyId);
        // The false flag runs each query outside a transaction. The table-name array is what ties
        // invalidation to reruns.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"PrintHistoryDetails"}, new Callable<List<PrintHistoryDetails>>() {
            @Override
            public List<PrintHistoryDetails> call() throws Exception {
                // Uses the outer database field, captured by this anonymous callable.
                final Cursor _cursor = DBUtil.query(database, _statement, false);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "history_id");
                    final int _cursorIndexOfItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "item_name");
                    final int _cursorIndexOfPreppedMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "prepped_message");
                    final int _cursorIndexOfPreppedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "prepped_date");
                    final int _cursorIndexOfPreppedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "prepped_time");
                    final int _cursorIndexOfDiscardMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "discard_message");
                    final int _cursorIndexOfDiscardDate = CursorUtil.getColumnIndexOrThrow(_cursor, "discard_date");
                    final int _cursorIndexOfDiscardTime = CursorUtil.getColumnIndexOrThrow(_cursor, "discard_time");
                    final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
                    final int _cursorIndexOfPrintCount = CursorUtil.getColumnIndexOrThrow(_cursor, "print_count");
                    final int _cursorIndexOfPrintLayoutName = CursorUtil.getColumnIndexOrThrow(_cursor, "print_layout_name");
                    final int _cursorIndexOfManagerName = CursorUtil.getColumnIndexOrThrow(_cursor, "manager_name");
                    final int _cursorIndexOfPrintLayoutType = CursorUtil.getColumnIndexOrThrow(_cursor, "print_layout_type");
                    final int _cursorIndexOfPrintedLabelName = CursorUtil.getColumnIndexOrThrow(_cursor, "printed_label_name");
                    final int _cursorIndexOfPrintedDpi = CursorUtil.getColumnIndexOrThrow(_cursor, "printed_dpi");
                    final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
                    final int _cursorIndexOfPrintType = CursorUtil.getColumnIndexOrThrow(_cursor, "print_type");
                    final int _cursorIndexOfPrinterUsbBt = CursorUtil.getColumnIndexOrThrow(_cursor, "printer_usb_bt");
                    final int _cursorIndexOfPrinterSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "printer_serial_number");
                    final int _cursorIndexOfBatchName = CursorUtil.getColumnIndexOrThrow(_cursor, "batch_name");
                    final int _cursorIndexOfMenuPilotPrinterId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuPilotPrinterId");
                    final int _cursorIndexOfHistorySynced = CursorUtil.getColumnIndexOrThrow(_cursor, "history_is_synced");
                    final int _cursorIndexOfPrintedDateTimeMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "printedDateTimeMillis");
                    final int _cursorIndexOfPrintUuidTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "printUUIdTimeStamp");
                    // The mapping below is a copy of the one in getLatest; a column change must be
                    // applied to both.
                    final List<PrintHistoryDetails> _result = new ArrayList<PrintHistoryDetails>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final PrintHistoryDetails _item;
                        final Integer _tmpRecordId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpRecordId = null;
                        } else {
                            _tmpRecordId = _cursor.getInt(_cursorIndexOfId);
                        }
                        final String _tmpHistoryId;
                        if (_cursor.isNull(_cursorIndexOfHistoryId)) {
                            _tmpHistoryId = null;
                        } else {
                            _tmpHistoryId = _cursor.getString(_cursorIndexOfHistoryId);
                        }
                        final String _tmpItemName;
                        if (_cursor.isNull(_cursorIndexOfItemName)) {
                            _tmpItemName = null;
                        } else {
                            _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
                        }
                        final String _tmpPreppedMessage;
                        if (_cursor.isNull(_cursorIndexOfPreppedMessage)) {
                            _tmpPreppedMessage = null;
                        } else {
                            _tmpPreppedMessage = _cursor.getString(_cursorIndexOfPreppedMessage);
                        }
                        final String _tmpPreppedDate;
                        if (_cursor.isNull(_cursorIndexOfPreppedDate)) {
                            _tmpPreppedDate = null;
                        } else {
                            _tmpPreppedDate = _cursor.getString(_cursorIndexOfPreppedDate);
                        }
                        final String _tmpPreppedTime;
                        if (_cursor.isNull(_cursorIndexOfPreppedTime)) {
                            _tmpPreppedTime = null;
                        } else {
                            _tmpPreppedTime = _cursor.getString(_cursorIndexOfPreppedTime);
                        }
                        final String _tmpDiscardMessage;
                        if (_cursor.isNull(_cursorIndexOfDiscardMessage)) {
                            _tmpDiscardMessage = null;
                        } else {
                            _tmpDiscardMessage = _cursor.getString(_cursorIndexOfDiscardMessage);
                        }
                        final String _tmpDiscardDate;
                        if (_cursor.isNull(_cursorIndexOfDiscardDate)) {
                            _tmpDiscardDate = null;
                        } else {
                            _tmpDiscardDate = _cursor.getString(_cursorIndexOfDiscardDate);
                        }
                        final String _tmpDiscardTime;
                        if (_cursor.isNull(_cursorIndexOfDiscardTime)) {
                            _tmpDiscardTime = null;
                        } else {
                            _tmpDiscardTime = _cursor.getString(_cursorIndexOfDiscardTime);
                        }
                        final String _tmpUserName;
                        if (_cursor.isNull(_cursorIndexOfUserName)) {
                            _tmpUserName = null;
                        } else {
                            _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
                        }
                        final int _tmpPrintCount;
                        _tmpPrintCount = _cursor.getInt(_cursorIndexOfPrintCount);
                        final String _tmpPrintLayoutName;
                        if (_cursor.isNull(_cursorIndexOfPrintLayoutName)) {
                            _tmpPrintLayoutName = null;
                        } else {
                            _tmpPrintLayoutName = _cursor.getString(_cursorIndexOfPrintLayoutName);
                        }
                        final String _tmpManagerName;
                        if (_cursor.isNull(_cursorIndexOfManagerName)) {
                            _tmpManagerName = null;
                        } else {
                            _tmpManagerName = _cursor.getString(_cursorIndexOfManagerName);
                        }
                        final String _tmpPrintLayoutType;
                        if (_cursor.isNull(_cursorIndexOfPrintLayoutType)) {
                            _tmpPrintLayoutType = null;
                        } else {
                            _tmpPrintLayoutType = _cursor.getString(_cursorIndexOfPrintLayoutType);
                        }
                        final String _tmpPrintedLabelName;
                        if (_cursor.isNull(_cursorIndexOfPrintedLabelName)) {
                            _tmpPrintedLabelName = null;
                        } else {
                            _tmpPrintedLabelName = _cursor.getString(_cursorIndexOfPrintedLabelName);
                        }
                        final String _tmpPrintedDpi;
                        if (_cursor.isNull(_cursorIndexOfPrintedDpi)) {
                            _tmpPrintedDpi = null;
                        } else {
                            _tmpPrintedDpi = _cursor.getString(_cursorIndexOfPrintedDpi);
                        }
                        final String _tmpItemId;
                        if (_cursor.isNull(_cursorIndexOfItemId)) {
                            _tmpItemId = null;
                        } else {
                            _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
                        }
                        final String _tmpPrintType;
                        if (_cursor.isNull(_cursorIndexOfPrintType)) {
                            _tmpPrintType = null;
                        } else {
                            _tmpPrintType = _cursor.getString(_cursorIndexOfPrintType);
                        }
                        final String _tmpPrinterUsbBt;
                        if (_cursor.isNull(_cursorIndexOfPrinterUsbBt)) {
                            _tmpPrinterUsbBt = null;
                        } else {
                            _tmpPrinterUsbBt = _cursor.getString(_cursorIndexOfPrinterUsbBt);
                        }
                        final String _tmpPrinterSerialNumber;
                        if (_cursor.isNull(_cursorIndexOfPrinterSerialNumber)) {
                            _tmpPrinterSerialNumber = null;
                        } else {
                            _tmpPrinterSerialNumber = _cursor.getString(_cursorIndexOfPrinterSerialNumber);
                        }
                        final String _tmpBatchName;
                        if (_cursor.isNull(_cursorIndexOfBatchName)) {
                            _tmpBatchName = null;
                        } else {
                            _tmpBatchName = _cursor.getString(_cursorIndexOfBatchName);
                        }
                        final String _tmpMenuPilotPrinterId;
                        if (_cursor.isNull(_cursorIndexOfMenuPilotPrinterId)) {
                            _tmpMenuPilotPrinterId = null;
                        } else {
                            _tmpMenuPilotPrinterId = _cursor.getString(_cursorIndexOfMenuPilotPrinterId);
                        }
                        final boolean _tmpHistorySynced;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfHistorySynced);
                        // A nonzero stored flag becomes true, as in getLatest.
                        _tmpHistorySynced = _tmp != 0;
                        final String _tmpPrintedDateTimeMillis;
                        if (_cursor.isNull(_cursorIndexOfPrintedDateTimeMillis)) {
                            _tmpPrintedDateTimeMillis = null;
                        } else {
                            _tmpPrintedDateTimeMillis = _cursor.getString(_cursorIndexOfPrintedDateTimeMillis);
                        }
                        final String _tmpPrintUuidTimeStamp;
                        if (_cursor.isNull(_cursorIndexOfPrintUuidTimeStamp)) {
                            _tmpPrintUuidTimeStamp = null;
                        } else {
                            _tmpPrintUuidTimeStamp = _cursor.getString(_cursorIndexOfPrintUuidTimeStamp);
                        }
                        _item = new PrintHistoryDetails(_tmpRecordId, _tmpHistoryId, _tmpItemName, _tmpPreppedMessage, _tmpPreppedDate, _tmpPreppedTime, _tmpDiscardMessage, _tmpDiscardDate, _tmpDiscardTime, _tmpUserName, _tmpPrintCount, _tmpPrintLayoutName, _tmpManagerName, _tmpPrintLayoutType, _tmpPrintedLabelName, _tmpPrintedDpi, _tmpItemId, _tmpPrintType, _tmpPrinterUsbBt, _tmpPrinterSerialNumber, _tmpBatchName, _tmpMenuPilotPrinterId, _tmpHistorySynced, _tmpPrintedDateTimeMillis, _tmpPrintUuidTimeStamp);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed after each emission. The statement must stay bound
                    // for later reruns, so it is not released here.
                    _cursor.close();
                }
            }

            // Releases the pooled statement only when this callable is finalized, so the statement
            // stays held as long as the Flow keeps the callable alive.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }
}
