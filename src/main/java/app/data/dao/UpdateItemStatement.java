/*
 * Reusable Room statement that updates one Item's name, alternate language, print message, both
 * expiry groups, barcode, price, itemIsModified and barcodeTypeId. Callers fill 18 parameters in
 * the listed order, with the item id last.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateItemStatement extends SharedSQLiteStatement {
    public UpdateItemStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE Item SET name=?,itemAlternateLanguage=?,printMessage=?,expire1Message=?,expire1Days=?,expire1Hours=?,expire1Mins=?,expire2Message=?,expire2Days=?,expire2Hours=?,expire2Mins=?,expire2EOD=?,barcode=?,price=?,itemIsModified=?,barcodeTypeId=?,printMessage=? WHERE id=?";
    }
}
