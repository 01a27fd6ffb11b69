/*
 * Wraps one private SharedPreferences file in typed getters and setters. A pair of methods stores
 * the hidden-videos JSON under its fixed key.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own settings (sort order, lock pattern, security question, hidden folders), kept
 * apart from the ad settings. Strings read null and booleans false until written.
 */
public class PrefUtils {
    /**
     * The name differs from PrefsHelper's file, so keys in the two stores never collide.
     */
    private static final String PREFS_NAME = "video_player_prefs";

    private static SharedPreferences prefs(Context context) {
        // Looked up on every call, which is cheap because the platform caches one instance per
        // file name.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        // apply updates memory at once, so later reads see the value, and writes to disk in the
        // background.
        prefs(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Null until saveHiddenVideos has stored something.
     */
    public static String getHiddenVideos(Context context) {
        return getString(context, PrefKeys.HIDDEN_VIDEOS);
    }

    public static void saveHiddenVideos(Context context, String json) {
        putString(context, PrefKeys.HIDDEN_VIDEOS, json);
    }
}
