/*
 * Adds flag helpers over PrefsHelper's boolean store.
 */
package unnamed;

import android.content.Context;

/**
 * PrefsHelper under the name the adapters, tasks and more-apps screen use: the same store.
 */
public class AdPrefs extends PrefsHelper {

    public static boolean isFlagSet(Context context, String key) {
        return getBoolean(context, key);
    }

    public static void setFlag(Context context, String key) {
        // Only ever writes true; clearing a flag takes putBoolean with false.
        putBoolean(context, key, true);
    }
}
