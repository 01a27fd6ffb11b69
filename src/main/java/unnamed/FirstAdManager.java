package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;

/**
 * Interstitial of the first network (Google). Holds one loaded ad; after it is shown and
 * dismissed, the next one is loaded with the same unit id.
 */
public class FirstAdManager {

    public static FirstAdManager instance;

    public AdInstance interstitialAd;
    public FirstAdListener listener;

    public static FirstAdManager getInstance() {
        if (instance == null) {
            instance = new FirstAdManager();
        }
        return instance;
    }

    public void setListener(FirstAdListener listener) {
        this.listener = listener;
    }

    public AdInstance getInterstitialAd() {
        return interstitialAd;
    }

    public void loadAd(final Activity activity, final String adUnitId) {
        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", "MA");
        AdRequest request = new AdRequest.AdRequestBuilder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        AdInstance.load(activity, adUnitId, request, new AdLoadCallback() {
            @Override
            public void onAdLoaded(AdInstance ad) {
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
