// Stand-in for AppLovin MAX's MaxInterstitialAd: loads a blank ad without network; showAd reports displayed, then hidden.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public class MaxInterstitialAd {

    private final String adUnitId;
    private MaxAdListener listener;
    private MaxAd ad;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Only a null or empty unit id fails here, whereas AppLovin's load can also fail
                // for other reasons.
                if (adUnitId != null && adUnitId.length() > 0) {
                    ad = new MaxAd();
                    if (listener != null) {
                        listener.onAdLoaded(ad);
                    }
                } else if (listener != null) {
                    listener.onAdLoadFailed(adUnitId, new MaxError("No ad unit id"));
                }
            }
        });
    }

    public boolean isReady() {
        return ad != null;
    }

    /**
     * No screen is shown and onAdClicked never fires here, whereas AppLovin presents a full-screen
     * ad.
     */
    public void showAd() {
        final MaxAd shown = ad;
        ad = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdDisplayed(shown);
                    listener.onAdHidden(shown);
                }
            }
        });
    }
}
