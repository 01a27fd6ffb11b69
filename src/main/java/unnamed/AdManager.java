/*
 * Manages full-screen ads from three interstitial sources, with one-step failover between them,
 * plus banner and native ads, a startup ad drawn from a locally loaded bitmap, and in-app update
 * prompts. init stores the activity and unit ids and reads the configured ad type from
 * preferences. loadInterstitialAd starts a load from the source that activeAdType names and
 * attaches a fresh listener. When a load fails, that listener may switch activeAdType to a
 * fallback source and load it; showInterstitial later shows whichever source activeAdType points
 * to. All methods share the activity, the unit id fields and the two static type fields, so init
 * must run first.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.Map;

import org.gs.customlist.module.apimaster.AppInstallReciever;

/**
 * Holds all ad state in one shared object. Most public methods swallow exceptions, so failures
 * inside them reach callers only through adCallback or displayListener, where the code reports
 * them at all.
 */
public class AdManager {

    /**
     * Created lazily by getInstance and then reused, so every caller reads and changes the same
     * activity, ids and listeners.
     */
    public static AdManager instance;

    public Activity activity;

    /**
     * Source used by the next load or show: 1 or 4 means the first source, 2 the second and 3 the
     * third. Any other value makes showInterstitial report onAdShown without showing anything. The
     * field is static, so it is shared by all instances.
     */
    public static int activeAdType = 2;
    /**
     * Type read from preferences in init, and changed nowhere else in this class. The failure
     * listeners branch on it to pick a fallback. For example, with 1 a failed first-source load
     * moves activeAdType to 2. It stays 2 until init runs.
     */
    public static int configuredAdType = 2;

    /**
     * A null or empty id makes every load and show path skip that source. The third id is set only
     * by loadAdUnitIds, because init receives only the first two.
     */
    public String firstAdUnitId = null;
    public String secondAdUnitId = null;
    public String thirdAdUnitId = null;

    /**
     * Receives onAdShown, onAdNotReady and onAdClosed for interstitials, so a caller can move on
     * whether or not an ad appeared.
     */
    public AdCallback adCallback;
    /**
     * Receives the startup custom ad events: onAdShown, onAdFailed, onAdDisabled, onAdClicked and
     * onAdClosed.
     */
    public AdDisplayListener displayListener;

    /**
     * Each listener is rebuilt by its init method before a load starts from loadInterstitialAd or
     * from a failover. The listener object then reads the current fields of this class when it
     * fires.
     */
    public FirstAdListener firstAdListener;
    public SecondAdListener secondAdListener;
    public ThirdAdListener thirdAdListener;

    /**
     * Set true as soon as an SDK initialize call is issued, not when that SDK reports completion.
     * It stops initMediationSdk from initializing twice.
     */
    public boolean sdkInitialized = false;
    /**
     * Kept in a field so the Install and Close click handlers can dismiss the same dialog they
     * belong to.
     */
    public Dialog loadingDialog;

    /**
     * Filled by showNewVersionDialog and read again when Download is clicked, so the click opens
     * the value the field holds at that moment.
     */
    public String updateUrl = null;

