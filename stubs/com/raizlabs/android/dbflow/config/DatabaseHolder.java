/*
 * Stand-in for DBFlow's DatabaseHolder: maps each model class to the database that holds its table.
 */
package com.raizlabs.android.dbflow.config;

import java.util.HashMap;
import java.util.Map;

public abstract class DatabaseHolder {

    final Map<Class<?>, DatabaseDefinition> databaseForTable = new HashMap<>();
}
