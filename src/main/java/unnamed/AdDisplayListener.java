/*
 * Callback base for the custom ad dialog. Every event defaults to a no-op, so a caller overrides
 * only the ones it handles.
 */
package unnamed;

/**
 * What AdManager tells the caller of showStartupAd about the custom ad dialog.
 */
public abstract class AdDisplayListener {

    public void onAdShown() {
    }

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdFailed() {
    }

    public void onAdClicked() {
    }

    /** The user is ad free, so no custom ad is shown. */
    public void onAdDisabled() {
    }
}
