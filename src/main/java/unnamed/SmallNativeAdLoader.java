package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Native ad of AdManager.loadNativeAdForConfig: the facebook native id first, the other
 * second, in the small template.
 */
public class SmallNativeAdLoader extends NativeAdLoader {

    /**
     * Narrows NativeAdLoader's four-argument loadAd to three arguments and always passes 1 as the
     * last argument. The ids and the container are passed through unchanged.
     */
    public SmallNativeAdLoader(Activity activity) {
        super(activity);
    }

    public void loadAd(String adUnitId, String fallbackAdUnitId, ViewGroup container) {
        loadAd(adUnitId, fallbackAdUnitId, container, 1);
    }
}
