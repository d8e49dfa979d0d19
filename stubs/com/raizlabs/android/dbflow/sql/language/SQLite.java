/*
 * Stand-in for DBFlow's SQLite query entry point: only the count query.
 */
package com.raizlabs.android.dbflow.sql.language;

public class SQLite {

    public static Select selectCountOf() {
        return new Select("COUNT(*)");
    }
}
