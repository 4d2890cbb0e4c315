package app.data.dao;

import androidx.room.RoomDatabase;

import app.support.c0_2;

/**
 * Removes every CustomFields row. It takes no parameters.
 */
public final class CustomFieldsDeleteAll extends c0_2 {
    @Override
    public String b() {
        return "DELETE FROM CustomFields";
    }

    public CustomFieldsDeleteAll(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
