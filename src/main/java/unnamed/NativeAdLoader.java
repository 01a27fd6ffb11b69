/*
 * Loads a single native ad through the Google Mobile Ads AdLoader and places it in a container
 * supplied by the caller. On success, templateType picks the layout: two layouts are drawn by
 * TemplateView and one is filled field by field in populateNativeAdView. On failure, an optional
 * fallback unit is handed to another loader, chosen from a stored network preference, with null
 * given as that loader's own fallback. Exceptions thrown inside either method are caught and
 * dropped.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import org.gs.customlist.module.nativetemplates.TemplateStyles;
import org.gs.customlist.module.nativetemplates.TemplateView;

public class NativeAdLoader {

    /**
     * Serves as the Context for inflation, preferences and toasts; if it is null, loadAd returns
     * at once.
     */
    public Activity activity;

    public NativeAdLoader(Activity activity) {
        this.activity = activity;
    }

    /**
     * templateType 1 or 2 selects a TemplateView layout and 3 selects the custom layout. The
     * callbacks capture container, templateType and fallbackAdUnitId for use after this method
     * returns.
     */
    public void loadAd(final String adUnitId, final String fallbackAdUnitId, final ViewGroup container, final int templateType) {
        try {
            // Loading goes ahead only when PrefsHelper returns a non-null value for
            // ADS_ENABLED_KEY; the value itself is never compared.
            if (activity == null || PrefsHelper.getString(activity, AppConstants.ADS_ENABLED_KEY) == null) {
                return;
            }

            AdLoader.Builder builder = new AdLoader.Builder(activity, adUnitId);

            // Called when an ad arrives, which may be after loadAd has already returned.
            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd ad) {

                    View adView_ = null;


                    // Types 1 and 2 differ only in the layout they inflate; both look up the
                    // template_view child and apply default styles.
                    if (templateType == 1) {
                        adView_ = LayoutInflater.from(activity).inflate(AdLayoutResources.template_type_one, container, false);
                        TemplateStyles styles = new TemplateStyles.Builder().build();
                        TemplateView nativeAdTemplate;
                        nativeAdTemplate = adView_.findViewById(AdViewIds.template_view);
                        nativeAdTemplate.setStyles(styles);
                        nativeAdTemplate.setNativeAd(ad);
                    } else if (templateType == 2) {
                        adView_ = LayoutInflater.from(activity).inflate(AdLayoutResources.template_type_two, container, false);
                        TemplateStyles styles = new TemplateStyles.Builder().build();
                        TemplateView nativeAdTemplate;
                        nativeAdTemplate = adView_.findViewById(AdViewIds.template_view);
                        nativeAdTemplate.setStyles(styles);
                        nativeAdTemplate.setNativeAd(ad);
                    } else if (templateType == 3) {
                        adView_ = LayoutInflater.from(activity).inflate(AdLayoutResources.custom_native_ad, container, false);
                        // The custom layout has no template, so each asset view is wired up by
                        // hand in populateNativeAdView.
                        NativeAdView nativeAdTemplate = adView_.findViewById(AdViewIds.native_ad_view);
                        populateNativeAdView(ad, nativeAdTemplate, adView_);
                    }

                    // addView appends, so repeated loads into the same container stack ads rather
                    // than replace them.
                    container.addView(adView_);

                    container.setVisibility(View.VISIBLE);
                }
            });



            AdListener adListener = new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    // The SDK's error message is shown as a short toast before any fallback is
                    // tried.
                    Toast.makeText(activity, "==" + adError.getMessage(), Toast.LENGTH_SHORT).show();
                    if (activity != null) {
                        // A null or empty fallback unit ends the attempt here.
                        if (fallbackAdUnitId != null && fallbackAdUnitId.length() > 0) {

                            // The preference defaults to 1 when unset. Only the value 4 routes the
                            // fallback to NativeAdLoaderTertiary; for example, 4 goes to the
                            // tertiary loader, while 1 or any other value goes to BannerAdLoader.
                            int adPriority = PrefsHelper.getInt(activity, AppConstants.AD_NETWORK_KEY, 1);

                            if (adPriority == 4) {
                                new NativeAdLoaderTertiary(activity).loadAd(fallbackAdUnitId, null, container, templateType);
                            } else {
                                new BannerAdLoader(activity).loadAd(fallbackAdUnitId, null, container, templateType);
                            }
                        }
                    }
                }
            };

            NativeAdOptions videoOptions =
                    new NativeAdOptions.Builder()
                            .build();

            builder.withAdListener(adListener);
            builder.withNativeAdOptions(videoOptions);
            // The listener and options have to be set on the builder before build(), because the
            // built AdLoader is used as is.
            AdLoader adLoader = builder.build();


            // These extras go to the AdMob adapter as a network extras bundle on the request.
            Bundle extras = new Bundle();
            extras.putString("max_ad_content_rating", "");
            AdRequest.Builder builderAds = new AdRequest.Builder();
            builderAds.addNetworkExtrasBundle(AdMobAdapter.class, extras);
            // Starts the request asynchronously; the results come back through the two listeners
            // above.
            adLoader.loadAd(builderAds.build());


        } catch (Exception e) {
        }

    }


    /**
     * Registers each asset view of convertView with adView, fills the views for assets the ad
     * provides and hides the others, then attaches the ad. An exception, such as a missing view or
     * a view of the wrong widget type for its cast, is swallowed and leaves the view partly
     * filled.
     */
    public void populateNativeAdView(NativeAd nativeAd, NativeAdView adView, View convertView) {
        try {

            // These registrations have to come first, because the get*View calls below read back
            // the views set here.
            adView.setMediaView(convertView.findViewById(AdViewIds.ad_media));
            adView.setHeadlineView(convertView.findViewById(AdViewIds.ad_headline));
            adView.setBodyView(convertView.findViewById(AdViewIds.ad_body));
            adView.setCallToActionView(convertView.findViewById(AdViewIds.ad_call_to_action));
            adView.setIconView(convertView.findViewById(AdViewIds.ad_icon));
            adView.setPriceView(convertView.findViewById(AdViewIds.ad_price));
            adView.setStarRatingView(convertView.findViewById(AdViewIds.ad_stars));
            adView.setStoreView(convertView.findViewById(AdViewIds.ad_store));
            adView.setAdvertiserView(convertView.findViewById(AdViewIds.ad_advertiser));



            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

            // A missing body, call to action, star rating or advertiser uses INVISIBLE and keeps
            // its layout space; a missing icon, price or store uses GONE and collapses it.
            if (nativeAd.getBody() == null) {
                adView.getBodyView().setVisibility(View.INVISIBLE);
            } else {
                adView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
            }

            if (nativeAd.getCallToAction() == null) {
                adView.getCallToActionView().setVisibility(View.INVISIBLE);
            } else {
                adView.getCallToActionView().setVisibility(View.VISIBLE);
                ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
            }

            if (nativeAd.getIcon() == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(
                        nativeAd.getIcon().getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }

            if (nativeAd.getPrice() == null) {
                adView.getPriceView().setVisibility(View.GONE);
            } else {
                adView.getPriceView().setVisibility(View.VISIBLE);
                ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
            }

            if (nativeAd.getStore() == null) {
                adView.getStoreView().setVisibility(View.GONE);
            } else {
                adView.getStoreView().setVisibility(View.VISIBLE);
                ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
            }

            if (nativeAd.getStarRating() == null) {
                adView.getStarRatingView().setVisibility(View.INVISIBLE);
            } else {
                ((RatingBar) adView.getStarRatingView())
                        .setRating(nativeAd.getStarRating().floatValue());
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }


            if (nativeAd.getAdvertiser() == null) {
                adView.getAdvertiserView().setVisibility(View.INVISIBLE);
            } else {
                ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
            }

            // The ad is attached only after every asset view has been registered and filled.
            adView.setNativeAd(nativeAd);

            VideoController vc = nativeAd.getMediaContent().getVideoController();

            // The callback only passes onVideoEnd to the default implementation, so video events
            // change nothing in this class.
            if (vc.hasVideoContent()) {
                vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                    @Override
                    public void onVideoEnd() {
                        super.onVideoEnd();
                    }
                });
            }
        } catch (Exception e) {
        }
    }


}
