/*
 * Static holder shared by the ad module: preference key strings, two process-wide booleans, and
 * the last measured screen size. The key strings are what the store saves under, so changing one
 * means values saved under the old string are no longer read. Aliases such as KEY_IS_PREMIUM and
 * AD_NETWORK_KEY are assigned the same constant and so read the same entry. initDisplayMetrics
 * must run before percentOfWidth or percentOfHeight; otherwise they scale a size of 0 and return
 * 0.
 */
package unnamed;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Keys of the ad settings in PrefsHelper's store, the ad state of this process, and the screen
 * size used to size the custom ad dialog. AdConstants names the same settings for the adapters
 * and tasks; where both name one setting, the key string is the same.
 */
public class AppConstants {

    // Ad free: set by the config or by 100 more-apps coins. Every ad path checks it.
    public static final String AD_FREE = "AD_FREE";
    /**
     * Same string as AD_FREE, so premium and ad free are one stored flag.
     */
    public static final String KEY_IS_PREMIUM = AD_FREE;
    // Interstitial rules: shown at most once per process, and about one call in the frequency.
    public static final String INTERSTITIAL_ONCE = "INTERSTITIAL_ONCE";
    public static final String INTERSTITIAL_FREQUENCY = "INTERSTITIAL_FREQUENCY";
    public static final String SHOW_OFFER = "SHOW_OFFER";
    public static final String POPUP_DISABLED = "POPUP_DISABLED";
    // The popup shows whatever POPUP_DISABLED says while this is set.
    public static final String REMOTE_CONFIG = "REMOTE_CONFIG";
    // The more-apps feed URL; the more-apps button opens the screen only when it is set.
    public static final String MORE_APPS = "MORE_APP_URL";
    public static final String NOTIFICATION_ACTION = "NOTIFICATION_ACTION";

    // The promoted app of the notification and the popup.
    public static final String PACKAGE_NAME_KEY = "PROMO_PACKAGE";
    public static final String TITLE_KEY = "PROMO_APP_NAME";
    public static final String DESCRIPTION_KEY = "PROMO_DESCRIPTION";
    public static final String INSTALLED_PACKAGE_KEY = "INSTALLED_PACKAGE";
    public static final String APP_INSTALLED_KEY = "APP_INSTALLED";

    // Active interstitial network: 1 first, 2 second, 3 third, 4 first with the third as fallback.
    // The native loaders and the app-open unit choice follow the same setting.
    public static final String KEY_AD_TYPE = "AD_TYPE";
    /**
     * AD_NETWORK_KEY is KEY_AD_TYPE under another name.
     */
    public static final String AD_NETWORK_KEY = KEY_AD_TYPE;
    public static final String KEY_FIRST_AD_UNIT_ID = "FIRST_INTERSTITIAL_ID";
    public static final String KEY_SECOND_AD_UNIT_ID = "SECOND_INTERSTITIAL_ID";
    public static final String KEY_THIRD_AD_UNIT_ID = "THIRD_INTERSTITIAL_ID";
    public static final String KEY_AD_DELAY = "AD_DELAY";
    // The Google app id: the Google SDK starts, and its native ads load, only when it is set.
    public static final String KEY_ADMOB_APP_ID = "ADMOB_APP_ID";
    /**
     * ADS_ENABLED_KEY is the app id key under another name, not a separate boolean.
     */
    public static final String ADS_ENABLED_KEY = KEY_ADMOB_APP_ID;
    public static final String AD_UNIT_ID_DEFAULT = "OPEN_AD_ID";
    public static final String AD_UNIT_ID_ALTERNATE = "OPEN_AD_ID_ALT";

    public static final String KEY_BANNER_AD_TYPE = "BANNER_AD_TYPE";
    public static final String KEY_BANNER_ID = "BANNER_ID";
    public static final String KEY_ADMOB_BANNER_ID = "ADMOB_BANNER_ID";
    public static final String KEY_APPLOVIN_BANNER_ID = "APPLOVIN_BANNER_ID";
    public static final String KEY_NATIVE_AD_TYPE = "NATIVE_AD_TYPE";
    public static final String KEY_ADMOB_NATIVE_ID = "ADMOB_NATIVE_ID";
    public static final String KEY_FB_NATIVE_ID = "FB_NATIVE_ID";
    public static final String KEY_APPLOVIN_NATIVE_ID = "APPLOVIN_NATIVE_ID";

    // The custom ad (offer dialog, popup background, notification banner).
    public static final String KEY_CUSTOM_AD_ENABLED = "CUSTOM_AD_ENABLED";
    public static final String KEY_CUSTOM_AD_PACKAGE = "CUSTOM_AD_PACKAGE";
    public static final String KEY_CUSTOM_AD_IMAGE_URL = "CUSTOM_AD_IMAGE_URL";

    // Update and new-version dialogs.
    public static final String KEY_MIN_VERSION_CODE = "MIN_VERSION_CODE";
    public static final String KEY_SOFT_UPDATE = "SOFT_UPDATE";
    public static final String KEY_FORCE_UPDATE = "FORCE_UPDATE";
    public static final String KEY_UPDATE_MESSAGE = "UPDATE_MESSAGE";
    public static final String KEY_NEW_VERSION_URL = "NEW_VERSION_URL";
    public static final String KEY_HIDE_NEW_VERSION = "HIDE_NEW_VERSION";

    /** One flag for the whole process: an interstitial has been shown. */
    public static boolean interstitialShown = false;
    public static boolean sessionFlag = false;

    /**
     * Pixel size from the last initDisplayMetrics call. It is 0 until then and is not refreshed
     * unless that method is called again.
     */
    public static int screenWidth;
    public static int screenHeight;

    /**
     * Call from an activity before sizing the custom ad dialog; it overwrites both fields each
     * time.
     */
    public static void initDisplayMetrics(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    /**
     * Percent runs from 0 to 100, not as a fraction. With a 1080-pixel width, 80 gives 1080 * 80 /
     * 100 = 864; the cast truncates, so 33.3 gives 359 from 359.64.
     */
    public static int percentOfWidth(float percent) {
        return (int) (screenWidth * percent / 100f);
    }

    /**
     * Same scaling for height: 1920 pixels at 50 gives 960.
     */
    public static int percentOfHeight(float percent) {
        return (int) (screenHeight * percent / 100f);
    }
}
