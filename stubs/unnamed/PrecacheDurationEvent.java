// Stands in for the runnable that sends a precache duration event to the handler's web view.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class PrecacheDurationEvent implements Runnable {
    private final WebViewEventHandler handler;
    private final Map<String, String> params = new HashMap<>();

    public PrecacheDurationEvent(WebViewEventHandler handler, String src, String cacheKey, long progressPct) {
        this.handler = handler;
        params.put("event", "duration");
        params.put("src", src);
        params.put("cacheKey", cacheKey);
        params.put("progressPct", Long.toString(progressPct));
    }

    @Override
    public void run() {
        WebViewEventHandler.notifyPrecacheEvent(handler, "onPrecacheEvent", params);
    }
}
