/*
 * Static access to two SharedPreferences stores. Ints are read and written in a private named
 * file, while booleans are read from the default preferences, so a key written by putInt is never
 * seen by getBoolean.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.evtatro.pdfreaderpro.LApplication;

public class Prefs {

    /**
     * Initialised when Prefs is first used, so LApplication.instance must already be set by then.
     */
    public static SharedPreferences prefs = LApplication.instance.getSharedPreferences("com.evtatro.pdfreader.pdf.tool.reader.viewer.basic.pdfviewer.pro", Context.MODE_PRIVATE);
    public static SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(LApplication.instance);

    public static int getInt(String key, int def) {
        return prefs.getInt(key, def);
    }

    public static boolean getBoolean(String key, boolean def) {
        return defaultPrefs.getBoolean(key, def);
    }

    public static void putInt(String key, int value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        // apply updates the in-memory values at once and writes them to disk in the background.
        editor.apply();
    }

}
