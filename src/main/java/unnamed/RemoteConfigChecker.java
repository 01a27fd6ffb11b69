/*
 * Reads one boolean flag from the ad preference store on each call. The flag is false until it has
 * been written.
 */
package unnamed;

import android.content.Context;

/**
 * Whether the stored config forces the popup on, whatever POPUP_DISABLED says.
 */
public class RemoteConfigChecker {

    public final Context context;

    public RemoteConfigChecker(Context context) {
        this.context = context;
    }

    public boolean isEnabled() {
        return PrefsHelper.getBoolean(context, AppConstants.REMOTE_CONFIG);
    }
}
