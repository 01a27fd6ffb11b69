// Stand-in for the obfuscated name of Google Mobile Ads' interstitial (AdInstance), as AdManager holds it.
package unnamed;

import android.app.Activity;

public abstract class la0 {

    public abstract void show(Activity activity);

    /** Obfuscated name of show(Activity). */
    public void e(Activity activity) {
        show(activity);
    }
}
