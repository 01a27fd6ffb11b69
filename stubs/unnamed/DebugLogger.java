// Stands in for the ad SDK's debug logger.
package unnamed;

import android.util.Log;

public final class DebugLogger {
    public static void log(String message) {
        Log.d("Ads", message);
    }
}
