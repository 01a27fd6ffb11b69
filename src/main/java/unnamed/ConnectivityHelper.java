/*
 * A subclass with only the pass-through constructor, so it behaves exactly as NetworkChecker.
 */
package unnamed;

import android.content.Context;

/**
 * NetworkChecker under the name AdManager, AppOpenManager and MainActivity use.
 */
public class ConnectivityHelper extends NetworkChecker {

    public ConnectivityHelper(Context context) {
        super(context);
    }
}
