/*
 * Int handles for the ad module's layouts, each equal to its R.layout id, so code in the module
 * inflates through these names.
 */
package unnamed;

import videoplayer.saxplayer.saxvideoplayer.R;

/**
 * Layouts the ad module names. Layout files may hold only lower-case names, so the camel-case
 * fields name the snake-case files.
 */
public class AdLayoutResources {
    public static final int act_moreapp = R.layout.act_moreapp;
    public static final int activityInterstitialAd = R.layout.activity_interstitial_ad;
    public static final int customNotification = R.layout.custom_notification;
    public static final int customNotificationExpanded = R.layout.custom_notification_expanded;
    public static final int customAdDialog = R.layout.custom_ad_dialog;
    /**
     * These are the two TemplateView layouts, and each must hold the native ad view ids that
     * TemplateView looks up.
     */
    public static final int template_type_one = R.layout.template_type_one;
    public static final int template_type_two = R.layout.template_type_two;
    public static final int custom_native_ad = R.layout.custom_native_ad;
}
