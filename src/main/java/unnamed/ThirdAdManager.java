/*
 * Holds one interstitial object and replaces it on every loadAd. After each close, a new ad is
 * requested on the same object. A listener set through setListener hears of load failures and
 * dismissals, and a failed display is handled as a dismissal. Showing is not done here, because
 * callers take the ad from getInterstitialAd.
 */
package unnamed;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

/**
 * Interstitial of the third network (AppLovin MAX). After the ad is hidden the next one loads.
 */
public class ThirdAdManager {

    public static ThirdAdManager instance;

    /** Never null: before the first load it is an ad that is not ready, as AdManager asks isReady() of it. */
    public MaxInterstitialAd interstitialAd = new MaxInterstitialAd(null, null);
    /**
     * May be null. Every callback checks it when the event fires, so it can be set at any time
     * before then.
     */
    public ThirdAdListener listener;

    public static ThirdAdManager getInstance() {
        if (instance == null) {
            instance = new ThirdAdManager();
        }
        return instance;
    }

    public void setListener(ThirdAdListener listener) {
        this.listener = listener;
    }

    public MaxInterstitialAd getInterstitialAd() {
        return interstitialAd;
    }

    public void loadAd(Activity activity, String adUnitId) {
        // Kept final so the callbacks reload this exact ad, even after a later loadAd has put a
        // newer one in the field.
        final MaxInterstitialAd ad = new MaxInterstitialAd(adUnitId, activity);
        interstitialAd = ad;
        ad.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd maxAd) {
            }

            @Override
            public void onAdLoadFailed(String unitId, MaxError error) {
                if (listener != null) {
                    listener.onAdFailedToLoad();
                }
            }

            @Override
            public void onAdDisplayed(MaxAd maxAd) {
            }

            @Override
            public void onAdHidden(MaxAd maxAd) {
                if (listener != null) {
                    listener.onAdDismissed();
                }
                // The reload reuses the same object, so the next show finds it in the field once
                // it has loaded.
                ad.loadAd();
            }

            @Override
            public void onAdClicked(MaxAd maxAd) {
            }

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, MaxError error) {
                // A display failure runs the hidden path, so the listener hears a dismissal and a
                // new ad is requested.
                onAdHidden(maxAd);
            }
        });
        // The request starts at once. The ad is not ready until the SDK's onAdLoaded, which does
        // nothing here.
        ad.loadAd();
    }
}
