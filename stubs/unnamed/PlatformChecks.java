// Stands in for the ad SDK's platform checks that gate the off-screen popup.
package unnamed;

import android.os.Build;

public final class PlatformChecks {
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= 19;
    }

    public static boolean isExcluded() {
        return false;
    }
}
