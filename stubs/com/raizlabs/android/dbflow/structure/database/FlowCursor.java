/*
 * Stand-in for DBFlow's FlowCursor: reads a column by name, giving the type's default (0 or null)
 * when the column is missing or NULL.
 */
package com.raizlabs.android.dbflow.structure.database;

import android.database.Cursor;

public class FlowCursor {

    final Cursor cursor;

    public FlowCursor(Cursor cursor) {
        this.cursor = cursor;
    }

    boolean isNull(int index) {
        return index == -1 || cursor.isNull(index);
    }

    public int getIntOrDefault(String columnName) {
        int index = cursor.getColumnIndex(columnName);
        return isNull(index) ? 0 : cursor.getInt(index);
    }

    public long getLongOrDefault(String columnName) {
        int index = cursor.getColumnIndex(columnName);
        return isNull(index) ? 0 : cursor.getLong(index);
    }

    public String getStringOrDefault(String columnName) {
        int index = cursor.getColumnIndex(columnName);
        return isNull(index) ? null : cursor.getString(index);
    }
}
