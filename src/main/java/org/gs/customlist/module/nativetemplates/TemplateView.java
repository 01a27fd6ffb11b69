/*
 * Binds a loaded native ad to views found by id in the inflated template layout and hands the ad
 * to the NativeAdView; setStyles only stores the styles.
 */
package org.gs.customlist.module.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import unnamed.AdViewIds;

/**
 * A native ad template (template_type_one and _two): a NativeAdView with headline, body and call
 * to action, filled from the ad.
 */
public class TemplateView extends FrameLayout {

    public TemplateStyles styles;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyles(TemplateStyles styles) {
        this.styles = styles;
    }

    /**
     * Expects the layout to hold all four ids. A missing one leaves a null view, and the calls
     * below throw.
     */
    public void setNativeAd(NativeAd nativeAd) {
        NativeAdView adView = findViewById(AdViewIds.native_ad_view);
        TextView headline = findViewById(AdViewIds.ad_headline);
        TextView body = findViewById(AdViewIds.ad_body);
        Button callToAction = findViewById(AdViewIds.ad_call_to_action);
        // The asset views are registered before setNativeAd, so the SDK ties the ad's clicks to
        // them.
        adView.setHeadlineView(headline);
        adView.setBodyView(body);
        adView.setCallToActionView(callToAction);
        headline.setText(nativeAd.getHeadline());
        body.setText(nativeAd.getBody());
        // An ad without a body or call to action hides that view rather than leaving an empty
        // slot.
        body.setVisibility(nativeAd.getBody() == null ? View.GONE : View.VISIBLE);
        callToAction.setText(nativeAd.getCallToAction());
        callToAction.setVisibility(nativeAd.getCallToAction() == null ? View.GONE : View.VISIBLE);
        adView.setNativeAd(nativeAd);
    }
}
