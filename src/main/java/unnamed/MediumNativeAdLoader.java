/*
 * Narrows NativeAdLoader's four-argument loadAd to three arguments and always passes 2 as the last
 * argument. The ids and the container are passed through unchanged.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Native ad of AdManager.loadNativeAdForConfig: the admob native id first, the other
 * second, in the medium template.
 */
public class MediumNativeAdLoader extends NativeAdLoader {

    public MediumNativeAdLoader(Activity activity) {
        super(activity);
    }

    public void loadAd(String adUnitId, String fallbackAdUnitId, ViewGroup container) {
        loadAd(adUnitId, fallbackAdUnitId, container, 2);
    }
}
