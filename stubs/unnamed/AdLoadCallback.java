// Stand-in for Google Mobile Ads interstitial load callback: hears the result of AdInstance.load.
package unnamed;

public abstract class AdLoadCallback {

    public void onAdLoaded(AdInstance ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
