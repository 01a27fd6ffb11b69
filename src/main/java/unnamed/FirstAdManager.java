/*
 * One shared instance keeps at most one loaded interstitial and a single listener. loadAd requests
 * an ad and, once it is loaded, attaches callbacks that forward shown and dismissed events to
 * whatever listener is set at that moment. A dismissal or a failed show clears the ad and starts a
 * new load with the same activity and unit id. A load failure only clears the ad and notifies the
 * listener, with no retry.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Interstitial of the first network (Google). Holds one loaded ad; after it is shown and
 * dismissed, the next one is loaded with the same unit id.
 */
public class FirstAdManager {

    public static FirstAdManager instance;

    public InterstitialAd interstitialAd;
    public FirstAdListener listener;

    /**
     * Created lazily on the first call; every caller then shares this instance and its listener.
     */
    public static FirstAdManager getInstance() {
        if (instance == null) {
            instance = new FirstAdManager();
        }
        return instance;
    }

    public void setListener(FirstAdListener listener) {
        this.listener = listener;
    }

    /**
     * Null until a load succeeds and again after each dismissal or load failure, so callers check
     * it before showing.
     */
    public InterstitialAd getInterstitialAd() {
        return interstitialAd;
    }

    public void loadAd(final Activity activity, final String adUnitId) {
        Bundle extras = new Bundle();
        // Extra for AdMobAdapter that sets the maximum ad content rating to MA.
        extras.putString("max_ad_content_rating", "MA");
        AdRequest request = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        InterstitialAd.load(activity, adUnitId, request, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdShowedFullScreenContent() {
                        if (listener != null) {
                            listener.onAdShown();
                        }
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        interstitialAd = null;
                        if (listener != null) {
                            listener.onAdDismissed();
                        }
                        loadAd(activity, adUnitId);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // A failed show is handled like a dismissal: the ad is cleared, the
                        // listener is told it was dismissed, and a new load starts.
                        onAdDismissedFullScreenContent();
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                interstitialAd = null;
                if (listener != null) {
                    listener.onAdFailedToLoad();
                }
            }
        });
    }
}
