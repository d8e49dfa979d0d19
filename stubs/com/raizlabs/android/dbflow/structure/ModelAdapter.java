/*
 * Stand-in for DBFlow's ModelAdapter: the generated table class fills in the abstract members;
 * insert, update and save run its SQL on the table's database with the values bound as parameters.
 */
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public abstract class ModelAdapter<T> {

    final DatabaseDefinition databaseDefinition;

    public ModelAdapter(DatabaseDefinition databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    public abstract Class<T> getModelClass();

    public abstract String getTableName();

    public abstract Property getProperty(String columnName);

    public abstract String getCreationQuery();

    public abstract void bindToStatement(DatabaseStatement statement, T model);

    public abstract void bindToInsertStatement(DatabaseStatement statement, T model, int startIndex);

    public abstract void bindToContentValues(ContentValues contentValues, T model);

    public abstract void bindToInsertValues(ContentValues contentValues, T model);

    public abstract void bindToUpdateStatement(DatabaseStatement statement, T model);

    public abstract void bindToDeleteStatement(DatabaseStatement statement, T model);

    public abstract void updateAutoIncrement(T model, Number id);

    public abstract Number getAutoIncrementingId(T model);

    public abstract String getAutoIncrementingColumnName();

    public abstract String getInsertStatementQuery();

    public abstract String getUpdateStatementQuery();

    public abstract String getDeleteStatementQuery();

    public abstract String getCompiledStatementQuery();

    public abstract T newInstance();

    public abstract OperatorGroup getPrimaryConditionClause(T model);

    public abstract IProperty[] getAllColumnProperties();

    public abstract boolean exists(T model, DatabaseWrapper wrapper);

    public abstract void loadFromCursor(FlowCursor cursor, T model);

    DatabaseStatement compile(String query) {
        return new DatabaseStatement(databaseDefinition.getWritableDatabase().database.compileStatement(query));
    }

    public void insert(T model) {
        DatabaseStatement statement = compile(getInsertStatementQuery());
        bindToInsertStatement(statement, model, 0);
        // Passes the row id on even when executeInsert returns -1; DBFlow sets the auto-increment
        // id only for a successful insert and returns it.
        updateAutoIncrement(model, statement.statement.executeInsert());
        statement.statement.close();
    }

    public void update(T model) {
        DatabaseStatement statement = compile(getUpdateStatementQuery());
        bindToUpdateStatement(statement, model);
        statement.statement.executeUpdateDelete();
        statement.statement.close();
    }

    public void save(T model) {
        // An update that changes no row ends here, whereas DBFlow's save then falls back to
        // insert.
        if (exists(model, databaseDefinition.getWritableDatabase())) {
            update(model);
        } else {
            insert(model);
        }
    }
}
