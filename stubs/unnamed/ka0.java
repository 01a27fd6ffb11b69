// Stands in for the shrunk ad SDK registry; d() gives the utility that names a session.
package unnamed;

import android.content.Context;

public final class ka0 {
    private static final ka0 INSTANCE = new ka0();

    public static ka0 d() {
        return INSTANCE;
    }

    /** A session id for this app and SDK version. */
    public String P(Context context, String version) {
        return context.getPackageName() + "/" + version;
    }
}
