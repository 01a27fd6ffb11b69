/*
 * Runs under Robolectric against a local HTTP server that serves the current feed string as JSON
 * for any path, or a small generated PNG for paths ending in ".png". Each test seeds preferences
 * (feed URLs, a cached app list, coin points, promo fields) and fake installed packages. It then
 * drives MoreAppActivity, the CustomNotification service, the package receiver or
 * InterstrialADActivity and checks visible text, toasts, started intents and stored preferences.
 * Network results arrive on other threads, so tests poll with await rather than asserting straight
 * away.
 */
package org.gs.customlist.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.gs.customlist.module.apimaster.CustomNotification;
import org.gs.customlist.module.moreapp.MoreAppActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import unnamed.AdConstants;
import unnamed.AppConstants;
import unnamed.PrefsHelper;
import videoplayer.saxplayer.saxvideoplayer.Device;
import videoplayer.saxplayer.saxvideoplayer.R;

/** More apps and coins, the custom notification and install receiver, the custom interstitial. */
@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {
    Application app;
    HttpServer server;
    String base;
    /**
     * Volatile because the server thread reads it while the test thread may assign it; the default
     * is an empty data array.
     */
    volatile String feed = "{\"data\":[]}";

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Port 0 lets the system choose a free port, which base then reads back, so tests never
        // depend on a fixed port.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            byte[] body = feed.getBytes("UTF-8");
            if (ex.getRequestURI().getPath().endsWith(".png")) {
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                // An 8x8 bitmap compressed at run time gives a valid image body for icon
                // downloads.
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
                body = png.toByteArray();
            }
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        // Stopping with no delay frees the port before the next test starts its own server.
        server.stop(0);
    }

    /** Runs the main looper and queued AsyncTasks while the loopj and download threads finish. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 times with 10 ms sleeps, so a condition gets about five seconds plus
        // idle time before the test fails.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Device.idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Installs a package with a launcher activity, as getLaunchIntentForPackage finds it. */
    void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(app.getPackageManager()).installPackage(info);
        // Registering the package alone is not enough; this launcher entry for the exact
        // MAIN/LAUNCHER intent with the package set is also added.
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = pkg;
        launcher.activityInfo.name = pkg + ".Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg), launcher);
    }

    static String entry(String pkg, int coin) {
        // The empty url_m and a title of "T " plus the package let assertions tell entries apart
        // by package alone.
        return "{\"title\":\"T " + pkg + "\",\"app_id\":\"" + pkg + "\",\"url_m\":\"\",\"coin\":" + coin + "}";
    }

    void cache(String... entries) {
        // Writes the entries as a JSON array under MORE_APP_LIST, the cache the activity uses when
        // it does not fetch.
        PrefsHelper.putString(app, AdConstants.MORE_APP_LIST, "[" + String.join(",", entries) + "]");
    }

    void offline() {
        // With no active network info, the activity takes its offline path and reads the cache.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void mainOpensMoreAppsWhichListsAndCachesAppsNotInstalled() throws Exception {
        install("com.have");
        feed = "{\"data\":[" + entry("com.have", 10) + "," + entry("com.alpha", 30) + "]}";
        Activity main = Device.startApp(true);
        main.findViewById(R.id.more_app).performClick();
        // Until MORE_APPS holds a URL, the button only shows a toast and starts nothing.
        assertEquals("Coming soon..", ShadowToast.getTextOfLatestToast());
        PrefsHelper.putString(app, AppConstants.MORE_APPS, base + "/apps");
        main.findViewById(R.id.more_app).performClick();
        MoreAppActivity a = (MoreAppActivity) Device.next(main);
        RecyclerView list = a.findViewById(R.id.recyclerview);
        await(() -> list.getAdapter() != null);
        // The feed offers two apps, but com.have is installed, so only com.alpha remains.
        assertEquals(1, list.getAdapter().getItemCount());
        // Measuring and laying out the list makes it bind a row, so the title view exists to be
        // read.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals("T com.alpha", text(a, R.id.moreAppTitle));
        String cached = PrefsHelper.getString(app, AdConstants.MORE_APP_LIST);
        // The cache written from the feed also leaves out the installed app.
        assertTrue(cached.contains("com.alpha") && !cached.contains("com.have"));
    }

    @Test
    public void offlineListsCachedAppsStillNotInstalled() {
        offline();
        install("com.alpha");
        cache(entry("com.alpha", 30), entry("com.beta", 5));
        MoreAppActivity a = Robolectric.buildActivity(MoreAppActivity.class).create().get();
        // Offline, the cached list is filtered against installed packages too, leaving only
        // com.beta.
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void emptyResponseShowsNoDataAndKeepsCache() throws Exception {
        PrefsHelper.putString(app, AdConstants.MORE_APP_URL, base + "/apps");
        cache(entry("com.old", 5));
        MoreAppActivity a = Robolectric.buildActivity(MoreAppActivity.class).setup().get();
        // The default feed's empty data array should produce both the toast and the visible label.
        await(() -> "No data available".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, a.findViewById(R.id.smallTextView15).getVisibility());
        assertEquals("No data available", text(a, R.id.smallTextView15));
        // An empty response must not overwrite the previous cache.
        assertTrue(PrefsHelper.getString(app, AdConstants.MORE_APP_LIST).contains("com.old"));
    }

    @Test
    public void installedAppsCreditTheirCoinsOnce() {
        offline();
        PrefsHelper.putInt(app, AdConstants.COIN_POINTS, 10);
        cache(entry("com.a", 20), entry("com.b", 30), entry("com.c", 40));
        install("com.a");
        install("com.b");
        ActivityController<MoreAppActivity> c = Robolectric.buildActivity(MoreAppActivity.class).setup();
        // The starting 10 plus 20 for com.a and 30 for com.b gives 60; com.c is not installed and
        // earns nothing.
        assertEquals("60", text(c.get(), R.id.textView31));
        String cached = PrefsHelper.getString(app, AdConstants.MORE_APP_LIST);
        // Credited apps are dropped from the cache, and the pause and resume below check that the
        // total stays at 60.
        assertFalse(cached.contains("com.a") || cached.contains("com.b"));
        c.pause().resume();
        assertEquals(60, PrefsHelper.getInt(app, AdConstants.COIN_POINTS, 0));
        c.pause().stop().destroy();
        // Destroying the activity is expected to clear the ad manager's callback.
        assertNull(unnamed.AdManager.getInstance().adCallback);
    }

    @Test
    public void hundredCoinsMakeTheAppAdFree() {
        offline();
        PrefsHelper.putInt(app, AdConstants.COIN_POINTS, 80);
        cache(entry("com.a", 30));
        install("com.a");
        MoreAppActivity a = Robolectric.buildActivity(MoreAppActivity.class).setup().get();
        // 80 plus 30 reaches 110, which should switch on AD_FREE, reset the coins to 0 and close
        // the activity with a restart hint.
        assertTrue(PrefsHelper.getBoolean(app, AdConstants.AD_FREE));
        // The default of -5 makes the check fail if the key were missing rather than stored as 0.
        assertEquals(0, PrefsHelper.getInt(app, AdConstants.COIN_POINTS, -5));
        assertEquals("Restart app and Enjoy ad free version..", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void storedMinusOneShowsAsZero() {
        offline();
        PrefsHelper.putInt(app, AdConstants.COIN_POINTS, -1);
        cache(entry("com.a", 30));
        // A stored balance of -1 is displayed as 0, not as a negative count.
        assertEquals("0", text(Robolectric.buildActivity(MoreAppActivity.class).setup().get(), R.id.textView31));
    }

    void promo() {
        // Promo fields shared by the notification and popup tests.
        PrefsHelper.putString(app, AppConstants.PACKAGE_NAME_KEY, "com.promo");
        PrefsHelper.putString(app, AppConstants.TITLE_KEY, "Promo");
        PrefsHelper.putString(app, AppConstants.DESCRIPTION_KEY, "Try it");
    }

    Notification runNotification(Intent start) throws Exception {
        ServiceController<CustomNotification> c = Robolectric.buildService(CustomNotification.class, start);
        c.create().startCommand(0, 1);
        // The service stops itself after its work, so waiting for that means the notification has
        // been posted or skipped; id 1000 yields null when none was posted.
        await(() -> shadowOf(c.get()).isStoppedBySelf());
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1000);
    }

    @Test
    public void mainStartsNotificationWhoseTapOpensTheStore() throws Exception {
        promo();
        // Disabling the popup lets this test look only at the notification service that main
        // starts.
        PrefsHelper.putBoolean(app, AppConstants.POPUP_DISABLED, true);
        PrefsHelper.putString(app, AppConstants.NOTIFICATION_ACTION, base + "/icon.png");
        Device.startApp(true);
        // Three seconds of main-looper time let delayed start-up work run before the started
        // services are inspected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent start = shadowOf(app).getNextStartedService();
        // Main may start other services first, so those are skipped until the CustomNotification
        // intent is found.
        while (!CustomNotification.class.getName().equals(start.getComponent().getClassName())) {
            start = shadowOf(app).getNextStartedService();
        }
        assertEquals(base + "/icon.png", start.getStringExtra("action"));
        // Applying the RemoteViews inflates the layout the notification would show, so its texts
        // and its click can be tested.
        View v = runNotification(start).contentView.apply(app, new FrameLayout(app));
        assertEquals("Promo", ((TextView) v.findViewById(R.id.notificationTitle)).getText().toString());
        assertEquals("Try it", ((TextView) v.findViewById(R.id.notificationDescription)).getText().toString());
        v.findViewById(R.id.notificationLayout).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.promo",
                shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void notificationStopsWhenPromoIsInstalled() throws Exception {
        promo();
        install("com.promo");
        // With the promoted package installed, no notification is posted.
        assertNull(runNotification(new Intent(app, CustomNotification.class).putExtra("action", base + "/icon.png")));
    }

    // Robolectric registers manifest receivers by action only, so a "package:" intent is handed
    // to the receivers it resolves instead of being sent.
    void packageBroadcast(String action, String pkg) {
        Intent intent = new Intent(action, Uri.parse("package:" + pkg));
        List<BroadcastReceiver> receivers = shadowOf(app).getReceiversForIntent(intent);
        // Exactly one receiver must match each package intent.
        assertEquals(1, receivers.size());
        receivers.get(0).onReceive(app, intent);
    }

    @Test
    public void receiverTracksPromoInstallAndOwnRemoval() {
        PrefsHelper.putString(app, AppConstants.INSTALLED_PACKAGE_KEY, "com.promo");
        packageBroadcast(Intent.ACTION_PACKAGE_ADDED, "com.other");
        // Adding an unrelated package leaves APP_INSTALLED_KEY false; adding the one in
        // INSTALLED_PACKAGE_KEY sets it, and removing this app's own package clears it again.
        assertFalse(PrefsHelper.getBoolean(app, AppConstants.APP_INSTALLED_KEY));
        packageBroadcast(Intent.ACTION_PACKAGE_ADDED, "com.promo");
        assertTrue(PrefsHelper.getBoolean(app, AppConstants.APP_INSTALLED_KEY));
        packageBroadcast(Intent.ACTION_PACKAGE_REMOVED, app.getPackageName());
        assertFalse(PrefsHelper.getBoolean(app, AppConstants.APP_INSTALLED_KEY));
    }

    @Test
    public void mainPopupShowsPromoInstallsAndCloses() {
        promo();
        Activity main = Device.startApp(true);
        // 1.5 s of main-looper time lets the popup start before the next activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        InterstrialADActivity a = (InterstrialADActivity) Device.next(main);
        assertEquals("Promo", text(a, R.id.appName));
        assertEquals("Try it", text(a, R.id.appDescription));
        a.findViewById(R.id.installLayout).performClick();
        // The install button's store link adds a referrer parameter, unlike the notification's
        // link.
        assertEquals("https://play.google.com/store/apps/details?referrer=utm_source%3DcustomAd&id=com.promo",
                shadowOf(a).getNextStartedActivity().getDataString());
        a.findViewById(R.id.closeButton).performClick();
        // The close button finishes the popup.
        assertTrue(a.isFinishing());
    }
}
