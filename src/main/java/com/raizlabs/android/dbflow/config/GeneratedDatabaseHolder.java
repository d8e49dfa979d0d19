package com.raizlabs.android.dbflow.config;

/**
 * Registers every database of the app with DBFlow; FlowManager.init creates it.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {

  public GeneratedDatabaseHolder() {
    new DatabaseInfopdf_pro_db_v1_Database(this);
  }
}
