/*
 * Stand-in for DBFlow's Operator: one "column = value" condition.
 */
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public class Operator<T> implements SQLOperator {

    final String columnName;
    final T value;

    public Operator(String columnName, T value) {
        this.columnName = columnName;
        this.value = value;
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<String> args) {
        if (value == null) {
            query.append(columnName).append(" IS NULL");
        } else {
            // Bound as a parameter here, whereas DBFlow puts the escaped value in the SQL text.
            query.append(columnName).append("=?");
            args.add(String.valueOf(value));
        }
    }
}
