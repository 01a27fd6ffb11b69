/*
 * Callback base with no-op events; not ready routes to failed.
 */
package unnamed;

/**
 * What AdManager tells the caller of showInterstitial. A caller overrides only what it needs.
 */
public abstract class AdCallback {

    public void onAdShown() {
    }

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdFailed() {
    }

    /** No ad was loaded to show: the caller goes on as after a failed ad. */
    public void onAdNotReady() {
        // So a subclass that overrides only onAdFailed also handles the not-ready case.
        onAdFailed();
    }
}
