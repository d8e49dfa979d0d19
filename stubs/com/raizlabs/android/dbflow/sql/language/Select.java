/*
 * Stand-in for DBFlow's Select: all columns, or COUNT(*) when made by SQLite.selectCountOf().
 */
package com.raizlabs.android.dbflow.sql.language;

public class Select {

    final String columns;

    public Select() {
        this("*");
    }

    Select(String columns) {
        this.columns = columns;
    }

    public <T> From<T> from(Class<T> table) {
        return new From<>(columns, table);
    }
}
