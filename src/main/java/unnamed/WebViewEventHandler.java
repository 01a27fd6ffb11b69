/*
 * An abstract base for handlers tied to a WebViewHost. It keeps the host's Context, a session id
 * and a weak reference to the host. Subclasses decide in isUrlAllowed which URLs to accept and
 * react in onCacheReady; the progress callbacks and release do nothing unless overridden. The
 * post* methods wrap their arguments in event objects and hand them to MainThread.handler.post, so
 * they run later rather than inside the call.
 */
package unnamed;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Map;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public abstract class WebViewEventHandler implements ReleasableHandler {

    public final Context context;
    public final String sessionId;
    /**
     * Held weakly so the handler does not keep its host alive; code that reads it has to cope with
     * the host having been collected.
     */
    public final WeakReference<WebViewHost> ownerRef;

    public WebViewEventHandler(final WebViewHost owner) {
        this.context = owner.getContext();
        // The id is computed once, from the host's Context and the zza of its version info, and is
        // never refreshed.
        this.sessionId = SessionIds.getInstance().newSessionId(context, owner.getVersionInfo().zza);
        ownerRef = new WeakReference<>(owner);
    }

    /**
     * Both shouldHandle variants decide only by isUrlAllowed(url).
     */
    public boolean shouldHandle(final String url, final String[] requestHeaders) {
        return this.isUrlAllowed(url);
    }

    public boolean shouldHandleWithCallback(
            final String url, final String[] requestHeaders, final qa2 callback) {
        return this.isUrlAllowed(url);
    }

    public abstract boolean isUrlAllowed(String url);

    public abstract void onCacheReady();

    public void onSizeChanged(int size) {
    }

    public void onStatusChanged(int status) {
    }

    public void onErrorCode(int errorCode) {
    }

    public void onProgressUpdate(int percentage) {
    }

    @Override
    public void release() {
        /* no-op */
    }

    public static void notifyPrecacheEvent(
            WebViewEventHandler handler, String serializedEvent, Map params) {
        // get() returns null once the host has been collected, and the event is then dropped
        // without any error.
        WebViewHost owner = handler.ownerRef.get();
        if (owner != null) {
            owner.dispatchEvent("onPrecacheEvent", params);
        }
    }

    public final void postLoadEvent(String src, String cacheKey, long loadStartMs, long loadEndMs, boolean completed, long sessionStartMs, long sessionEndMs, long startOffsetMs, int networkType, int trackCount) {
        // The argument order differs from this method's: completed moves after the session and
        // offset times. Each posted event holds a strong reference to this handler until it runs.
        MainThread.handler.post(new PrecacheLoadEvent(this, src, cacheKey, loadStartMs, loadEndMs, sessionStartMs, sessionEndMs, startOffsetMs, completed, networkType, trackCount));
    }

    public final void postProgressEvent(String src, String cacheKey, int progressPct, int qualityPct, long progressBytes, long totalBytes, boolean completed, int networkType, int trackCount) {
        MainThread.handler.post(new PrecacheProgressEvent(this, src, cacheKey, progressPct, qualityPct, progressBytes, totalBytes, completed, networkType, trackCount));
    }

    public final void postCountEvent(String src, String cacheKey, int progressPct) {
        MainThread.handler.post(new PrecacheCountEvent(this, src, cacheKey, progressPct));
    }

    public final void postDurationEvent(String src, String cacheKey, long progressPct) {
        MainThread.handler.post(new PrecacheDurationEvent(this, src, cacheKey, progressPct));
    }

    public final void postDetailEvent(String src, String cacheKey, String progressPct, String totalBytes) {
        MainThread.handler.post(new PrecacheDetailEvent(this, src, cacheKey, progressPct, totalBytes));
    }

}
