/*
 * Declares no fields or methods and holds no data.
 */
package app.prefs;

public class DatabaseInfo {
}
