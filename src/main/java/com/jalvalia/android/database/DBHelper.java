/*
 * Extends SQLiteOpenHelper and forwards the schema work it triggers, on first open or on a version
 * change, to a table object built from the given class.
 */
package com.jalvalia.android.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Opens one of the SDK's local databases, whose table an IBaseDb class creates and upgrades. */
public class DBHelper extends SQLiteOpenHelper {
    private final IBaseDb table;

    public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version,
                    Class<? extends IBaseDb> tableClass) {
        super(context, name, factory, version);
        try {
            // The class needs an accessible no-argument constructor; otherwise construction fails
            // with IllegalArgumentException.
            this.table = tableClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("no table class " + tableClass, e);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        table.onCreate(database);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // SQLiteOpenHelper calls this when the stored version is below the one given to the
        // constructor.
        table.onUpgrade(database, oldVersion, newVersion);
    }
}
