// Stands in for the runnable that sends a precache count event to the handler's web view.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class PrecacheCountEvent implements Runnable {
    private final WebViewEventHandler handler;
    private final Map<String, String> params = new HashMap<>();

    public PrecacheCountEvent(WebViewEventHandler handler, String src, String cacheKey, int progressPct) {
        this.handler = handler;
        params.put("event", "count");
        params.put("src", src);
        params.put("cacheKey", cacheKey);
        params.put("progressPct", Integer.toString(progressPct));
    }

    @Override
    public void run() {
        WebViewEventHandler.notifyPrecacheEvent(handler, "onPrecacheEvent", params);
    }
}
