/*
 * Implemented by whoever calls FirstAdManager.setListener; all three events are required.
 */
package unnamed;

/** Events of FirstAdManager's interstitial. */
public interface FirstAdListener {

    void onAdFailedToLoad();

    void onAdShown();

    void onAdDismissed();
}
