// Stand-in for Google Mobile Ads VideoController: a blank ad has no video.
package com.google.android.gms.ads;

public class VideoController {

    public abstract static class VideoLifecycleCallbacks {

        public void onVideoEnd() {
        }
    }

    private VideoLifecycleCallbacks callbacks;

    public boolean hasVideoContent() {
        return false;
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        // The stored callbacks are never called here.
        this.callbacks = callbacks;
    }
}
