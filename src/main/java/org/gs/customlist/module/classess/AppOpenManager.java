package org.gs.customlist.module.classess;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import unnamed.AdListener;
import unnamed.AppConstants;
import unnamed.ConnectivityHelper;
import unnamed.PrefsHelper;

/**
 * Implements app open ads.
 */

public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    /**
     * This is static, so the flag is shared by every instance.
     */
    public static boolean isShowingAd = false;

    public AppOpenAd appOpenAd = null;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public final Application application;
    public String adUnitId = null;
    /**
     * Once set, this stays true and keeps later loads on the fallback unit; nothing in this class
     * resets it.
     */
    public boolean loadFailed = false;
    /**
     * Constructor.
     */
    public AppOpenManager(Application application) {
        // Each instance registers both observers, so create only one per Application.
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }
    public AdListener adCallback;

    /**
     * Without a connection the callback is told of failure at once. Later loads still proceed.
     */
    public void setAdCallback(Context context, AdListener adCallback) {
        this.adCallback = adCallback;
        if (this.adCallback != null) {
            ConnectivityHelper connectivityHelper = new ConnectivityHelper(context);
            if (!connectivityHelper.isConnected()) {
                this.adCallback.onAdFailed();
            }
        }

    }

    public void clearAdCallback() {
        this.adCallback = null;
    }

    /**
     * Request an ad.
     */
    public void loadAd() {
        // Do not load ad if there is an unused ad.
        if (isAdAvailable()) {
            // The held ad is kept, and adCallback hears nothing from this call.
            return;
        }

        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    /**
                     * Called when an app open ad has loaded.
                     *
                     * @param ad the loaded app open ad.
                     */
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        super.onAdLoaded(ad);
                        appOpenAd = ad;
                        if (adCallback != null) {
                            adCallback.onAdLoaded();
                        }
                    }

                    /**
                     * Called when an app open ad has failed to load.
                     *
                     * @param loadAdError the error.
                     */
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        loadFailed = true;
                        if (adCallback != null) {
                            adCallback.onAdFailed();
                        }
                        Log.d("AppOpenManager", "error in loading" + loadAdError.getMessage());
                    }
                };

        AdRequest request = createAdRequest();
        try {

            // The ad type preference defaults to 1. A value of 2 prefers the alternate unit,
            // anything else prefers the default unit, and after a failure the other unit is used.
            // Example: preference 2 with one earlier failure loads the default unit.
            if (PrefsHelper.getInt(application, AppConstants.KEY_AD_TYPE, 1) == 2) {
                if (!loadFailed) {
                    adUnitId = PrefsHelper.getString(application, AppConstants.AD_UNIT_ID_ALTERNATE);
                } else {
                    adUnitId = PrefsHelper.getString(application, AppConstants.AD_UNIT_ID_DEFAULT);
                }

            } else {
                if (!loadFailed) {
                    adUnitId = PrefsHelper.getString(application, AppConstants.AD_UNIT_ID_DEFAULT);
                } else {
                    adUnitId = PrefsHelper.getString(application, AppConstants.AD_UNIT_ID_ALTERNATE);
                }

            }

            // A missing or empty unit id is reported as a failure immediately, without a request.
            if (adUnitId != null && adUnitId.length() > 0) {
                // The orientation is always portrait, whatever the preference holds.
                AppOpenAd.load(
                        application, adUnitId, request,
                        AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
            }else{
                if (adCallback != null) {
                    adCallback.onAdFailed();
                }
            }

        } catch (Exception ex) {

        }

    }

    /**
     * Shows the ad if one isn't already showing.
     */
    public void showAdIfAvailable() {
        // We only show an app open ad if there is no other app open ad currently showing and an
        // ad is available.
        if (!isShowingAd && isAdAvailable()) {
            Log.d("AppOpenManager", "Will show ad.");

            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // The ad must be cleared before loadAd, because loadAd returns early
                            // while an unused ad is held.
                            appOpenAd = null;
                            isShowingAd = false;
                            if (adCallback != null) {
                                adCallback.onAdDismissed();
                            }
                            loadAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // The dead ad is dropped, so the next foreground entry loads a new one.
                            appOpenAd = null;
                            if (adCallback != null) {
                                adCallback.onAdFailed();
                            }
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Called when fullscreen content is shown.
                            isShowingAd = true;
                            if (adCallback != null) {
                                adCallback.onAdShown();
                            }
                        }
                    };

            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            // The ad is shown over the activity most recently started or resumed.
            appOpenAd.show(currentActivity);
        } else {
            Log.d("AppOpenManager", "Can not show ad.");
            // Every foreground entry without a showable ad starts a load, so one is ready next
            // time.
            loadAd();
        }
    }

    /**
     * Creates and returns ad request.
     */

    public final AdRequest createAdRequest() {
        Bundle bundle = new Bundle();
        // "MA" is the highest content rating, so no rating is excluded.
        bundle.putString("max_ad_content_rating", "MA");
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
        return builder.build();
    }

    /**
     * Utility method that checks if ad exists and can be shown.
     */
    public boolean isAdAvailable() {
        return appOpenAd != null;
    }

    public Activity currentActivity;

    /**
     * onStart is called when app come to foreground either from background or when app first open.
     * Show ad if available..
     */
    public static boolean isStartAdSuppressed = false;

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        if (!isStartAdSuppressed) {
            showAdIfAvailable();
        }

        Log.d("AppOpenManager", "onStart");
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;

    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Any destroyed activity clears the reference, even one that is not current.
        currentActivity = null;
    }
}
