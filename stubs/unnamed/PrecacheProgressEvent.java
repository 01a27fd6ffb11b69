// Stands in for the runnable that sends a precache progress event to the handler's web view.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class PrecacheProgressEvent implements Runnable {
    private final WebViewEventHandler handler;
    private final Map<String, String> params = new HashMap<>();

    public PrecacheProgressEvent(WebViewEventHandler handler, String src, String cacheKey, int progressPct, int qualityPct, long progressBytes, long totalBytes, boolean completed, int networkType, int trackCount) {
        this.handler = handler;
        params.put("event", "progress");
        params.put("src", src);
        params.put("cacheKey", cacheKey);
        params.put("progressPct", Integer.toString(progressPct));
        params.put("qualityPct", Integer.toString(qualityPct));
        params.put("progressBytes", Long.toString(progressBytes));
        params.put("totalBytes", Long.toString(totalBytes));
        params.put("completed", Boolean.toString(completed));
        params.put("networkType", Integer.toString(networkType));
        params.put("trackCount", Integer.toString(trackCount));
    }

    @Override
    public void run() {
        WebViewEventHandler.notifyPrecacheEvent(handler, "onPrecacheEvent", params);
    }
}
