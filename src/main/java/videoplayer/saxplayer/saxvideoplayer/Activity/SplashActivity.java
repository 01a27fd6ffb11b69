/*
 * Shows the splash screen and chooses what follows it, by a stored mode. In mode 1 an interstitial
 * loaded here is shown as the next screen opens; in mode 2 an app-open ad held by the application
 * is used. onCreate starts a delayed popup launch, registers the app-open callback, loads the
 * interstitial and then schedules the main timer. When the timer fires and no app-open ad is
 * marked as showing, it opens the pattern lock or main screen, shows any loaded interstitial and
 * finishes. Dismissing the app-open ad runs the same navigation; adShowing is the state the
 * callback and timer share.
 */
package videoplayer.saxplayer.saxvideoplayer.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import org.gs.customlist.module.classess.AppOpenManager;

import unnamed.AdConstants;
import unnamed.AdListener;
import unnamed.AdPopupLauncher;
import unnamed.AdPrefs;
import unnamed.NetworkChecker;
import unnamed.PrefKeys;
import unnamed.PrefUtils;
import unnamed.RemoteConfigChecker;
import unnamed.AdManager;

import videoplayer.saxplayer.saxvideoplayer.MyApplication;
import videoplayer.saxplayer.saxvideoplayer.R;

public class SplashActivity extends AppCompatActivity {
    /**
     * Null until a load succeeds and reset to null on failure; the timer shows it only when
     * non-null.
     */
    public InterstitialAd interstitialAd;

    /**
     * Milliseconds before the main timer fires; onCreate replaces it with the stored value.
     */
    public int splashDelay = 0;

    /**
     * Set by the app-open listener. If it is true when the timer fires, the timer hands over to
     * the app-open manager instead of navigating.
     */
    public boolean adShowing = false;
    /**
     * Holds 1 until loadAppOpenAd reads the stored mode, which onCreate does before checking it,
     * so the stored value decides.
     */
    public int openAdMode = 1;
    public AdRequest adRequest = null;
    /**
     * Runs the splash timer; its pending run is dropped when the splash is destroyed.
     */
    public Handler handler;

