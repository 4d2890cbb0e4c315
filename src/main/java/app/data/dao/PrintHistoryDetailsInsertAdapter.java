/*
 * Turns one PrintHistoryDetails into a bound INSERT OR REPLACE covering all 25 columns. Room calls
 * createQuery to compile the statement and then bind for each entity, and the DAO's insert reads
 * back the new row id. The placeholder positions in the query and the indexes used in bind must
 * stay in the same column order.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dordefen.menupilot.data.model.entitymodel.PrintHistoryDetails;

public final class PrintHistoryDetailsInsertAdapter extends EntityInsertionAdapter<PrintHistoryDetails> {
    public PrintHistoryDetailsInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // OR REPLACE removes any row that conflicts on a unique key and writes the new one, so
        // inserting a record that already exists acts as an overwrite. The column list order fixes
        // bind indexes 1 to 25.
        final String _query = "INSERT OR REPLACE INTO `PrintHistoryDetails` (`id`,`history_id`,`item_name`,`prepped_message`,`prepped_date`,`prepped_time`,`discard_message`,`discard_date`,`discard_time`,`user_name`,`print_count`,`print_layout_name`,`manager_name`,`print_layout_type`,`printed_label_name`,`printed_dpi`,`item_id`,`print_type`,`printer_usb_bt`,`printer_serial_number`,`batch_name`,`menuPilotPrinterId`,`history_is_synced`,`printedDateTimeMillis`,`printUUIdTimeStamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        return _query;
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, PrintHistoryDetails value) {
        // A null record id stores NULL in the id column instead of a number.
        if (value.getRecordId() == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindLong(1, value.getRecordId());
        }
        if (value.getHistoryId() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.getHistoryId());
        }
        if (value.getItemName() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.getItemName());
        }
        if (value.getPreppedMessage() == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, value.getPreppedMessage());
        }
        if (value.getPreppedDate() == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, value.getPreppedDate());
        }
        if (value.getPreppedTime() == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindString(6, value.getPreppedTime());
        }
        if (value.getDiscardMessage() == null) {
            stmt.bindNull(7);
        } else {
            stmt.bindString(7, value.getDiscardMessage());
        }
        if (value.getDiscardDate() == null) {
            stmt.bindNull(8);
        } else {
            stmt.bindString(8, value.getDiscardDate());
        }
        if (value.getDiscardTime() == null) {
            stmt.bindNull(9);
        } else {
            stmt.bindString(9, value.getDiscardTime());
        }
        if (value.getUserName() == null) {
            stmt.bindNull(10);
        } else {
            stmt.bindString(10, value.getUserName());
        }
        // print_count is a primitive int, so it is bound at index 11 with no null branch.
        stmt.bindLong(11, value.getPrintCount());
        if (value.getPrintLayoutName() == null) {
            stmt.bindNull(12);
        } else {
            stmt.bindString(12, value.getPrintLayoutName());
        }
        if (value.getManagerName() == null) {
            stmt.bindNull(13);
        } else {
            stmt.bindString(13, value.getManagerName());
        }
        if (value.getPrintLayoutType() == null) {
            stmt.bindNull(14);
        } else {
            stmt.bindString(14, value.getPrintLayoutType());
        }
        if (value.getPrintedLabelName() == null) {
            stmt.bindNull(15);
        } else {
            stmt.bindString(15, value.getPrintedLabelName());
        }
        if (value.getPrintedDpi() == null) {
            stmt.bindNull(16);
        } else {
            stmt.bindString(16, value.getPrintedDpi());
        }
        if (value.getItemId() == null) {
            stmt.bindNull(17);
        } else {
            stmt.bindString(17, value.getItemId());
        }
        if (value.getPrintType() == null) {
            stmt.bindNull(18);
        } else {
            stmt.bindString(18, value.getPrintType());
        }
        if (value.getPrinterUsbBt() == null) {
            stmt.bindNull(19);
        } else {
            stmt.bindString(19, value.getPrinterUsbBt());
        }
        if (value.getPrinterSerialNumber() == null) {
            stmt.bindNull(20);
        } else {
            stmt.bindString(20, value.getPrinterSerialNumber());
        }
        if (value.getBatchName() == null) {
            stmt.bindNull(21);
        } else {
            stmt.bindString(21, value.getBatchName());
        }
        if (value.getMenuPilotPrinterId() == null) {
            stmt.bindNull(22);
        } else {
            stmt.bindString(22, value.getMenuPilotPrinterId());
        }
        final int _tmp;
        // The boolean is stored as 1 or 0. The DAO's sync queries bind those same numbers to
        // select unsynced rows or delete synced ones.
        _tmp = value.getHistorySynced() ? 1 : 0;
        stmt.bindLong(23, _tmp);
        if (value.getPrintedDateTimeMillis() == null) {
            stmt.bindNull(24);
        } else {
            stmt.bindString(24, value.getPrintedDateTimeMillis());
        }
        // Index 25 is the last placeholder. Adding a column means extending both the query and
        // this sequence.
        if (value.getPrintUuidTimeStamp() == null) {
            stmt.bindNull(25);
        } else {
            stmt.bindString(25, value.getPrintUuidTimeStamp());
        }
    }
}
