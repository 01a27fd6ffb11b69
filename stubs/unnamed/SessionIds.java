// Stands in for the ad SDK utility that names a session.
package unnamed;

import android.content.Context;

public final class SessionIds {
    private static final SessionIds INSTANCE = new SessionIds();

    public static SessionIds getInstance() {
        return INSTANCE;
    }

    /** A session id for this app and SDK version. */
    public String newSessionId(Context context, String version) {
        return context.getPackageName() + "/" + version;
    }
}
