package com.dordefen.menupilot.module.persistence;

import androidx.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Shared step of the schema checks in AppDatabase_Impl: adds a table's last column to its column
 * map and gives the empty foreign-key set, sized as asked.
 */
public final class SchemaColumns {
    private SchemaColumns() {
    }

    /**
     * Joins two strings (e6.a_2's log tags).
     */
    public static String join(String first, String second) {
        return first + second;
    }

    public static HashSet putLastColumn(HashMap<String, TableInfo.Column> columns, String name, TableInfo.Column column, int size) {
        columns.put(name, column);
        return new HashSet(size);
    }
}
