/*
 * Adds no behaviour of its own. Every call goes to NativeAdLoader, which is built with the given
 * activity.
 */
package unnamed;

import android.app.Activity;

/**
 * Banner of the third network's id (banner type 3, or the fallback when ad type 4 is set).
 */
public class NativeAdLoaderTertiary extends NativeAdLoader {

    public NativeAdLoaderTertiary(Activity activity) {
        super(activity);
    }
}
