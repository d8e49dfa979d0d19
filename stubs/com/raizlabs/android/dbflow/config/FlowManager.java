/*
 * Stand-in for DBFlow's FlowManager: init registers the project's generated databases and keeps
 * the context; the model adapters and databases are looked up here by model class.
 */
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class FlowManager {

    static Context context;
    static DatabaseHolder databaseHolder;

    public static void init(FlowConfig config) {
        context = config.context;
        databaseHolder = new GeneratedDatabaseHolder();
    }

    public static DatabaseDefinition getDatabaseForTable(Class<?> table) {
        return databaseHolder.databaseForTable.get(table);
    }

    @SuppressWarnings("unchecked")
    public static <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        return (ModelAdapter<T>) getDatabaseForTable(table).modelAdapters.get(table);
    }
}
