/*
 * Drives the app's ad flow under Robolectric and checks what the user would see: intents started,
 * dialogs shown, and views added to ad containers. Each test writes its settings through AdPrefs,
 * then calls the ad managers and screens. The main looper's clock only moves when idleFor advances
 * it, so every delay the ad code posts (indicator wait, splash timer, dialog timers) runs only
 * once a test has moved time far enough. Callbacks append to heard in arrival order, so a test can
 * assert both which events happened and their sequence. setUp clears the static singletons and
 * flags, and tests that loop over cases call it again for each case.
 */
package videoplayer.saxplayer.saxvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.gs.customlist.module.InterstrialADActivity;
import org.gs.customlist.module.classess.AppOpenManager;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AdBitmapStore;
import unnamed.AdCallback;
import unnamed.AdListener;
import unnamed.AdLoadingIndicator;
import unnamed.AdManager;
import unnamed.AdPopupLauncher;
import unnamed.AdPrefs;
import unnamed.AppConstants;
import unnamed.FirstAdManager;
import unnamed.SecondAdManager;
import unnamed.ThirdAdManager;
import unnamed.VideoTabAdapter;
import videoplayer.saxplayer.saxvideoplayer.Activity.MainActivity;
import videoplayer.saxplayer.saxvideoplayer.Activity.PlayerActivity;
import videoplayer.saxplayer.saxvideoplayer.Activity.SettingActivity;
import videoplayer.saxplayer.saxvideoplayer.Activity.SplashActivity;

