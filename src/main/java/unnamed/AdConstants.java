/*
 * Aliases only: each field is assigned an AppConstants key, so reading or writing a preference
 * through any alias hits the same stored entry. Changing a key string in AppConstants moves all of
 * its aliases with it.
 */
package unnamed;

/**
 * AppConstants under the names the adapters, tasks, splash, settings and more-apps screen use.
 * It extends AppConstants, so AD_FREE and interstitialShown are the very same members.
 */
public class AdConstants extends AppConstants {

    /**
     * Five names for the ad-free flag; all resolve to the string of AD_FREE.
     */
    public static final String KEY_ADS_DISABLED = AD_FREE;
    public static final String KEY_ADS_REMOVED = AD_FREE;
    public static final String adsRemoved = AD_FREE;
    public static final String adsRemovedKey = AD_FREE;
    public static final String NO_ADS_KEY = AD_FREE;

    /**
     * interstitialEnabled holds the same key as the other three, INTERSTITIAL_ONCE.
     */
    public static final String KEY_SHOW_AD_ONCE = INTERSTITIAL_ONCE;
    public static final String interstitialEnabled = INTERSTITIAL_ONCE;
    public static final String oncePerSessionKey = INTERSTITIAL_ONCE;
    public static final String LIMIT_ONCE_KEY = INTERSTITIAL_ONCE;

    public static final String KEY_AD_FREQUENCY = INTERSTITIAL_FREQUENCY;
    public static final String interstitialFrequencyKey = INTERSTITIAL_FREQUENCY;
    public static final String frequencyKey = INTERSTITIAL_FREQUENCY;
    public static final String AD_FREQUENCY_KEY = INTERSTITIAL_FREQUENCY;

    // A list gets an ad row every this many videos.
    public static final String KEY_AD_INTERVAL = "AD_INTERVAL";
    /**
     * adsIntervalKey shares KEY_AD_INTERVAL's string, so both read the same interval.
     */
    public static final String adsIntervalKey = KEY_AD_INTERVAL;
    /**
     * Unlike the aliases around them, these key strings are defined here and have no AppConstants
     * counterpart.
     */
    public static final String KEY_AD_CONFIG = "AD_CONFIG";
    public static final String adListInitialized = "AD_LIST_INITIALIZED";

    public static final String KEY_POPUP_DISABLED = POPUP_DISABLED;
    /**
     * KEY_INTERSTITIAL_ID is the first network's unit id key.
     */
    public static final String KEY_INTERSTITIAL_ID = KEY_FIRST_AD_UNIT_ID;
    // 1: the splash loads an interstitial; 2: the splash waits on the app-open ad.
    public static final String KEY_OPEN_AD_MODE = "OPEN_AD_MODE";
    public static final String KEY_SPLASH_DELAY = "SPLASH_DELAY";

    public static final String MORE_APP_URL = MORE_APPS;
    public static final String MORE_APP_LIST = "MORE_APP_LIST";
    public static final String COIN_POINTS = "COIN_POINTS";

    // Template of the list rows' ads (NativeAdLoader: 1 small, 2 medium, 3 custom).
    public static final int BANNER_AD_KEY = 1;
    public static final int bannerPosition = 1;
}
