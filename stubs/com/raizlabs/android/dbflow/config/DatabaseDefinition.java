/*
 * Stand-in for DBFlow's DatabaseDefinition: one SQLite database on android.database.sqlite, opened
 * on first use, whose tables are created from the registered model adapters.
 */
package com.raizlabs.android.dbflow.config;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class DatabaseDefinition {

    final Map<Class<?>, ModelAdapter<?>> modelAdapters = new LinkedHashMap<>();
    DatabaseWrapper writableDatabase;

    protected void addModelAdapter(ModelAdapter<?> modelAdapter, DatabaseHolder holder) {
        holder.databaseForTable.put(modelAdapter.getModelClass(), this);
        modelAdapters.put(modelAdapter.getModelClass(), modelAdapter);
    }

    public abstract String getDatabaseName();

    public abstract int getDatabaseVersion();

    public abstract boolean isInMemory();

    public abstract Class<?> getAssociatedDatabaseClassFile();

    public abstract boolean areConsistencyChecksEnabled();

    public abstract boolean backupEnabled();

    public abstract boolean isForeignKeysSupported();

    /**
     * This stub reads none of the foreign-key, backup or consistency flags and runs no migrations,
     * whereas DBFlow's helper turns foreign keys on when isForeignKeysSupported is true and runs
     * the database's migrations.
     */
    public synchronized DatabaseWrapper getWritableDatabase() {
        if (writableDatabase == null) {
            String fileName = isInMemory() ? null : getDatabaseName() + ".db";
            SQLiteOpenHelper helper = new SQLiteOpenHelper(FlowManager.context, fileName, null, getDatabaseVersion()) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    for (ModelAdapter<?> modelAdapter : modelAdapters.values()) {
                        db.execSQL(modelAdapter.getCreationQuery());
                    }
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    // The creation queries are IF NOT EXISTS, so an upgrade only adds new tables.
                    onCreate(db);
                }
            };
            writableDatabase = new DatabaseWrapper(helper.getWritableDatabase());
        }
        return writableDatabase;
    }
}
