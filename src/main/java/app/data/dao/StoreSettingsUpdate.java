/*
 * Compiled UPDATE of eleven store and print columns, storeNo among them, with the row id at
 * placeholder 12. updatePrintSettings binds in exactly this order, so reordering columns here
 * means renumbering there.
 */
package app.data.dao;

import androidx.room.RoomDatabase;

import androidx.room.SharedSQLiteStatement;

public final class StoreSettingsUpdate extends SharedSQLiteStatement {
    public StoreSettingsUpdate(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "UPDATE UserConfiguration SET isRequiredAdminPassword = ?,requiredId = ?, syncDialogAppear = ?, syncBarcodeAndPrice = ?, syncInstructions = " +
                "?,userInitialsDefaultTime = ?, labelPrintWarning = ?," +
                "locationAddress = ?, managerOnDuty = ?, storeNo = ?, phoneNumber = ? WHERE id = ?";
    }
}
