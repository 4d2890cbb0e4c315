package androidx.fragment.app;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Runs several SQL statements on one database, in order (the migrations and the schema callbacks
 * call it with their statement lists).
 */
public final class m_2 {
    private m_2() {
    }

    public static void d(SupportSQLiteDatabase database, String... statements) {
        for (String statement : statements) {
            database.execSQL(statement);
        }
    }
}
