/*
 * Maps one Bluetooth object onto a seven-column INSERT OR REPLACE, so inserting a record with a
 * conflicting key replaces the stored row. Null string fields are stored as SQL NULL, and the
 * isSynced flag is stored as 1 or 0.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dordefen.menupilot.data.model.entitymodel.Bluetooth;
import androidx.room.EntityInsertionAdapter;

public final class InsertAdapter extends EntityInsertionAdapter {
    public InsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        // OR REPLACE deletes a row that conflicts on a unique key and writes the new values.
        // Columns left null in the object therefore become NULL and do not keep their old values.
        return "INSERT OR REPLACE INTO `Bluetooth` (`macAddress`,`name`,`nameEdited`,`isSynced`,`menuPilotId`,`printHistoryUserId`,`printerModelName`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object entity) {
        // The adapter is not generic, so the entity comes in as Object. Passing anything other
        // than a Bluetooth throws ClassCastException here.
        Bluetooth bluetooth = (Bluetooth) entity;
        // Bind positions 1 to 7 must follow the column order in createQuery(). Changing one means changing
        // the other.
        if (bluetooth.getMacAddress() == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindString(1, bluetooth.getMacAddress());
        }
        if (bluetooth.getBluetoothName() == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, bluetooth.getBluetoothName());
        }
        if (bluetooth.getBluetoothEditedName() == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, bluetooth.getBluetoothEditedName());
        }
        // true is stored as 1 and false as 0. The DAO's reads map any nonzero value back to true.
        supportSQLiteStatement.bindLong(4, bluetooth.isSynced() ? 1L : 0L);
        if (bluetooth.getMenuPilotPrinterId() == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindString(5, bluetooth.getMenuPilotPrinterId());
        }
        if (bluetooth.getPrintHistoryUserId() == null) {
            supportSQLiteStatement.bindNull(6);
        } else {
            supportSQLiteStatement.bindString(6, bluetooth.getPrintHistoryUserId());
        }
        if (bluetooth.getPrinterModelName() == null) {
            supportSQLiteStatement.bindNull(7);
        } else {
            supportSQLiteStatement.bindString(7, bluetooth.getPrinterModelName());
        }
    }
}
