package app.db.recent;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * Binds {@link RecentFile} models to the `TableRecentFile` table.
 */
public final class RecentFileTable extends ModelAdapter<RecentFile> {

    public RecentFileTable(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    /**
     * Model class to bind
     */
    @Override
    public final Class<RecentFile> getModelClass() {
        return RecentFile.class;
    }

    /**
     * Database table name
     */
    @Override
    public final String getTableName() {
        return "`TableRecentFile`";
    }

    /**
     * Maps a column name to its Property, with or without backticks.
     */
    @Override
    public final Property getProperty(String propName) {
        // Quoting first lets both "file_name" and "`file_name`" match the backticked cases below.
        String columnName = QueryBuilder.quoteIfNeeded(propName);
        switch (columnName) {
            case "`table_key`": {
                return tableKeyProperty;
            }
            case "`file_name`": {
                return fileNameProperty;
            }
            case "`file_path`": {
                return filePathProperty;
            }
            case "`file_uri`": {
                return fileUriProperty;
            }
            case "`read_till`": {
                return readTillProperty;
            }
            case "`last_opened_on`": {
                return lastOpenedOnProperty;
            }
            default: {
                // Any name outside the six columns fails here instead of returning null.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }

    /**
     * The creation DB SQLite query.
     */
    @Override
    public final String getCreationQuery() {
        // The column order here is the order used by allProperties and by the full insert query.
        return "CREATE TABLE IF NOT EXISTS `TableRecentFile`(`table_key` INTEGER PRIMARY KEY AUTOINCREMENT, `file_name` TEXT, `file_path` TEXT, `file_uri` TEXT, `read_till` INTEGER, `last_opened_on` INTEGER)";
    }

    /**
     * Binds the model to the statement by index.
     *
     * @param statement The statement to bind
     * @param model     The model to bind from
     */
    @Override
    public final void bindToStatement(DatabaseStatement statement, RecentFile model) {
        // Index 1 holds table_key for getCompiledStatementQuery. The offset of 1 then puts the
        // five other columns at indexes 2 to 6.
        statement.bindLong(1, model.tableKey);
        bindToInsertStatement(statement, model, 1);
    }

    /**
     * Binds the model to the insert statement by index.
     *
     * @param statement  The statement to bind
     * @param model      The model to bind from
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, RecentFile model, int startIndex) {
        // Each index is shifted by startIndex. With 1, file_name binds at 2 and last_opened_on at
        // 6. With 0, they bind at 1 and 5, matching the five-column insert query.
        statement.bindStringOrNull(1 + startIndex, model.fileName);
        statement.bindStringOrNull(2 + startIndex, model.filePath);
        statement.bindStringOrNull(3 + startIndex, model.fileUri);
        // The int is widened to long for binding. SQLite stores it as INTEGER either way.
        statement.bindLong(4 + startIndex, model.readTill);
        statement.bindLong(5 + startIndex, model.lastOpenedOn);
    }

    /**
     * Binds the model, including its ID, to the content values.
     *
     * @param contentValues The CV to bind to
     * @param model         The model to use
     */
    @Override
    public final void bindToContentValues(ContentValues contentValues, RecentFile model) {
        // The key goes in first, then the same five values as bindToInsertValues.
        contentValues.put("`table_key`", model.tableKey);          bindToInsertValues(contentValues, model);
    }

    /**
     * Binds the model to the content values. Does not bind ID.
     *
     * @param contentValues The CV to bind to
     * @param model         The model to use
     */
    @Override
    public final void bindToInsertValues(ContentValues contentValues, RecentFile model) {
        // Both branches yield the field itself, so a null field is stored as SQL NULL.
        contentValues.put("`file_name`", model.fileName != null ? model.fileName : null);
        contentValues.put("`file_path`", model.filePath != null ? model.filePath : null);
        contentValues.put("`file_uri`", model.fileUri != null ? model.fileUri : null);
        contentValues.put("`read_till`", model.readTill);
        contentValues.put("`last_opened_on`", model.lastOpenedOn);
    }

    /**
     * Binds the model update to the statement by index. The ID is bound both as a value and in the WHERE clause.
     *
     * @param statement  The statement to bind
     * @param model      The model to bind from
     */
    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, RecentFile model) {
        // Indexes 1 to 6 fill the SET list. Index 7 is the WHERE key, so table_key is rewritten
        // with its own value.
        statement.bindLong(1, model.tableKey);
        statement.bindStringOrNull(2 , model.fileName);
        statement.bindStringOrNull(3 , model.filePath);
        statement.bindStringOrNull(4 , model.fileUri);
        statement.bindLong(5 , model.readTill);
        statement.bindLong(6 , model.lastOpenedOn);
        statement.bindLong(7, model.tableKey);
    }

    /**
     * Binds the model delete to the statement by index.
     *
     * @param statement The statement to bind
     * @param model     The model to bind from
     */
    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, RecentFile model) {
        statement.bindLong(1, model.tableKey);
    }

    /**
     * Updates the auto-incrementing primary key ID on this model.
     *
     * @param o        The model to update.
     * @param id       The ID to set/update.
     */
    @Override
    public final void updateAutoIncrement(RecentFile o, Number id) {
        // intValue keeps only the low 32 bits of the row id.
        o.setTableKey(id.intValue());
    }

    /**
     * Returns the auto-incrementing ID of the model.
     *
     * @param o The model to get ID for
     */
    @Override
    public final Number getAutoIncrementingId(RecentFile o) {
        return o.tableKey;
    }

    /**
     * The name of the auto-incrementing ID column.
     */
    @Override
    public final String getAutoIncrementingColumnName() {
        // This name has no backticks, unlike the column names in the SQL strings.
        return "table_key";
    }

    /**
     * The SQLite statement for insertion into this table.
     */
    @Override
    public final String getInsertStatementQuery() {
        // table_key is left out so SQLite's AUTOINCREMENT assigns it. The five placeholders match
        // bindToInsertStatement with startIndex 0.
        return "INSERT INTO `TableRecentFile`(`file_name`,`file_path`,`file_uri`,`read_till`,`last_opened_on`) VALUES (?,?,?,?,?)";
    }

    /**
     * The SQLite statement for updating this table.
     */
    @Override
    public final String getUpdateStatementQuery() {
        // Seven placeholders, filled in this order by bindToUpdateStatement.
        return "UPDATE `TableRecentFile` SET `table_key`=?,`file_name`=?,`file_path`=?,`file_uri`=?,`read_till`=?,`last_opened_on`=? WHERE `table_key`=?";
    }

    /**
     * The SQLite statement for deletion from this table.
     */
    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `TableRecentFile` WHERE `table_key`=?";
    }

    /**
     * The SQLite statement for insertion into this table, including the ID.
     */
    @Override
    public final String getCompiledStatementQuery() {
        // Six placeholders including the key, filled by bindToStatement.
        return "INSERT INTO `TableRecentFile`(`table_key`,`file_name`,`file_path`,`file_uri`,`read_till`,`last_opened_on`) VALUES (?,?,?,?,?,?)";
    }

    /**
     * Creates a new instance of the model.
     */
    @Override
    public final RecentFile newInstance() {
        return new RecentFile();
    }

    /**
     * Returns the conditions matching the primary key of the model.
     *
     * @param model The valid object to retrieve columns from.
     */
    @Override
    public final OperatorGroup getPrimaryConditionClause(RecentFile model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(tableKeyProperty.eq(model.tableKey));
        return clause;
    }

    /**
     * Conditions matching the primary key of the model, used by the existence check.
     */
    public final OperatorGroup primaryKeyClause(RecentFile model) {
        // Same condition as getPrimaryConditionClause. exists calls this copy.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(tableKeyProperty.eq(model.tableKey));
        return clause;
    }

    /**
     * All columns of this table.
     */
    @Override
    public final IProperty[] getAllColumnProperties() {
        return allProperties;
    }

    /**
     * Checks whether or not the model exists in the database.
     *
     * @param o        The object to check
     * @param wrapper The database that may contain the object.
     * @return True if it exists, otherwise false.
     */
    @Override
    public final boolean exists(RecentFile o, DatabaseWrapper wrapper) {
        // A key of zero or less counts as unsaved without a query, since AUTOINCREMENT keys start
        // at 1.
        return o.tableKey > 0 && SQLite.selectCountOf()
        .from(RecentFile.class).where(primaryKeyClause(o)).hasData(wrapper);
    }

    /**
     * Names have no backticks here; getProperty adds them before matching.
     */
    public static final Property<Integer> tableKeyProperty = new Property<Integer>(RecentFile.class,"table_key");
    public static final Property<String> fileNameProperty = new Property<String>(RecentFile.class,"file_name");
    public static final Property<String> filePathProperty = new Property<String>(RecentFile.class,"file_path");
    public static final Property<String> fileUriProperty = new Property<String>(RecentFile.class,"file_uri");
    public static final Property<Integer> readTillProperty = new Property<Integer>(RecentFile.class,"read_till");
    public static final Property<Long> lastOpenedOnProperty = new Property<Long>(RecentFile.class,"last_opened_on");
    /**
     * The order matches the columns in the creation query.
     */
    public static final IProperty[] allProperties = new IProperty[]{tableKeyProperty,fileNameProperty,filePathProperty,fileUriProperty,readTillProperty,lastOpenedOnProperty};

    /**
     * Loads the data from cursor into an existing model object.
     *
     * @param model  The model to inject data to.
     * @param cursor The data source
     */
    @Override
    public final void loadFromCursor(FlowCursor cursor, RecentFile model) {
        // Every field is overwritten from the cursor, replacing the empty-string defaults whenever
        // a column holds a value.
        model.setTableKey(cursor.getIntOrDefault("table_key"));
        model.setFileName(cursor.getStringOrDefault("file_name"));
        model.setFilePath(cursor.getStringOrDefault("file_path"));
        model.setFileUri(cursor.getStringOrDefault("file_uri"));
        // readTill and lastOpenedOn have no setters, so they are assigned directly.
        model.readTill = cursor.getIntOrDefault("read_till");
        model.lastOpenedOn = cursor.getLongOrDefault("last_opened_on");
    }
}