    /**
     * Lazy creation on first call. Later calls return the same object, even before init has given
     * it an activity.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Must run before any other method, because they all use the stored activity. If any step
     * throws, the catch falls back to ad type 1 and sessionFlag keeps its old value.
     */
    public void init(Activity activity, String firstAdUnitId, String secondAdUnitId) {
        try {
            this.activity = activity;
            this.firstAdUnitId = firstAdUnitId;
            this.secondAdUnitId = secondAdUnitId;

            // Notification channels exist only from API 26 on, so the helper is skipped on older
            // devices.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                new NotificationChannelHelper(activity);
            }

            AudienceNetworkAds.initialize(activity);

            // Must come after the activity is stored above, since both background steps build from
            // it.
            startBackgroundTasks();
            // If the stored preference is missing, the default 1 makes the first source the
            // starting source.
            this.configuredAdType = PrefsHelper.getInt(activity, AppConstants.KEY_AD_TYPE, 1);
            this.activeAdType = this.configuredAdType;
            // Cleared on every init that completes without an exception.
            AppConstants.sessionFlag = false;

        } catch (Exception e) {
            // Same result as a missing preference: the first source is used both for loading and
            // for deciding the fallback.
            this.configuredAdType = 1;
            this.activeAdType = this.configuredAdType;
        }
    }

    /**
     * Failover holds at most two sources. Configured 1 tries the second source after the first;
     * configured 4 tries the third. Any other value reports onAdClosed. For example, with
     * configured 2, the second source fails and moves on to the first; if the first then fails,
     * the else branch closes the flow instead of looping. If the fallback id is empty, nothing is
     * called.
     */
    public void initFirstAdListener() {
        this.firstAdListener = new FirstAdListener() {
            @Override
            public void onAdFailedToLoad() {
                try {
                    if(configuredAdType == 1) {
                        if(secondAdUnitId != null && secondAdUnitId.length() > 0) {
                            activeAdType = 2;
                            initSecondAdListener();
                            SecondAdManager secondAdManager = SecondAdManager.getInstance();
                            secondAdManager.setListener(secondAdListener);
                            secondAdManager.loadAd(activity, secondAdUnitId);
                        }
                    } else if (configuredAdType == 4) {
                        if(thirdAdUnitId != null && thirdAdUnitId.length() > 0) {
                            activeAdType = 3;
                            initThirdAdListener();
                            ThirdAdManager thirdAdManager = ThirdAdManager.getInstance();
                            thirdAdManager.setListener(thirdAdListener);
                            thirdAdManager.loadAd(activity, thirdAdUnitId);
                        }
                    } else {
                        if (adCallback != null) {
                            adCallback.onAdClosed();
                        }
                    }
                } catch (Exception e) {

                }
            }
            // A dismissed ad ends the flow the same way a failed fallback does.
            @Override
            public void onAdDismissed() {
                if (adCallback != null) {
                    adCallback.onAdClosed();
                }
            }

            // Left empty because showInterstitial reports onAdShown to adCallback itself.
            @Override
            public void onAdShown() {

            }
        };
    }

    /**
     * Only configured 2 falls back, to the first source. Every other configured value reports
     * onAdClosed. For example, with configured 1 the second source is already the fallback, so a
     * second failure ends the flow.
     */
    public void initSecondAdListener() {
        this.secondAdListener = new SecondAdListener() {
            @Override
            public void onAdFailedToLoad() {
                try {
                    if(configuredAdType == 2) {
                        if(firstAdUnitId != null && firstAdUnitId.length() > 0) {
                            activeAdType = 1;
                            initFirstAdListener();
                            FirstAdManager firstAdManager = FirstAdManager.getInstance();
                            firstAdManager.setListener(firstAdListener);
                            firstAdManager.loadAd(activity, firstAdUnitId);
                        }
                    } else {
                        if (adCallback != null) {
                            adCallback.onAdClosed();
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onAdShown() {

            }

            // The try block keeps a throwing callback from escaping into the SDK's dismiss
            // callback.
            @Override
            public void onAdDismissed() {
                try {
                    if (adCallback != null) {
                        adCallback.onAdClosed();
                    }
                } catch (Exception e) {

                }
            }
        };
    }

    /**
     * Only configured 3 falls back, to the first source. With configured 4 the third source is
     * already the fallback of the first, so its failure reports onAdClosed.
     */
    public void initThirdAdListener() {
        this.thirdAdListener = new ThirdAdListener() {
            @Override
            public void onAdFailedToLoad() {
                try {
                    if(configuredAdType == 3) {
                        if(firstAdUnitId != null && firstAdUnitId.length() > 0) {
                            activeAdType = 1;
                            initFirstAdListener();
                            FirstAdManager firstAdManager = FirstAdManager.getInstance();
                            firstAdManager.setListener(firstAdListener);
                            firstAdManager.loadAd(activity, firstAdUnitId);
                        }
                    } else {
                        if (adCallback != null) {
                            adCallback.onAdClosed();
                        }
                    }
                } catch (Exception e) {

                }
            }

            // Unlike the second listener, this dismiss path has no try block around the caller's
            // callback.
            @Override
            public void onAdDismissed() {
                if (adCallback != null) {
                    adCallback.onAdClosed();
                }
            }
        };
    }

    /**
     * Replaces any earlier callback. Listeners created before this call read the field when they
     * fire, so they use the new callback.
     */
    public void setAdCallback(AdCallback adCallback) {
        this.adCallback = adCallback;
    }

    public void setDisplayListener(AdDisplayListener displayListener) {
        this.displayListener = displayListener;
    }

    /**
     * Returns true once an initialize call has been issued. Configured 3 starts the AppLovin SDK
     * with MAX mediation, using the stored activity rather than the context argument. Any other
     * value starts Google Mobile Ads, but only if an app id preference exists; without one the
     * flag stays false, so a later call can try again. A thrown exception also leaves it false.
     */
    public boolean initMediationSdk(Context context) {
        try {
            if (sdkInitialized) return sdkInitialized;

            if (configuredAdType == 3) {
                AppLovinSdk.getInstance(activity).setMediationProvider("max");
                AppLovinSdk.initializeSdk(activity, new AppLovinSdk.SdkInitializationListener() {
                    @Override
                    public void onSdkInitialized(AppLovinSdkConfiguration configuration) {}
                });
                sdkInitialized = true;
            } else {
                if (PrefsHelper.getString(context, AppConstants.KEY_ADMOB_APP_ID) != null) {
                    MobileAds.initialize(context, new OnInitializationCompleteListener() {
                        @Override
                        public void onInitializationComplete(InitializationStatus initializationStatus) {
                            // Logs one line for each mediation adapter that Mobile Ads reports.
                            Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                            for (String adapterClass : statusMap.keySet()) {
                                AdapterStatus status = statusMap.get(adapterClass);
                                // %d needs an integral value from getLatency(). Otherwise String.format
                                // throws IllegalFormatConversionException inside this callback.
                                Log.d("MyApp", String.format(
                                        "Adapter name: %s, Description: %s, Latency: %d",
                                        adapterClass, status.getDescription(), status.getLatency()));
                            }
                        }
                    });
                    sdkInitialized = true;
                }
            }

        } catch (Exception e) {
            sdkInitialized = false;
        }
        return sdkInitialized;
    }

    /**
     * Uses this.activity, so it needs init to have stored it first. The bitmap task runs on the
     * shared thread pool so the main thread is not blocked; showStartupAd later checks the bitmap
     * it stores.
     */
    public void startBackgroundTasks() {
        new AdBitmapStore(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        Intent intent = new Intent(activity, AppInstallReciever.class);
        // Explicit broadcast to the app's own receiver class. It is sent each time init runs.
        activity.sendBroadcast(intent);
    }

    /**
     * Does nothing offline, or when the chosen source has no id. Type 4 loads through the first
     * source, like type 1.
     */
    public void loadInterstitialAd() {
        try {
            ConnectivityHelper connectivityHelper = new ConnectivityHelper(activity);
            boolean isConnected = connectivityHelper.isConnected();
            if(isConnected) {
                if(activeAdType == 1 || activeAdType == 4) {
                    if(firstAdUnitId != null && firstAdUnitId.length() > 0) {
                        // A fresh listener is attached before each load, so failover callbacks see
                        // the current configured type.
                        initFirstAdListener();
                        FirstAdManager firstAdManager = FirstAdManager.getInstance();
                        firstAdManager.setListener(firstAdListener);
                        firstAdManager.loadAd(activity, firstAdUnitId);
                    }
                } else if(activeAdType == 2) {
                    if(secondAdUnitId != null && secondAdUnitId.length() > 0) {
                        initSecondAdListener();
                        SecondAdManager secondAdManager = SecondAdManager.getInstance();
                        secondAdManager.setListener(secondAdListener);
                        secondAdManager.loadAd(activity, secondAdUnitId);
                    }
                } else if(activeAdType == 3) {
                    if(thirdAdUnitId != null && thirdAdUnitId.length() > 0) {
                        initThirdAdListener();
                        ThirdAdManager thirdAdManager = ThirdAdManager.getInstance();
                        thirdAdManager.setListener(thirdAdListener);
                        thirdAdManager.loadAd(activity, thirdAdUnitId);
                    }
                }
            }
        } catch(Exception e) {

        }
    }

    /**
     * The type is read once, so every check in this call uses the same value even if a failover
     * callback changes the field meanwhile.
     */
    public void showInterstitial() {
        int adTypeValue = activeAdType;
        try {
            if (adTypeValue == 1 || adTypeValue == 4) {
                if(firstAdUnitId != null && firstAdUnitId.length() > 0) {
                    FirstAdManager firstAdManager = FirstAdManager.getInstance();
                    InterstitialAd interstitialAd = firstAdManager.getInterstitialAd();
                    if (interstitialAd != null) {
                        final Activity act = activity;
                        if(act != null && !act.isFinishing()) {
                            // The delay comes from preferences in milliseconds, with a default of
                            // 1000. A positive value shows a loading indicator and then the ad
                            // after that time. For example, 1000 gives one second of indicator.
                            // Zero or a negative value shows the ad at once.
                            final int delay = PrefsHelper.getInt(act, AppConstants.KEY_AD_DELAY, 1000);
                            if (delay > 0) {
                                final AdLoadingIndicator loading = new AdLoadingIndicator(act);
                                loading.show();
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        loading.dismiss();
                                        // Runs after the delay and uses the activity field as it
                                        // is then, not the local act captured earlier.
                                        interstitialAd.show(activity);
                                    }
                                }, delay);
                            } else {
                                interstitialAd.show(act);
                            }
                        }
                        // Reported as soon as the show is started or scheduled, before any delay
                        // ends. It is also reported when the activity is finishing and nothing is
                        // shown.
                        if (adCallback != null) {
                            adCallback.onAdShown();
                        }
                    } else {
                        // No loaded ad yet: the caller is told at once, and a new load starts so a
                        // later call may find an ad ready.
                        if (adCallback != null) {
                            adCallback.onAdNotReady();
                        }
                        // A listener is made only if none exists. Otherwise the one attached by an
                        // earlier load keeps handling this load.
                        if (firstAdListener == null) {
                            initFirstAdListener();
                            firstAdManager.setListener(firstAdListener);
                        }
                        firstAdManager.loadAd(activity, firstAdUnitId);
                    }
                } else {
                    // Without a unit id for this source, nothing is loaded and the caller just
                    // gets onAdNotReady.
                    if (adCallback != null) {
                        adCallback.onAdNotReady();
                    }
                }
            } else if (adTypeValue == 2) {
                if(secondAdUnitId != null && secondAdUnitId.length() > 0) {
                    SecondAdManager secondAdManager = SecondAdManager.getInstance();
                    InterstitialAd interstitialAd = secondAdManager.getInterstitialAd();
                    if (interstitialAd != null) {
                        final Activity act = activity;
                        if(act != null && !act.isFinishing()) {
                            final int delay = PrefsHelper.getInt(act, AppConstants.KEY_AD_DELAY, 1000);
                            if (delay > 0) {
                                final AdLoadingIndicator loading = new AdLoadingIndicator(act);
                                loading.show();
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        loading.dismiss();
                                        interstitialAd.show(activity);
                                    }
                                }, delay);
                            } else {
                                interstitialAd.show(act);
                            }
                        }
                        if (adCallback != null) {
                            adCallback.onAdShown();
                        }
                    } else {
                        if (adCallback != null) {
                            adCallback.onAdNotReady();
                        }
                        if (secondAdListener == null) {
                            initSecondAdListener();
                            secondAdManager.setListener(secondAdListener);
                        }
                        secondAdManager.loadAd(activity, secondAdUnitId);
                    }
                } else {
                    if (adCallback != null) {
                        adCallback.onAdNotReady();
                    }
                }
            } else if (adTypeValue == 3) {
                if(thirdAdUnitId != null && thirdAdUnitId.length() > 0) {
                    ThirdAdManager thirdAdManager = ThirdAdManager.getInstance();
                    MaxInterstitialAd interstitialAd = thirdAdManager.getInterstitialAd();
                    // The MAX ad object is kept by its manager, so readiness comes from isReady
                    // rather than a null check.
                    if (interstitialAd.isReady()) {
                        final Activity act = activity;
                        if(act != null && !act.isFinishing()) {
                            final int delayMs = PrefsHelper.getInt(act, AppConstants.KEY_AD_DELAY, 1000);
                            if (delayMs > 0) {
                                final AdLoadingIndicator loading = new AdLoadingIndicator(act);
                                loading.show();
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        loading.dismiss();
                                        // MAX shows without an activity argument.
                                        interstitialAd.showAd();
                                    }
                                }, delayMs);
                            } else {
                                interstitialAd.showAd();
                            }
                        }
                        if (adCallback != null) {
                            adCallback.onAdShown();
                        }
                    } else {
                        if (adCallback != null) {
                            adCallback.onAdNotReady();
                        }
                        if (thirdAdListener == null) {
                            initThirdAdListener();
                            thirdAdManager.setListener(thirdAdListener);
                        }
                        thirdAdManager.loadAd(activity, thirdAdUnitId);
                    }
                } else {
                    if (adCallback != null) {
                        adCallback.onAdNotReady();
                    }
                }
            } else {
                // An unknown type reports onAdShown without showing anything, so the caller
                // carries on as after an ad.
                if (adCallback != null) {
                    adCallback.onAdShown();
                }
            }
        } catch(Exception e) {

        }
    }

    /**
     * Stored preference ids override the arguments, and the AppLovin banner id comes only from
     * preferences. The banner type defaults to 1. Type 1 uses NativeAdLoader with the admob id
     * first, and the second id depends on configuredAdType. Type 2 uses BannerAdLoader with
     * applovinId first. Type 3 uses the tertiary loader with the stored banner id. For example,
     * type 1 with configured 4 and no stored banner id loads nothing.
     */
    public void loadBannerAd(String applovinId, String admobId, final ViewGroup bannerContainer, final int templateType) {
        try {
            String applovinBanner = null;
            String storedBannerId = PrefsHelper.getString(activity, AppConstants.KEY_BANNER_ID);
            if(storedBannerId != null) {
                applovinId = storedBannerId;
            }
            String storedAdmobId = PrefsHelper.getString(activity, AppConstants.KEY_ADMOB_BANNER_ID);
            if(storedAdmobId != null) {
                admobId = storedAdmobId;
            }
            String storedApplovinBanner = PrefsHelper.getString(activity, AppConstants.KEY_APPLOVIN_BANNER_ID);
            if(storedApplovinBanner != null) {
                applovinBanner = storedApplovinBanner;
            }
            final int adType = PrefsHelper.getInt(activity, AppConstants.KEY_BANNER_AD_TYPE, 1);
            if (adType == 2) {
                if( activity != null && applovinId != null && applovinId.length() > 0) {
                    new BannerAdLoader(activity).loadAd(applovinId, admobId, bannerContainer, templateType);
                }
            } else if (adType == 1) {
                if(activity != null && admobId != null && admobId.length() > 0) {
                    NativeAdLoader nativeAdLoader = new NativeAdLoader(activity);
                    if(configuredAdType == 4) {
                        if(applovinBanner != null && applovinBanner.length() > 0) {
                            nativeAdLoader.loadAd(admobId, applovinBanner, bannerContainer, templateType);
                        }
                    } else {
                        if(applovinId != null && applovinId.length() > 0) {
                            nativeAdLoader.loadAd(admobId, applovinId, bannerContainer, templateType);
                        }
                    }
                }
            } else if (adType == 3) {
                if(activity != null && applovinBanner != null && applovinBanner.length() > 0) {
                    new NativeAdLoaderTertiary(activity).loadAd(applovinBanner, admobId, bannerContainer, templateType);
                }
            }
        } catch(Exception e) {
            // Only the exception message is logged; the caller is not told that nothing loaded.
            Log.d("catchvcvvcbvc", "LoardFBGoogle_Native_Advance: " + e.getMessage());
        }
    }

    /**
     * KEY_NATIVE_AD_TYPE defaults to 1. Source 2 passes admobId first, and source 3 passes
     * fbNativeId as loadCustomNativeAd's first argument. Offline or with a null activity, nothing
     * loads and nothing is reported.
     */
    public void loadNativeAdForConfig(String fbNativeId, String admobId, ViewGroup container) {
        try {
            if(activity != null) {
                ConnectivityHelper connectivityHelper = new ConnectivityHelper(activity);
                boolean isConnected = connectivityHelper.isConnected();
                if(isConnected) {
                    int adSource = PrefsHelper.getInt(activity, AppConstants.KEY_NATIVE_AD_TYPE, 1);
                    if(adSource == 1) {
                        // Source 1 tries the facebook id first; the other orders are in the method
                        // comment.
                        loadFacebookFirstNativeAd(fbNativeId, admobId, container);
                    } else if(adSource == 2) {
                        loadAdmobFirstNativeAd(admobId, fbNativeId, container);
                    } else if(adSource == 3) {
                        loadCustomNativeAd(fbNativeId, container);
                    }
                }
            }
        } catch(Exception e) {

        }
    }

    /**
     * The facebook id argument can be replaced by a stored one. The AppLovin native id comes only
     * from preferences, so without a non-empty stored one nothing loads, whatever ids were passed
     * in.
     */
    public final void loadCustomNativeAd(String fbNativeId, ViewGroup container) {
        try {
            if(activity != null) {
                String nativeId = fbNativeId;
                String storedNativeId = PrefsHelper.getString(activity, AppConstants.KEY_FB_NATIVE_ID);
                if(storedNativeId != null) {
                    nativeId = storedNativeId;
                }
                String appLovinId = null;
                String storedAppLovinId = PrefsHelper.getString(activity, AppConstants.KEY_APPLOVIN_NATIVE_ID);
                if(storedAppLovinId != null) {
                    appLovinId = storedAppLovinId;
                }
                if(activity != null && appLovinId != null && appLovinId.length() > 0) {
                    new CustomNativeAdLoader(activity).loadAd(appLovinId, nativeId, container);
                }
            }
        } catch(Exception e) {

        }
    }

    /**
     * Stored ids override both arguments. A non-empty admob id goes to the medium loader.
     * Otherwise a non-empty facebook id goes to the small loader, with the ids in the other order.
     * If both are empty, nothing loads.
     */
    public final void loadAdmobFirstNativeAd(String admobId, String fbNativeId, ViewGroup container) {
        try {
            if(activity != null) {
                String admobNative = admobId;
                String storedAdmobNative = PrefsHelper.getString(activity, AppConstants.KEY_ADMOB_NATIVE_ID);
                if(storedAdmobNative != null) {
                    admobNative = storedAdmobNative;
                }
                String facebookNative = fbNativeId;
                String storedFacebookNative = PrefsHelper.getString(activity, AppConstants.KEY_FB_NATIVE_ID);
                if(storedFacebookNative != null) {
                    facebookNative = storedFacebookNative;
                }
                if( activity != null && admobNative != null && admobNative.length() > 0) {
                    new MediumNativeAdLoader(activity).loadAd(admobNative, facebookNative, container);
                } else if(activity != null && facebookNative != null && facebookNative.length() > 0) {
                    new SmallNativeAdLoader(activity).loadAd(facebookNative, admobNative, container);
                }
            }
        } catch(Exception e) {

        }
    }

    /**
     * This is the reverse preference of loadAdmobFirstNativeAd: the facebook id comes first.
     */
    public final void loadFacebookFirstNativeAd(String fbNativeId, String admobId, ViewGroup container) {
        try {
            if(activity != null) {
                String admobNative = admobId;
                String storedAdmobNative = PrefsHelper.getString(activity, AppConstants.KEY_ADMOB_NATIVE_ID);
                if(storedAdmobNative != null) {
                    admobNative = storedAdmobNative;
                }
                String facebookNative = fbNativeId;
                String storedFacebookNative = PrefsHelper.getString(activity, AppConstants.KEY_FB_NATIVE_ID);
                if(storedFacebookNative != null) {
                    facebookNative = storedFacebookNative;
                }
                // Read only from preferences. It replaces the admob id as the paired id when
                // configuredAdType is 4.
                String appLovinNative = null;
                String storedAppLovinNative = PrefsHelper.getString(activity, AppConstants.KEY_APPLOVIN_NATIVE_ID);
                if(storedAppLovinNative != null) {
                    appLovinNative = storedAppLovinNative;
                }
                // When a facebook id exists, the paired id is chosen by configuredAdType. If that
                // paired id is empty, nothing loads, because the medium loader is reached only
                // when the facebook id itself is empty.
                if( activity != null && facebookNative != null && facebookNative.length() > 0) {
                    SmallNativeAdLoader smallNativeAdLoader = new SmallNativeAdLoader(activity);
                    if(configuredAdType == 4) {
                        if(appLovinNative != null && appLovinNative.length() > 0) {
                            smallNativeAdLoader.loadAd(facebookNative, appLovinNative, container);
                        }
                    } else {
                        if(admobNative != null && admobNative.length() > 0) {
                            smallNativeAdLoader.loadAd(facebookNative, admobNative, container);
                        }
                    }
                } else if(activity != null && admobNative != null && admobNative.length() > 0) {
                    new MediumNativeAdLoader(activity).loadAd(admobNative, facebookNative, container);
                }
            }
        } catch(Exception e) {

        }
    }

    /**
     * Fills only ids that are still null, so ids given to init win over stored ones. A stored
     * empty string still counts as set. It uses the stored activity, so it runs after init. It is
     * the only place thirdAdUnitId is set.
     */
    public void loadAdUnitIds() {
        try {
            if (firstAdUnitId == null) {
                String id = PrefsHelper.getString(activity, AppConstants.KEY_FIRST_AD_UNIT_ID);
                if (id != null) {
                    firstAdUnitId = id;
                }
            }
            if (secondAdUnitId == null) {
                String id = PrefsHelper.getString(activity, AppConstants.KEY_SECOND_AD_UNIT_ID);
                if (id != null) {
                    secondAdUnitId = id;
                }
            }
            if (thirdAdUnitId == null) {
                String id = PrefsHelper.getString(activity, AppConstants.KEY_THIRD_AD_UNIT_ID);
                if (id != null) {
                    thirdAdUnitId = id;
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Checks in this order: offline gives onAdFailed; premium gives onAdDisabled; custom ad turned
     * off gives onAdFailed; a bitmap not yet loaded by the background task gives onAdFailed. Only
     * after all checks pass is the dialog shown. Calling this too soon after init can therefore
     * report failure.
     */
    public void showStartupAd() {
        try {
            ConnectivityHelper connectivityHelper = new ConnectivityHelper(activity);
            boolean isConnected = connectivityHelper.isConnected();
            if(isConnected) {
                boolean isPremium = PrefsHelper.getBoolean(activity, AppConstants.KEY_IS_PREMIUM);
                if(isPremium == false) {
                    boolean isEnabled = PrefsHelper.getBoolean(activity, AppConstants.KEY_CUSTOM_AD_ENABLED);
                    if(isEnabled) {
                        if(AdBitmapStore.bitmap != null) {
                            // The stored package name becomes the store id that the Install button
                            // opens.
                            String urlApp = PrefsHelper.getString(activity, AppConstants.KEY_CUSTOM_AD_PACKAGE);
                            PrefsHelper.getString(activity, AppConstants.KEY_CUSTOM_AD_IMAGE_URL);
                            showCustomAdDialog(urlApp);
                        } else {
                            if (displayListener != null) {
                                displayListener.onAdFailed();
                            }
                        }
                    } else {
                        if (displayListener != null) {
                            displayListener.onAdFailed();
                        }
                    }
                } else {
                    if (displayListener != null) {
                        displayListener.onAdDisabled();
                    }
                }
            } else {
                if (displayListener != null) {
                    displayListener.onAdFailed();
                }
            }
        } catch (Exception e) {
            // Any exception, including one from the dialog path, still ends in onAdFailed so the
            // caller is never left waiting.
            Log.e("=>>>>", ""+e.getMessage());
            if (displayListener != null) {
                displayListener.onAdFailed();
            }
        }
    }

    /**
     * Calls onAdShown or onAdFailed on displayListener, and later onAdClicked (Install) or
     * onAdClosed (Close). The 89.0F and 46.0F values are passed to percentOfWidth and
     * percentOfHeight for the dialog size.
     */
    public void showCustomAdDialog(final String urlApp) {
        try {
            // Must run before the percent-based sizing below, which depends on the display metrics
            // it records.
            AppConstants.initDisplayMetrics(activity);
            final int themeId = AdThemeResources.dialogTheme;
            loadingDialog = new Dialog(activity, themeId);
            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            final int layoutId = AdLayoutResources.customAdDialog;
            loadingDialog.setContentView(layoutId);
            // A transparent window background lets the layout's own bitmap background be the only
            // visible surface.
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            Window window = loadingDialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            // Clears blur-behind so the screen under the dialog is not blurred.
            params.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
            window.setAttributes(params);
            loadingDialog.getWindow().setLayout(AppConstants.percentOfWidth(89.0F), AppConstants.percentOfHeight(46.0F));

            RelativeLayout relativeLayout = (RelativeLayout) loadingDialog.findViewById(AdViewIds.customAdLayout);
            TextView txt_install = (TextView) loadingDialog.findViewById(AdViewIds.customAdInstall);
            TextView txt_close = (TextView) loadingDialog.findViewById(AdViewIds.customAdClose);

            // Checked again because this method is public and can be called before the bitmap has
            // loaded.
            if (AdBitmapStore.bitmap != null) {
                BitmapDrawable background = new BitmapDrawable(activity.getResources(), AdBitmapStore.bitmap);
                // setBackground exists from API 16 on; older devices use the older
                // setBackgroundDrawable.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    relativeLayout.setBackground(background);
                } else {
                    relativeLayout.setBackgroundDrawable(background);
                }
            }

            // Reports the click, opens the store details page for the package with a referrer tag,
            // then dismisses the dialog.
            txt_install.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(displayListener != null) {
                        displayListener.onAdClicked();
                    }
                    String gotoUrl = "https://play.google.com/store/apps/details?referrer=utm_source%3DcustomAd&id=" + urlApp;
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(gotoUrl));
                    activity.startActivity(intent);
                    loadingDialog.dismiss();
                }
            });

            txt_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(displayListener != null) {
                        displayListener.onAdClosed();
                    }
                    loadingDialog.dismiss();
                }
            });

            // Reported before show is called. If show then throws, the catch also reports
            // onAdFailed, so both events can arrive.
            if(displayListener != null) {
                displayListener.onAdShown();
            }

            loadingDialog.show();
        } catch (Exception e) {
            if(displayListener != null) {
                displayListener.onAdFailed();
            }
        }
    }

    /**
     * Prompts only when online and when the installed version code is below the stored minimum.
     * The minimum defaults to 0, so nothing happens until one is stored. For example, installed 5
     * against a minimum of 7 opens a dialog. Which dialog appears depends on two stored flags.
     */
    public void checkAppUpdate(final String packageId) {
        try {
            if(activity != null) {
                ConnectivityHelper connectivityHelper = new ConnectivityHelper(activity);
                boolean isConnected = connectivityHelper.isConnected();
                if(isConnected) {
                    int currentVersion = getVersionCode();
                    int removeVersion = PrefsHelper.getInt(activity, AppConstants.KEY_MIN_VERSION_CODE, 0);
                    if(currentVersion < removeVersion) {
                        // When this flag is true, the dialog can be cancelled and has a Cancel
                        // button. The flag is then written back as false, so this version appears
                        // once.
                        boolean isMandatory = PrefsHelper.getBoolean(activity, AppConstants.KEY_SOFT_UPDATE);
                        if(isMandatory == true) {

                            final int themeId = AdThemeResources.dialogTheme;
                            AlertDialog.Builder builder1 = new AlertDialog.Builder(activity, themeId);

                            builder1.setPositiveButton(
                                    "Update",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            String launchUrl = "https://play.google.com/store/apps/details?referrer=utm_source%3DcustomAd&id="
                                                    + packageId;
                                            Intent callApp = new Intent(Intent.ACTION_VIEW);
                                            callApp.setData(Uri.parse(launchUrl));
                                            activity.startActivity(callApp);
                                            // Finishes the activity after launching the store
                                            // page, so the user leaves the outdated screen.
                                            activity.finish();

                                        }
                                    });

                            builder1.setNegativeButton(
                                    "Cancel",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.dismiss();
                                        }
                                    });

                            builder1.setCancelable(true);

                            AlertDialog alert11 = builder1.create();
                            alert11.setTitle("New Update Available");
                            alert11.setMessage(PrefsHelper.getString(activity, AppConstants.KEY_UPDATE_MESSAGE));
                            alert11.show();
                            // Written right after show, so later calls take the forced branch or
                            // show nothing.
                            PrefsHelper.putBoolean(activity, AppConstants.KEY_SOFT_UPDATE, false);
                        } else {
                            // Forced branch: no Cancel button, and the flag is never cleared, so
                            // the prompt returns on every call while the version stays below the
                            // minimum.
                            boolean isPrefUpdateEnabled = PrefsHelper.getBoolean(activity, AppConstants.KEY_FORCE_UPDATE);
                            if(isPrefUpdateEnabled == true) {
                                final int themeId = AdThemeResources.dialogTheme;
                                AlertDialog.Builder builder1 = new AlertDialog.Builder(activity, themeId);

                                builder1.setPositiveButton(
                                        "Update",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                String launchUrl = "https://play.google.com/store/apps/details?referrer=utm_source%3DcustomAd&id="
                                                        + packageId;
                                                Intent callApp = new Intent(Intent.ACTION_VIEW);
                                                callApp.setData(Uri.parse(launchUrl));
                                                activity.startActivity(callApp);
                                                activity.finish();

                                            }
                                        });

                                // Back and outside taps cannot dismiss it, so Update is the only
                                // way out.
                                builder1.setCancelable(false);

                                AlertDialog alert11 = builder1.create();
                                alert11.setTitle("New Update Available");
                                alert11.setMessage(PrefsHelper.getString(activity, AppConstants.KEY_UPDATE_MESSAGE));
                                alert11.show();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e("=>>>>", ""+e.getMessage());
        }
    }

    /**
     * Returns 0 when there is no activity or the lookup throws. In checkAppUpdate a 0 is below any
     * positive stored minimum, so that check would still prompt.
     */
    public int getVersionCode() {
        if (activity != null) {
            PackageManager pm = activity.getPackageManager();
            PackageInfo info = null;
            try {
                info = pm.getPackageInfo(activity.getPackageName(), 0);
                return info.versionCode;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * Unless the hide flag is set, shows a dialog for a stored non-empty URL while online. It has
     * only a Download button and cannot be cancelled. Download opens the URL and finishes the
     * activity.
     */
    public void showNewVersionDialog() {
        try {
            if(activity != null && !PrefsHelper.getBoolean(activity, AppConstants.KEY_HIDE_NEW_VERSION)) {
                // Stored in the field because the click handler reads it later; a repeated call
                // before the click replaces the URL the click will open.
                updateUrl = PrefsHelper.getString(activity, AppConstants.KEY_NEW_VERSION_URL);
                if(updateUrl != null && updateUrl.length() > 0) {
                    ConnectivityHelper connectivityHelper = new ConnectivityHelper(activity);
                    boolean isConnected = connectivityHelper.isConnected();
                    if(isConnected) {
                        final int themeId = AdThemeResources.dialogTheme;
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity, themeId);
                        builder.setPositiveButton("Download",new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent callApp = new Intent(Intent.ACTION_VIEW);
                                callApp.setData(Uri.parse(updateUrl));
                                activity.startActivity(callApp);
                                activity.finish();
                            }
                        });

                        builder.setCancelable(false);
                        AlertDialog alert = builder.create();
                        alert.setTitle("New Version Available");
                        String msg = PrefsHelper.getString(activity, AppConstants.KEY_UPDATE_MESSAGE);
                        alert.setMessage(msg);
                        alert.show();
                    }
                }
            }
        } catch (Exception e) {

        }
    }
}
