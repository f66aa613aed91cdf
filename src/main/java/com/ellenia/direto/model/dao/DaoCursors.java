/*
 * Reads a column by name for CartRows. Each method finds the index with getColumnIndexOrThrow,
 * throwing when the column is absent, and the numeric readers turn SQL NULL into Java null instead
 * of 0.
 */
package com.ellenia.direto.model.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

/** Reads nullable column values by name, as the generated row converters do. */
final class DaoCursors {

    private DaoCursors() {
    }

    static String string(Cursor cursor, String column) {
        return cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, column));
    }

    static Long longOrNull(Cursor cursor, String column) {
        final int index = CursorUtil.getColumnIndexOrThrow(cursor, column);
        return cursor.isNull(index) ? null : cursor.getLong(index);
    }

    static Integer intOrNull(Cursor cursor, String column) {
        final int index = CursorUtil.getColumnIndexOrThrow(cursor, column);
        return cursor.isNull(index) ? null : cursor.getInt(index);
    }

    static Double doubleOrNull(Cursor cursor, String column) {
        final int index = CursorUtil.getColumnIndexOrThrow(cursor, column);
        return cursor.isNull(index) ? null : cursor.getDouble(index);
    }

    static Boolean booleanOrNull(Cursor cursor, String column) {
        // Booleans are stored as integers: NULL stays null, 0 reads as false and any other value,
        // such as 2, reads as true.
        final Integer value = intOrNull(cursor, column);
        return value == null ? null : value != 0;
    }
}