    public void loadInterstitialAd() {
        try {
            boolean flgt = AdPrefs.isFlagSet(getApplicationContext(), AdConstants.KEY_ADS_DISABLED);
            if (!flgt) {
                String interstitialAdId;
                try {

                    // A stored interstitial id wins. A null value or any exception while reading
                    // falls back to the resource id.
                    if (AdPrefs.getString(SplashActivity.this, AdConstants.KEY_INTERSTITIAL_ID) != null) {
                        interstitialAdId = AdPrefs.getString(SplashActivity.this, AdConstants.KEY_INTERSTITIAL_ID);
                    } else {
                        interstitialAdId = getResources().getString(R.string.google_interstrial);
                    }
                } catch (Exception e) {
                    interstitialAdId = getResources().getString(R.string.google_interstrial);
                }

                // An empty id skips loading entirely, leaving interstitialAd null.
                if (interstitialAdId != null && interstitialAdId.length() > 0) {
                    Bundle extras = new Bundle();
                    // Passed to AdMob as network extras, this caps ad content at the MA rating.
                    extras.putString("max_ad_content_rating", "MA");

                    AdRequest.Builder requestBuilder = new AdRequest.Builder();
                    requestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
                    adRequest = requestBuilder.build();

                    // Loading is asynchronous, so the ad is shown only if it has arrived by the
                    // time the timer fires.
                    InterstitialAd.load(SplashActivity.this, interstitialAdId, adRequest, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            Log.e("Error=>", loadAdError.getMessage());
                            interstitialAd = null;
                        }

                        @Override
                        public void onAdLoaded(InterstitialAd adInstance) {
                            interstitialAd = adInstance;

                            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    Log.d("TAG", "The ad was dismissed.");
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    Log.d("TAG", "The ad failed to show.");
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    Log.d("TAG", "The ad was shown.");
                                }
                            });
                        }
                    });
                }
            }
        } catch (Exception ignored) {
        }
    }


    public void showAdsDelayed () {
        // Uses its own Handler rather than the field, so onDestroy's cleanup does not cancel this
        // 200 ms run.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                try {
                    NetworkChecker networkChecker = new NetworkChecker(getApplicationContext());
                    if (networkChecker.isConnected()) {

                        RemoteConfigChecker remoteConfigChecker = new RemoteConfigChecker(SplashActivity.this);
                        // The popup launches when remote config is enabled, or otherwise when the
                        // popup-disabled flag is unset; with no connection nothing happens.
                        if (remoteConfigChecker.isEnabled()) {
                            new AdPopupLauncher(SplashActivity.this).launch();
                        } else {

                            boolean popupDisabled = AdPrefs.isFlagSet(getApplicationContext(), AdConstants.KEY_POPUP_DISABLED);
                            if (!popupDisabled) {
                                new AdPopupLauncher(SplashActivity.this).launch();
                            }
                        }
                    }
                } catch (Exception ignored) {
                }

            }
        }, 200);
    }

    public final void loadAppOpenAd() {
        // Defaults to 1. Only mode 2 registers the app-open listener.
        openAdMode = AdPrefs.getInt(getApplicationContext(), AdConstants.KEY_OPEN_AD_MODE, 1);

        if (openAdMode == 2) {

            boolean flg = AdPrefs.isFlagSet(getApplicationContext(), AdConstants.KEY_ADS_DISABLED);
            if (!flg) {
                AdListener AdListener = new AdListener() {
                    @Override
                    public void onAdLoaded() {

                    }

                    @Override
                    public void onAdShown() {
                        adShowing = true;
                    }

                    @Override
                    public void onAdFailed() {
                        adShowing = false;
                    }

                    @Override
                    public void onAdDismissed() {
                        // Marking adShowing keeps the timer, if it still fires, out of its
                        // navigation branch, so the next screen is not opened twice.
                        adShowing = true;
                        if (MyApplication.appOpenManager != null) {
                            // Drops this activity's listener from the shared manager before the
                            // activity finishes.
                            MyApplication.appOpenManager.clearAdCallback();
                        }

                        // The same choice the timer makes: the pattern screen, tagged
                        // "MainActivity", when screen lock is on, otherwise the main screen.
                        if (PrefUtils.getBoolean(SplashActivity.this, PrefKeys.SCREEN_LOCK)) {
                            startActivity(new Intent(SplashActivity.this, PatternLoakActivity.class).putExtra("Activity", "MainActivity"));
                        } else {
                            startActivity(new Intent(SplashActivity.this, MainActivity.class));
                        }
                        finish();
                    }
                };

                if (MyApplication.appOpenManager != null) {
                    MyApplication.appOpenManager.setAdCallback(getApplicationContext(), AdListener);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        showAdsDelayed();

        loadAppOpenAd();

        // The interstitial is loaded only when the mediation SDK initialises and the mode is 1, so
        // mode 2 never loads one here.
        if (AdManager.getInstance().initMediationSdk(this)) {

            boolean flg = AdPrefs.isFlagSet(getApplicationContext(), AdConstants.KEY_ADS_DISABLED);
            if (!flg) {
                if (openAdMode == 1) {
                    loadInterstitialAd();
                }
            }
        }

        try {
            // The stored delay defaults to 3000 ms, and a read failure also gives 3000 ms.
            splashDelay = AdPrefs.getInt(SplashActivity.this, AdConstants.KEY_SPLASH_DELAY, 3000);
        } catch (Exception e) {
            splashDelay = 3000;
        }

        // Kept in a field so onDestroy can remove the pending run.
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // adShowing is still false here unless the app-open listener reported a shown or
                // dismissed ad.
                if (!adShowing) {
                    if (PrefUtils.getBoolean(SplashActivity.this, PrefKeys.SCREEN_LOCK)) {
                        startActivity(new Intent(SplashActivity.this, PatternLoakActivity.class).putExtra("Activity", "MainActivity"));
                    } else {
                        startActivity(new Intent(SplashActivity.this, MainActivity.class));
                    }

                    // The next screen is started first and the interstitial shown afterwards; then
                    // the callback is cleared and the splash finishes.
                    if (interstitialAd != null) {
                        interstitialAd.show(SplashActivity.this);
                        // The global flag is set as soon as show is called, not when the ad
                        // actually appears.
                        AdConstants.interstitialShown = true;
                    }

                    if (MyApplication.appOpenManager != null) {
                        MyApplication.appOpenManager.clearAdCallback();
                    }
                    finish();
                } else {
                    if (MyApplication.appOpenManager != null) {
                        // While an app-open ad is marked as showing, the timer asks the manager to
                        // show it, and navigation is left to the dismiss callback.
                        MyApplication.appOpenManager.showAdIfAvailable();
                    }
                }
            }
        }, splashDelay);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A splash closed before its delay starts nothing.
        handler.removeCallbacksAndMessages(null);
    }
}
