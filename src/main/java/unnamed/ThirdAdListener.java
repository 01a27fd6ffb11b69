/*
 * Two callbacks: one for a failed load, and one after the ad closes or fails to display.
 */
package unnamed;

/** Events of ThirdAdManager's interstitial. */
public interface ThirdAdListener {

    void onAdFailedToLoad();

    void onAdDismissed();
}
