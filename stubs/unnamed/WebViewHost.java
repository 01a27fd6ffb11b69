// Stands in for the ad SDK's web view that owns a WebViewEventHandler and receives its events.
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.ads.zzcgz;

import java.util.Map;

public interface WebViewHost {
    Context getContext();

    /** The version info of the SDK that serves this web view. */
    zzcgz getVersionInfo();

    /** Dispatches an event with its parameters to the page. */
    void dispatchEvent(String event, Map params);
}
