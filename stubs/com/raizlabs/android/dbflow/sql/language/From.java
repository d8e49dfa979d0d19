/*
 * Stand-in for DBFlow's From and Where: a SELECT on one model's table, its conditions bound as
 * parameters, answered as one model or as whether the count is above zero.
 */
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

public class From<T> {

    final String columns;
    final Class<T> table;
    final OperatorGroup conditions = OperatorGroup.clause();

    From(String columns, Class<T> table) {
        this.columns = columns;
        this.table = table;
    }

    public From<T> where(SQLOperator condition) {
        return and(condition);
    }

    public From<T> and(SQLOperator condition) {
        conditions.and(condition);
        return this;
    }

    public From<T> or(SQLOperator condition) {
        conditions.or(condition);
        return this;
    }

    Cursor query(DatabaseWrapper wrapper, ModelAdapter<T> modelAdapter) {
        StringBuilder query = new StringBuilder("SELECT ").append(columns)
                .append(" FROM ").append(modelAdapter.getTableName());
        List<String> args = new ArrayList<>();
        if (!conditions.conditions.isEmpty()) {
            query.append(" WHERE ");
            conditions.appendConditionToQuery(query, args);
        }
        // In this stub, condition values reach SQLite as bound arguments, whereas DBFlow writes
        // them escaped into the SQL text.
        return wrapper.database.rawQuery(query.append(" LIMIT 1").toString(), args.toArray(new String[0]));
    }

    public T querySingle() {
        ModelAdapter<T> modelAdapter = FlowManager.getModelAdapter(table);
        try (Cursor cursor = query(FlowManager.getDatabaseForTable(table).getWritableDatabase(), modelAdapter)) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            T model = modelAdapter.newInstance();
            modelAdapter.loadFromCursor(new FlowCursor(cursor), model);
            return model;
        }
    }

    public boolean hasData(DatabaseWrapper wrapper) {
        try (Cursor cursor = query(wrapper, FlowManager.getModelAdapter(table))) {
            return cursor.moveToFirst() && cursor.getLong(0) > 0;
        }
    }
}
