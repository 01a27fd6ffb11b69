/*
 * Fixes the layout choice of NativeAdLoader's four-argument loadAd to the custom one.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Native ad of AdManager.loadNativeAdForConfig for native type 3: the third network's
 * native id first, the facebook one second, in the custom native layout.
 */
public class CustomNativeAdLoader extends NativeAdLoader {

    public CustomNativeAdLoader(Activity activity) {
        super(activity);
    }

    public void loadAd(String adUnitId, String fallbackAdUnitId, ViewGroup container) {
        // 3 is the custom template value that NativeAdLoader reads.
        loadAd(adUnitId, fallbackAdUnitId, container, 3);
    }
}
