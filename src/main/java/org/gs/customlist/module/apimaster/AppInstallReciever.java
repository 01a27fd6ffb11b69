/*
 * Keeps an "installed" preference flag in step with package broadcasts. When another app is added,
 * the flag is set to true if its package matches the name stored under INSTALLED_PACKAGE_KEY. When
 * this app itself is removed, the flag is set to false.
 */
package org.gs.customlist.module.apimaster;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import unnamed.AppConstants;

/*
* Class to handle app Install broadcast.
*
* */
public class AppInstallReciever extends BroadcastReceiver {


    public void recordInstalledPackage(Context context, String targetPackage) {
        try {
            String pkgName = unnamed.PrefsHelper.getString(context, AppConstants.INSTALLED_PACKAGE_KEY);
            // The match ignores case, and a missing stored name leaves the flag unchanged.
            if (pkgName != null && pkgName.equalsIgnoreCase(targetPackage)) {
                unnamed.PrefsHelper.setBoolean(context, AppConstants.APP_INSTALLED_KEY, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceive(Context context, Intent intentRec) {

        // Any failure, such as a broadcast without data or action, is swallowed.
        try {
            String action = intentRec.getAction();
            Uri data = intentRec.getData();
            // For a "package:com.example.app" data URI this yields "com.example.app".
            String pkg = data.getEncodedSchemeSpecificPart();

            // Events about this app itself return early, so only other apps' additions reach
            // recordInstalledPackage.
            if (pkg.equalsIgnoreCase(context.getPackageName())) {
                if (action.equalsIgnoreCase(Intent.ACTION_PACKAGE_REMOVED)) {
                    unnamed.PrefsHelper.setBoolean(context, AppConstants.APP_INSTALLED_KEY, false);
                }
                return;
            }

            if (action.equalsIgnoreCase(Intent.ACTION_PACKAGE_ADDED)) {
                recordInstalledPackage(context, pkg);

            }

        } catch (Exception ex) {

        }
    }


}
