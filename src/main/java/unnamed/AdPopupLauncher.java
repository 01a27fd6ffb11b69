/*
 * Reads the promoted app's name, package and description from preferences and passes them to the
 * screen as intent extras.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import org.gs.customlist.module.InterstrialADActivity;

/**
 * Opens the custom interstitial screen for the stored promoted app. Nothing opens for an ad-free
 * user or when no app is stored.
 */
public class AdPopupLauncher {

    public final Activity activity;

    public AdPopupLauncher(Activity activity) {
        this.activity = activity;
    }

    public void launch() {
        String packageName = PrefsHelper.getString(activity, AppConstants.PACKAGE_NAME_KEY);
        // An empty package counts as missing, so a stored empty string also opens nothing.
        if (PrefsHelper.getBoolean(activity, AppConstants.AD_FREE) || packageName == null || packageName.length() == 0) {
            return;
        }
        Intent intent = new Intent(activity, InterstrialADActivity.class);
        // Name and description may be null here; only the package is checked.
        intent.putExtra("appname", PrefsHelper.getString(activity, AppConstants.TITLE_KEY));
        intent.putExtra("packagename", packageName);
        intent.putExtra("desc", PrefsHelper.getString(activity, AppConstants.DESCRIPTION_KEY));
        activity.startActivity(intent);
    }

    public void show() {
        // An alias of launch for callers that use show.
        launch();
    }
}
