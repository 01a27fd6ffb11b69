/*
 * Adds no behavior of its own: everything, loading included, comes from NativeAdLoader.
 */
package unnamed;

import android.app.Activity;

/**
 * Banner of the stored banner id (banner type 2), and the fallback of a failed native load. It
 * loads through the native path with the first id, then the second.
 */
public class BannerAdLoader extends NativeAdLoader {

    public BannerAdLoader(Activity activity) {
        super(activity);
    }
}
