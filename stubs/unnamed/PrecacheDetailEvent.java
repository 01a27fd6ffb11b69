// Stands in for the runnable that sends a precache detail event to the handler's web view.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class PrecacheDetailEvent implements Runnable {
    private final WebViewEventHandler handler;
    private final Map<String, String> params = new HashMap<>();

    public PrecacheDetailEvent(WebViewEventHandler handler, String src, String cacheKey, String progressPct, String totalBytes) {
        this.handler = handler;
        params.put("event", "detail");
        params.put("src", src);
        params.put("cacheKey", cacheKey);
        params.put("progressPct", progressPct);
        params.put("totalBytes", totalBytes);
    }

    @Override
    public void run() {
        WebViewEventHandler.notifyPrecacheEvent(handler, "onPrecacheEvent", params);
    }
}
