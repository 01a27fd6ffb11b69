// Stand-in for Google Mobile Ads AdListener: hears an AdLoader's failure (not unnamed.AdListener, the app's own callback).
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
