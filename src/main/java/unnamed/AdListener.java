/*
 * It is an interface, so an implementer must handle all four app-open events.
 */
package unnamed;

/**
 * What AppOpenManager tells the screen waiting on an app-open ad (the splash).
 */
public interface AdListener {

    void onAdLoaded();

    void onAdShown();

    void onAdFailed();

    void onAdDismissed();
}
