// Stands in for the runnable that sends a precache load event to the handler's web view.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class PrecacheLoadEvent implements Runnable {
    private final WebViewEventHandler handler;
    private final Map<String, String> params = new HashMap<>();

    public PrecacheLoadEvent(WebViewEventHandler handler, String src, String cacheKey, long loadStartMs, long loadEndMs, long sessionStartMs, long sessionEndMs, long startOffsetMs, boolean completed, int networkType, int trackCount) {
        this.handler = handler;
        params.put("event", "load");
        params.put("src", src);
        params.put("cacheKey", cacheKey);
        params.put("loadStartMs", Long.toString(loadStartMs));
        params.put("loadEndMs", Long.toString(loadEndMs));
        params.put("sessionStartMs", Long.toString(sessionStartMs));
        params.put("sessionEndMs", Long.toString(sessionEndMs));
        params.put("startOffsetMs", Long.toString(startOffsetMs));
        params.put("completed", Boolean.toString(completed));
        params.put("networkType", Integer.toString(networkType));
        params.put("trackCount", Integer.toString(trackCount));
    }

    @Override
    public void run() {
        WebViewEventHandler.notifyPrecacheEvent(handler, "onPrecacheEvent", params);
    }
}
