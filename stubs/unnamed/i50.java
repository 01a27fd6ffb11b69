// Stand-in for Google Mobile Ads InitializationStatus (obfuscated i50): no mediation adapters.
package unnamed;

import java.util.Collections;
import java.util.Map;

public class i50 {

    /** Obfuscated name of getAdapterStatusMap(). */
    public Map<String, h50> a() {
        return Collections.emptyMap();
    }
}
