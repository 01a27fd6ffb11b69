/*
 * Int aliases of R.id values. Each equals its R.id counterpart, so findViewById through either
 * name finds the same view, and an id missing from the resources fails to compile here.
 */
package unnamed;

import videoplayer.saxplayer.saxvideoplayer.R;

/**
 * View ids the ad module looks up, each the id of the same name.
 */
public class AdViewIds {
    public static final int container = R.id.container;
    public static final int bannerContainer = R.id.bannerContainer;
    public static final int bannerIcon = R.id.bannerIcon;
    public static final int textLayout = R.id.textLayout;
    public static final int appName = R.id.appName;
    public static final int ratingBar = R.id.ratingBar;
    public static final int appDescription = R.id.appDescription;
    public static final int tapToInstall = R.id.tapToInstall;
    public static final int closeButton = R.id.closeButton;
    public static final int backgroundLayout = R.id.backgroundLayout;
    public static final int installLayout = R.id.installLayout;
    public static final int notificationLayout = R.id.notificationLayout;
    public static final int notificationIcon = R.id.notificationIcon;
    public static final int notificationBanner = R.id.notificationBanner;
    public static final int notificationTitle = R.id.notificationTitle;
    public static final int notificationDescription = R.id.notificationDescription;
    public static final int toolbar = R.id.toolbar;
    public static final int smallTextView15 = R.id.smallTextView15;
    public static final int recyclerview = R.id.recyclerview;
    public static final int textView31 = R.id.textView31;
    public static final int template_view = R.id.template_view;
    /**
     * native_ad_view, ad_headline, ad_body and ad_call_to_action are the four ids that
     * TemplateView.setNativeAd looks up; TemplateView reads none of the other ad_ ids.
     */
    public static final int native_ad_view = R.id.native_ad_view;
    public static final int ad_media = R.id.ad_media;
    public static final int ad_headline = R.id.ad_headline;
    public static final int ad_body = R.id.ad_body;
    public static final int ad_call_to_action = R.id.ad_call_to_action;
    public static final int ad_icon = R.id.ad_icon;
    public static final int ad_price = R.id.ad_price;
    public static final int ad_stars = R.id.ad_stars;
    public static final int ad_store = R.id.ad_store;
    public static final int ad_advertiser = R.id.ad_advertiser;
    public static final int customAdLayout = R.id.customAdLayout;
    public static final int customAdInstall = R.id.customAdInstall;
    public static final int customAdClose = R.id.customAdClose;
}
