// Stand-in for Google Mobile Ads NativeAdOptions: options that the blank native ad ignores.
package com.google.android.gms.ads.nativead;

public class NativeAdOptions {

    public static class Builder {

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
