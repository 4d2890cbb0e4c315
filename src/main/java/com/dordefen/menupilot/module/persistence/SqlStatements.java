package com.dordefen.menupilot.module.persistence;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Runs several SQL statements on one database, in order (the migrations and the schema callbacks
 * call it with their statement lists).
 */
public final class SqlStatements {
    private SqlStatements() {
    }

    public static void execAll(SupportSQLiteDatabase database, String... statements) {
        for (String statement : statements) {
            database.execSQL(statement);
        }
    }
}
