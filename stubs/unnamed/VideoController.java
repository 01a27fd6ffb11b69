// Stand-in for Google Mobile Ads VideoController: a blank ad has no video.
package unnamed;

public class VideoController {

    public abstract static class VideoLifecycleCallbacks {

        public void onVideoEnd() {
        }

        /** Obfuscated name of onVideoEnd(). */
        public void a() {
            onVideoEnd();
        }
    }

    private VideoLifecycleCallbacks callbacks;

    public boolean hasVideoContent() {
        return false;
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    /** Obfuscated name of hasVideoContent(). */
    public boolean a() {
        return hasVideoContent();
    }

    /** Obfuscated name of setVideoLifecycleCallbacks(). */
    public void b(VideoLifecycleCallbacks callbacks) {
        setVideoLifecycleCallbacks(callbacks);
    }
}
