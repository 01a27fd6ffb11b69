// Stand-in for Google Mobile Ads NativeAd: a blank native ad, every asset absent.
package unnamed;

import android.graphics.drawable.Drawable;

public class NativeAd {

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }

    public abstract static class Image {

        public abstract Drawable getDrawable();

        /** Obfuscated name of getDrawable(). */
        public Drawable a() {
            return getDrawable();
        }
    }

    public static class MediaContent {

        private final VideoController videoController = new VideoController();

        public VideoController getVideoController() {
            return videoController;
        }
    }

    private final MediaContent mediaContent = new MediaContent();

    public String getHeadline() {
        return null;
    }

    public String getBody() {
        return null;
    }

    public String getCallToAction() {
        return null;
    }

    public Image getIcon() {
        return null;
    }

    public String getPrice() {
        return null;
    }

    public String getStore() {
        return null;
    }

    public Double getStarRating() {
        return null;
    }

    public String getAdvertiser() {
        return null;
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    // Obfuscated names of the getters above, as NativeAdLoader calls them.
    public String e() { return getHeadline(); }
    public String c() { return getBody(); }
    public String d() { return getCallToAction(); }
    public Image f() { return getIcon(); }
    public String i() { return getPrice(); }
    public String l() { return getStore(); }
    public Double k() { return getStarRating(); }
    public String b() { return getAdvertiser(); }
    public MediaContent h() { return getMediaContent(); }
}
