/*
 * Gives typed read and write access to the ad module's preference file. The file is always opened
 * through the application context, so the same file is used whatever context a caller passes.
 * Writes use apply.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The ad module's settings store: ad unit ids, ad flags and the stored config. AdPrefs reads and
 * writes the same file.
 */
public class PrefsHelper {

    /**
     * Public, so other classes can open this same file by name.
     */
    public static final String PREFS_NAME = "ad_prefs";

    public static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key) {
        // False for a key never written.
        return prefs(context).getBoolean(key, false);
    }

    /**
     * The caller supplies the default for a missing key.
     */
    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    /** Null when nothing is stored. */
    public static String getString(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Another name for putBoolean, and both write the same way.
     */
    public static void setBoolean(Context context, String key, boolean value) {
        putBoolean(context, key, value);
    }

    public static void putInt(Context context, String key, int value) {
        // apply makes the value readable at once and writes to disk later.
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }
}