/** Ads through the stand-ins, the splash's ad paths, and the exit on Main. */
@RunWith(RobolectricTestRunner.class)
public class AdsJobsTest {
    /**
     * The application Robolectric creates for the test; AdPrefs reads and writes its preferences.
     */
    Application app;
    /**
     * Events from recorder and openListener in arrival order. JUnit builds a new test instance per
     * method, so it starts empty in every test; only the loop in
     * failedLoadFallsBackOneHopThenTheCallerGoesOn has to clear it by hand.
     */
    final List<String> heard = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Main's endless button animation would otherwise run frames, and the clock, on every idle.
        android.animation.ValueAnimator.class.getMethod("setDurationScale", float.class).invoke(null, 0f);
        // The ad managers are singletons held in static fields, and these flags are static too.
        // Nulling them makes the next getInstance build a fresh manager, so no loaded ad or shown
        // flag leaks in from an earlier test.
        AdManager.instance = null;
        FirstAdManager.instance = null;
        SecondAdManager.instance = null;
        ThirdAdManager.instance = null;
        AppConstants.interstitialShown = false;
        AdBitmapStore.bitmap = null;
        AppOpenManager.isShowingAd = false;
    }

    /**
     * Takes alternating key and value pairs and stores each by the value's type: Boolean, Integer,
     * otherwise String. A later pair with the same key overwrites an earlier one. An odd count
     * throws ArrayIndexOutOfBoundsException, and a value of any other type throws
     * ClassCastException.
     */
    void put(Object... kv) {
        for (int i = 0; i < kv.length; i += 2) {
            String k = (String) kv[i];
            Object v = kv[i + 1];
            if (v instanceof Boolean) AdPrefs.putBoolean(app, k, (Boolean) v);
            else if (v instanceof Integer) AdPrefs.putInt(app, k, (Integer) v);
            else AdPrefs.putString(app, k, (String) v);
        }
    }

    /**
     * Moves the main looper's clock forward by ms, running every task that falls due, then runs
     * what those tasks posted for now; idleFor(0) only drains what is already pending.
     */
    static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Consumes the next intent the activity started and returns null once none are left, which is
     * why tests loop on it to clear earlier starts.
     */
    static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Each callback appends its event name, so assertions compare exact order, e.g. ["closed"]
     * after a failed fallback.
     */
    AdCallback recorder() {
        return new AdCallback() {
            @Override public void onAdShown() { heard.add("shown"); }
            @Override public void onAdClosed() { heard.add("closed"); }
            @Override public void onAdFailed() { heard.add("failed"); }
        };
    }

    /**
     * Counts every AdLoadingIndicator shown during the test, dismissed ones included, because the
     * shown-dialog list accumulates; an interstitial's display is measured by its indicator.
     */
    static int adsShown() {
        int n = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) n += d instanceof AdLoadingIndicator ? 1 : 0;
        return n;
    }

    /** A plain screen with AdManager initialised on it and the first network's ad loaded. */
    Activity loadedFirstNetwork(int delay) {
        // Ad type 1 is the first network, the same mapping loaded() and failLoad use; delay goes
        // to KEY_AD_DELAY, the wait before the ad appears.
        put(AppConstants.KEY_AD_TYPE, 1, AppConstants.KEY_FIRST_AD_UNIT_ID, "first", AppConstants.KEY_AD_DELAY, delay);
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager.getInstance().init(a, null, null);
        AdManager.getInstance().loadAdUnitIds();
        AdManager.getInstance().loadInterstitialAd();
        // Lets the load started above finish before the assertion checks that the first network
        // holds an ad.
        idleFor(0);
        assertNotNull(FirstAdManager.getInstance().getInterstitialAd());
        return a;
    }

    @Test
    public void playerOpensAtOnceWithoutAdThenAfterTheLoadedAdCloses() {
        // Frequency 1 makes every video open a candidate for an interstitial from the first
        // network, shown after an 800 ms delay.
        put(AppConstants.KEY_ADMOB_APP_ID, "app", AppConstants.KEY_AD_TYPE, 1, AppConstants.INTERSTITIAL_FREQUENCY, 1,
                AppConstants.KEY_FIRST_AD_UNIT_ID, "first", AppConstants.KEY_AD_DELAY, 800);
        MainActivity main = (MainActivity) Device.startApp(true);
        assertTrue("the splash showed its interstitial", AppConstants.interstitialShown);
        idleFor(3000); // scheduleAds: the SDK reports ready and the stored unit ids are read
        // Drains the intents started during startup so the assertions below see only the player
        // intent.
        while (next(main) != null) { }
        VideoTabAdapter adapter = new VideoTabAdapter(main, new ArrayList<>(), new Handler(Looper.getMainLooper()));
        Intent player = new Intent(main, PlayerActivity.class);
        adapter.startActivityWithAd(player); // nothing loaded yet: the player opens, a load starts
        assertEquals(player, next(main));
        idleFor(0);
        assertNotNull(FirstAdManager.getInstance().getInterstitialAd());

        // An ad is loaded now, so the call shows the loading indicator instead of starting the
        // player; the player start waits for the ad's dismissal.
        adapter.startActivityWithAd(player);
        Dialog indicator = ShadowDialog.getLatestDialog();
        assertTrue(indicator instanceof AdLoadingIndicator && indicator.isShowing());
        assertNull(next(main));
        idleFor(800); // the indicator's delay, then the ad shows and is dismissed
        assertFalse(indicator.isShowing());
        assertEquals(player, next(main));
        idleFor(0);
        assertNotNull("the next ad is loaded", FirstAdManager.getInstance().getInterstitialAd());
    }

    @Test
    public void failedLoadFallsBackOneHopThenTheCallerGoesOn() throws Exception {
        // Each pair is the stored ad type and the network expected after one failure: 1 falls back
        // to 2, 2 and 3 fall back to 1, and 4 falls back to 3.
        int[][] chains = {{1, 2}, {2, 1}, {3, 1}, {4, 3}};
        for (int[] chain : chains) {
            // The same singletons serve every case, so statics are reset before each one.
            setUp();
            heard.clear();
            put(AppConstants.KEY_AD_TYPE, chain[0], AppConstants.KEY_FIRST_AD_UNIT_ID, "first",
                    AppConstants.KEY_SECOND_AD_UNIT_ID, "second", AppConstants.KEY_THIRD_AD_UNIT_ID, "third");
            Activity a = Robolectric.buildActivity(Activity.class).setup().get();
            AdManager m = AdManager.getInstance();
            m.init(a, null, null);
            m.loadAdUnitIds();
            m.setAdCallback(recorder());
            m.loadInterstitialAd();
            idleFor(0);
            // For type 4 the first failure is triggered on the first network's manager, and the
            // expected hop from there is to network 3.
            failLoad(a, chain[0] == 4 ? 1 : chain[0]);
            assertEquals(chain[1], AdManager.activeAdType);
            assertTrue("fallback loaded for " + chain[0], loaded(chain[1]));
            // A successful fallback load is silent: the caller's callback hears nothing yet.
            assertEquals(Arrays.asList(), heard);
            // A second failure, this time on the fallback network, does not hop again; the caller
            // hears "closed" so it can go on.
            failLoad(a, chain[1]);
            assertEquals("one hop only for " + chain[0], chain[1], AdManager.activeAdType);
            assertEquals(Arrays.asList("closed"), heard);
        }
    }

    /** The network's load fails as the SDK reports it, through its manager's listener. */
    static void failLoad(Activity a, int network) {
        if (network == 1) FirstAdManager.getInstance().loadAd(a, "");
        else if (network == 2) SecondAdManager.getInstance().loadAd(a, "");
        else ThirdAdManager.getInstance().loadAd(a, "");
        // Lets the load's outcome reach the manager's listener before the caller asserts.
        idleFor(0);
    }

    static boolean loaded(int network) {
        // For the third network the interstitial object is asked whether it is ready; for the
        // other two a non-null ad counts as loaded.
        if (network == 3) return ThirdAdManager.getInstance().getInterstitialAd().isReady();
        return (network == 1 ? FirstAdManager.getInstance() : SecondAdManager.getInstance()).getInterstitialAd() != null;
    }

    @Test
    public void withoutUnitIdTheCallerHearsFailedAndGoesOn() {
        // No unit ids were read, so showInterstitial has nothing to show and reports "failed" at
        // once, before any looper run.
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager.getInstance().init(a, null, null);
        AdManager.getInstance().setAdCallback(recorder());
        AdManager.getInstance().showInterstitial();
        assertEquals(Arrays.asList("failed"), heard);
    }

    @Test
    public void onceRuleStopsAfterTheFirstAdAndFrequencyShowsAboutOneInN() {
        // A 1 ms delay lets each idleFor(10) below cover the indicator's wait and the ad's show
        // and dismissal.
        Activity a = loadedFirstNetwork(1);
        // With INTERSTITIAL_ONCE set, only the first of the three calls shows an ad.
        put(AppConstants.INTERSTITIAL_ONCE, true);
        for (int i = 0; i < 3; i++) {
            MainActivity.showInterstitialIfDue(a);
            idleFor(10);
        }
        assertEquals(1, adsShown());

        put(AppConstants.INTERSTITIAL_ONCE, false, AppConstants.INTERSTITIAL_FREQUENCY, 4);
        for (int i = 0; i < 200; i++) {
            MainActivity.showInterstitialIfDue(a);
            idleFor(10);
        }
        // Subtracts the one ad from the once phase, since adsShown counts every indicator shown in
        // the test.
        int shown = adsShown() - 1;
        // Frequency 4 over 200 calls gives about 50 expected. The wide bounds, 26 to 79, let a
        // one-in-N chance pass without a flaky failure.
        assertTrue("about 50 of 200, was " + shown, shown > 25 && shown < 80);
    }

    @Test
    public void adFreeFromMoreAppsCoinsShowsNoAd() {
        Activity a = loadedFirstNetwork(1);
        // Each of these settings would enable some ad path (app-open unit, promoted app, custom
        // ad, native ids), so the empty results below come from the coins.
        put(AppConstants.AD_UNIT_ID_DEFAULT, "open", AppConstants.PACKAGE_NAME_KEY, "com.promo.app",
                AppConstants.KEY_CUSTOM_AD_ENABLED, true, AppConstants.KEY_ADMOB_APP_ID, "app",
                AppConstants.KEY_ADMOB_NATIVE_ID, "native", AppConstants.KEY_NATIVE_AD_TYPE, 2);
        AdBitmapStore.bitmap = android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888);
        org.gs.customlist.module.moreapp.MoreAppActivity more =
                Robolectric.buildActivity(org.gs.customlist.module.moreapp.MoreAppActivity.class).setup().get();
        // The 100 coins are what should silence every ad path checked below.
        more.addCoins(app, 100);

        MainActivity.showInterstitialIfDue(a);
        idleFor(10);
        assertEquals(0, adsShown());
        // The promo popup starts no activity.
        new AdPopupLauncher(a).launch();
        assertNull(next(a));
        app.onCreate(); // the app restarts, as the coins' toast asks
        AppOpenManager open = MyApplication.appOpenManager;
        open.setAdCallback(app, openListener());
        open.loadAd();
        idleFor(0);
        open.onStart(); // the loaded app-open ad stays unshown
        idleFor(0);
        AdManager.getInstance().setDisplayListener(new unnamed.AdDisplayListener() {
            @Override public void onAdDisabled() { heard.add("disabled"); }
        });
        AdManager.getInstance().showStartupAd();
        // "loaded" comes from the app-open listener; the startup ad then reports itself disabled
        // through the display listener instead of showing.
        assertEquals(Arrays.asList("loaded", "disabled"), heard);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        idleFor(0);
        // The settings screen's native ad container stays empty.
        assertEquals(0, ((ViewGroup) settings.findViewById(R.id.folderadsLayout1)).getChildCount());
    }

    @Test
    public void bannerAndNativeLoadIntoTheirContainersByStoredType() {
        put(AppConstants.KEY_ADMOB_APP_ID, "app");
        MainActivity main = (MainActivity) Device.startApp(true);
        ViewGroup box = main.findViewById(R.id.rlt_adview);
        // Each row holds the native ad type, the pref key for its id, the view id expected as the
        // container's only child, and that view's layout.
        Object[][] cases = {
                {1, AppConstants.KEY_FB_NATIVE_ID, R.id.template_view, R.layout.template_type_one},
                {2, AppConstants.KEY_ADMOB_NATIVE_ID, R.id.template_view, R.layout.template_type_two},
                {3, AppConstants.KEY_APPLOVIN_NATIVE_ID, R.id.native_ad_view, R.layout.custom_native_ad}};
        for (Object[] c : cases) {
            box.removeAllViews();
            // Clearing all prefs per case keeps a native id from an earlier case from feeding a
            // later one.
            app.getSharedPreferences(AdPrefs.PREFS_NAME, 0).edit().clear().commit();
            // For type 2 the row's key is KEY_ADMOB_NATIVE_ID itself, so its "native" is
            // overwritten by "admob" later in the same put.
            put(AppConstants.KEY_ADMOB_APP_ID, "app", AppConstants.KEY_NATIVE_AD_TYPE, c[0], c[1], "native",
                    AppConstants.KEY_ADMOB_NATIVE_ID, "admob");
            main.loadBannerAd();
            idleFor(0);
            assertEquals(1, box.getChildCount());
            assertEquals((int) c[2], box.getChildAt(0).getId());
        }
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        idleFor(0);
        // Settings reads the last stored case, type 3, and adds one view to its own container.
        assertEquals(1, ((ViewGroup) settings.findViewById(R.id.folderadsLayout1)).getChildCount());

        // Banner type 1 with both banner ids, loaded straight through AdManager, inflates the same
        // template_view as native types 1 and 2.
        put(AppConstants.KEY_BANNER_AD_TYPE, 1, AppConstants.KEY_ADMOB_BANNER_ID, "admob", AppConstants.KEY_BANNER_ID, "banner");
        box.removeAllViews();
        AdManager.getInstance().loadBannerAd(null, null, box, unnamed.AdConstants.BANNER_AD_KEY);
        idleFor(0);
        assertEquals(R.id.template_view, box.getChildAt(0).getId());
    }

    /**
     * Plays the process lifecycle: the test moves its registry through START and STOP to drive
     * AppOpenManager as an observer.
     */
    class Foreground implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    AdListener openListener() {
        return new AdListener() {
            @Override public void onAdLoaded() { heard.add("loaded"); }
            @Override public void onAdShown() { heard.add("shown"); }
            @Override public void onAdFailed() { heard.add("failed"); }
            @Override public void onAdDismissed() { heard.add("dismissed"); }
        };
    }

    @Test
    public void comingToTheForegroundShowsALoadedAppOpenAdOnce() {
        put(AppConstants.AD_UNIT_ID_DEFAULT, "open");
        Robolectric.buildActivity(Activity.class).setup();
        app.onCreate(); // the app restarts, as the coins' toast asks
        AppOpenManager open = MyApplication.appOpenManager;
        open.setAdCallback(app, openListener());
        Foreground process = new Foreground();
        process.registry.addObserver(open); // through AppOpenManager_LifecycleAdapter
        // The first foreground has no ad yet, so it only starts a load, heard as "loaded".
        process.registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        idleFor(0);
        assertEquals(Arrays.asList("loaded"), heard);
        process.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        // Leaving and coming back shows the loaded ad, and its dismissal starts the next load,
        // which gives the second "loaded".
        process.registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        idleFor(0);
        assertEquals(Arrays.asList("loaded", "shown", "dismissed", "loaded"), heard);
    }

    @Test
    public void anAppOpenAdThatFailsToShowGivesWayToANewLoad() {
        put(AppConstants.AD_UNIT_ID_DEFAULT, "open");
        AppOpenManager open = MyApplication.appOpenManager;
        open.setAdCallback(app, openListener());
        // An ad whose show reports a failure through the callback the manager set, without showing
        // anything.
        open.appOpenAd = new AppOpenAd() {
            FullScreenContentCallback callback;
            @Override public void setFullScreenContentCallback(FullScreenContentCallback c) { callback = c; }
            @Override public void show(Activity activity) { callback.onAdFailedToShowFullScreenContent(new AdError("dead")); }
        };
        // The first call hears "failed"; the second finds no usable ad and starts a load instead,
        // so "shown" never appears.
        open.showAdIfAvailable();
        open.showAdIfAvailable();
        idleFor(0);
        assertEquals(Arrays.asList("failed", "loaded"), heard);
    }

    @Test
    public void splashOpenAdModeTwoLeavesNavigationToTheAdsDismissal() {
        // Open-ad mode 2 with a unit id, and the ad is loaded before the splash starts.
        put(unnamed.AdConstants.KEY_OPEN_AD_MODE, 2, AppConstants.AD_UNIT_ID_DEFAULT, "open");
        MyApplication.appOpenManager.loadAd();
        idleFor(0);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        MyApplication.appOpenManager.onStart(); // the process comes to the foreground
        idleFor(0);
        // The ad's dismissal, not the splash timer, starts Main and finishes the splash.
        assertEquals(MainActivity.class.getName(), next(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
        idleFor(4000); // the splash timer
        assertNull("MainActivity opens once", next(splash));
    }

    @Test
    public void offerShowsTheCustomAdAndClosingItEndsTheOffer() throws Exception {
        byte[] png = Files.readAllBytes(new File("src/main/res/drawable/place_holder.png").toPath());
        // Port 0 picks a free local port, and the handler serves the drawable's PNG, so the custom
        // ad image download succeeds with no outside host.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ad.png", ex -> {
            ex.sendResponseHeaders(200, png.length);
            ex.getResponseBody().write(png);
            ex.close();
        });
        server.start();
        try {
            put(AppConstants.SHOW_OFFER, true, AppConstants.KEY_CUSTOM_AD_ENABLED, true,
                    AppConstants.KEY_CUSTOM_AD_PACKAGE, "com.promo.app",
                    AppConstants.KEY_CUSTOM_AD_IMAGE_URL, "http://127.0.0.1:" + server.getAddress().getPort() + "/ad.png");
            MainActivity main = (MainActivity) Device.startApp(true);
            assertNotNull("the custom ad image is downloaded", AdBitmapStore.bitmap);
            while (next(main) != null) { }
            // Two seconds after startup the offer dialog is up.
            idleFor(2000);
            Dialog offer = ShadowDialog.getLatestDialog();
            assertTrue(offer.isShowing());
            // Install opens the store page for the stored package and dismisses the dialog, but
            // SHOW_OFFER stays set so the offer can come back.
            offer.findViewById(R.id.customAdInstall).performClick();
            assertTrue(next(main).getData().toString().endsWith("&id=com.promo.app"));
            assertFalse(offer.isShowing());
            assertTrue("install leaves the offer pending", AdPrefs.getBoolean(app, AppConstants.SHOW_OFFER));

            // Only the close button clears SHOW_OFFER.
            main.showOfferAd();
            ShadowDialog.getLatestDialog().findViewById(R.id.customAdClose).performClick();
            assertFalse(AdPrefs.getBoolean(app, AppConstants.SHOW_OFFER));
        } finally {
            // Stops the server even when an assertion fails, freeing the port.
            server.stop(0);
        }
    }

    @Test
    public void updateNewVersionAndRateDialogsFollowTheirFlags() {
        // KEY_MIN_VERSION_CODE and the soft-update flag set up both dialogs; the message and URL
        // are read back in the assertions below.
        put(AppConstants.KEY_ADMOB_APP_ID, "app", AppConstants.KEY_MIN_VERSION_CODE, 1000,
                AppConstants.KEY_SOFT_UPDATE, true, AppConstants.KEY_UPDATE_MESSAGE, "Please update",
                AppConstants.KEY_NEW_VERSION_URL, "https://example.org/new.apk");
        MainActivity main = (MainActivity) Device.startApp(true);
        while (next(main) != null) { }
        idleFor(2600); // isAdReady, then the new-version dialog
        AlertDialog newVersion = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("New Version Available", shadowOf(newVersion).getTitle().toString());
        idleFor(1500); // the rate call: a soft update dialog, once
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("New Update Available", shadowOf(update).getTitle().toString());
        assertEquals("Please update", shadowOf(update).getMessage().toString());
        // The soft update dialog can be cancelled, and showing it clears KEY_SOFT_UPDATE so it
        // appears only once.
        assertTrue(shadowOf(update).isCancelable());
        assertFalse(AdPrefs.getBoolean(app, AppConstants.KEY_SOFT_UPDATE));

        // A forced update dialog cannot be cancelled and hides its negative button, so the user
        // cannot skip it.
        put(AppConstants.KEY_FORCE_UPDATE, true);
        AdManager.getInstance().checkAppUpdate(main.getPackageName());
        AlertDialog forced = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(shadowOf(forced).isCancelable());
        assertEquals(android.view.View.GONE, forced.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());

        // The new-version dialog's positive button opens the stored URL and finishes Main.
        newVersion.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(0);
        assertEquals("https://example.org/new.apk", next(main).getData().toString());
        assertTrue(main.isFinishing());
    }

    @Test
    public void popupOpensTheCustomInterstitialWithTheStoredApp() {
        put(AppConstants.TITLE_KEY, "Promo", AppConstants.PACKAGE_NAME_KEY, "com.promo.app",
                AppConstants.DESCRIPTION_KEY, "A promoted app", AppConstants.POPUP_DISABLED, true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // After 300 ms nothing has started while POPUP_DISABLED is set.
        idleFor(300);
        assertNull("POPUP_DISABLED", next(splash));

        // With REMOTE_CONFIG also true, the popup opens even though POPUP_DISABLED is still stored
        // true.
        put(AppConstants.REMOTE_CONFIG, true);
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleFor(300);
        Intent popup = next(splash);
        assertEquals(InterstrialADActivity.class.getName(), popup.getComponent().getClassName());
        // Building the popup from its intent shows that the title, description and package came
        // through from the stored keys.
        InterstrialADActivity screen = Robolectric.buildActivity(InterstrialADActivity.class, popup).setup().get();
        assertEquals("Promo", ((TextView) screen.findViewById(R.id.appName)).getText().toString());
        assertEquals("A promoted app", ((TextView) screen.findViewById(R.id.appDescription)).getText().toString());
        assertEquals("com.promo.app", screen.packageName);
    }

    @Test
    public void backShowsTheExitDialogOnlineAndFinishesOffline() {
        MainActivity main = (MainActivity) Device.startApp(true);
        // With a network present, back only shows the exit dialog; confirming it is what finishes
        // Main.
        main.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(exit.isShowing());
        assertFalse(main.isFinishing());
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(0);
        assertTrue(main.isFinishing());

        main = (MainActivity) Device.startApp(true);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(ConnectivityManager.class);
        // With no active network, back finishes at once and shows no dialog.
        shadowOf(cm).setActiveNetworkInfo(null);
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
