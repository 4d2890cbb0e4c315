/*
 * Reusable Room statement that overwrites barcode, barcodeTypeId and price of one Item; callers
 * bind those at 1 to 3 and the id at 4.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateItemBarcodeStatement extends SharedSQLiteStatement {
    public UpdateItemBarcodeStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE Item SET barcode=?,barcodeTypeId=?,price=? WHERE id=?";
    }
}
