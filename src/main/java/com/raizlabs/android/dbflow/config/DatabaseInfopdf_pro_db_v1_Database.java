package com.raizlabs.android.dbflow.config;

import app.db.recent.RecentFileTable;
import app.prefs.DatabaseInfo;

/**
 * Definition of the pdf_pro_db_v1 database.
 */
public final class DatabaseInfopdf_pro_db_v1_Database extends DatabaseDefinition {
  /**
   * Registers this database's model adapters with the given {@link DatabaseHolder}.
   */
  public DatabaseInfopdf_pro_db_v1_Database(DatabaseHolder holder) {
    // RecentFileTable is the only model adapter registered for this database.
    addModelAdapter(new RecentFileTable(this), holder);
  }

  /**
   * @return The name of the database.
   */
  @Override
  public final String getDatabaseName() {
    // Changing this name opens a different, empty database file.
    return "pdf_pro_db_v1";
  }

  /**
   * @return The version code of the database.
   */
  @Override
  public final int getDatabaseVersion() {
    // Raising this runs an upgrade on devices that already hold version 1.
    return 1;
  }

  /**
   * The database is not kept in memory.
   */
  @Override
  public final boolean isInMemory() {
    return false;
  }

  /**
   * @return The class the database is declared on.
   */
  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    // The database is declared on DatabaseInfo, not on the table class.
    return DatabaseInfo.class;
  }

  /**
   * Consistency checks are turned off.
   */
  @Override
  public final boolean areConsistencyChecksEnabled() {
    return false;
  }

  /**
   * Backups are turned off.
   */
  @Override
  public final boolean backupEnabled() {
    return false;
  }

  /**
   * @return true if foreign keys are supported.
   */
  @Override
  public final boolean isForeignKeysSupported() {
    return false;
  }
}
