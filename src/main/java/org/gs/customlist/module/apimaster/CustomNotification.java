/*
 * A service that posts one ad notification and then stops itself. onStartCommand reads the package
 * name, title and description from preferences into fields and takes an icon URL from the "action"
 * extra. startImageDownload skips the work if the advertised app already has a launch intent;
 * otherwise BitmapLoaderTask downloads the icon off the main thread. Its onPostExecute posts the
 * notification from the saved fields and stops the service whether or not that succeeds. On
 * Android O and later, onCreate first puts the service in the foreground with an empty
 * notification.
 */
package org.gs.customlist.module.apimaster;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import unnamed.AdBitmapStore;
import unnamed.AdLayoutResources;
import unnamed.AdViewIds;
import unnamed.AppConstants;
import unnamed.IconIds;

/*
* Class to handle showing custom notification to user.
* */
public class CustomNotification extends Service {


    /**
     * These three fields are filled by onStartCommand and read later by BitmapLoaderTask, so they
     * must be set before the download starts.
     */
    public String packageName = null;
    public String title = null;
    public String description = null;

    /**
     * Both views are rebuilt on every showNotification call.
     */
    public RemoteViews contentView;
    public RemoteViews bigContentView;

    public CustomNotification() {
    }

    public CustomNotification(Activity activity) {
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    /**
     * Does blocking network I/O, so it must run off the main thread. It returns null on an
     * IOException or when the stream cannot be decoded, and the finally block always disconnects.
     */
    public static Bitmap downloadBitmap(String url) {
        Bitmap bitmap = null;
        HttpURLConnection urlConnection = null;
        try {
            urlConnection = (HttpURLConnection) new URL(url).openConnection();
            urlConnection.setDoInput(true);
            urlConnection.connect();
            try (InputStream in = urlConnection.getInputStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return bitmap;


    }


    /**
     * A package counts as installed only if it has a launch intent, so an installed app with no
     * launcher activity reports false.
     */
    public static boolean isAppInstalled(String packageName, Context context) {
        Intent mIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (mIntent != null) {
            return true;
        } else {
            return false;
        }

    }

    public class BitmapLoaderTask extends AsyncTask<String, Bitmap, Bitmap> {
        @Override
        public Bitmap doInBackground(String... params) {

            // The URL is the only argument passed in by startImageDownload.
            return downloadBitmap(params[0]);
        }


        @Override
        public void onPostExecute(Bitmap result) {

            super.onPostExecute(result);
            try {
                // The service stops on every path, including when showing the notification throws.
                if (result != null) {

                    showNotification(title, description, packageName, result);
                    stopSelf();
                } else {
                    stopSelf();
                }

            } catch (Exception e) {
                stopSelf();

            }


        }


    }

    public void startImageDownload(String url) {

        try {

            // When the advertised app is already present, no notification is shown and the service
            // ends at once.
            if (!isAppInstalled(packageName, getApplicationContext())) {
                if (url != null && url.length() > 0) {
                    new BitmapLoaderTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
                }
            } else {
                stopSelf();
            }

        } catch (Exception e) {

        }
    }


    @SuppressLint("NewApi")
    public void showNotification(String title, String description, String packageName, Bitmap icon) {

        try {
            // A value that already starts with http is used as the link. Anything else is turned
            // into a store URL; for example, "com.example.app" gives
            // "...details?id=com.example.app". A null value throws here, and the catch still
            // builds the URL.
            if (!packageName.startsWith("https") && !packageName.startsWith("http")) {
                packageName = "https://play.google.com/store/apps/details?id=" + packageName;
            }
        } catch (Exception e) {
            packageName = "https://play.google.com/store/apps/details?id=" + packageName;

        }
        final String adLink = packageName;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(adLink));
        contentView = new RemoteViews(getPackageName(), AdLayoutResources.customNotification);
        bigContentView = new RemoteViews(getPackageName(), AdLayoutResources.customNotificationExpanded);

        // Fixed request code 100 with FLAG_UPDATE_CURRENT updates a matching existing
        // PendingIntent instead of creating a new one.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 100, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Without the shared banner bitmap, the expanded view is neither wired nor attached, and
        // the notification has only the collapsed layout.
        if (AdBitmapStore.bitmap != null) {
            bigContentView.setOnClickPendingIntent(AdViewIds.notificationLayout, pendingIntent);
        }
        contentView.setOnClickPendingIntent(AdViewIds.notificationLayout, pendingIntent);
        contentView.setImageViewBitmap(AdViewIds.notificationIcon, icon);
        if (AdBitmapStore.bitmap != null) {
            bigContentView.setImageViewBitmap(AdViewIds.notificationBanner, AdBitmapStore.bitmap);
        }

        contentView.setTextViewText(AdViewIds.notificationTitle, title);
        contentView.setTextViewText(AdViewIds.notificationDescription, description);
        // A fixed id makes each new ad notification replace the previous one.
        int notifId = 1000;

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(getApplicationContext());

        Notification notif = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notif = new Notification.Builder(getApplicationContext(), "org.gs.customlist.module.ANDROID").build();
        } else {
            notif = new Notification.Builder(getApplicationContext()).build();
        }


        notif.contentView = contentView;
        if (AdBitmapStore.bitmap != null) {
            notif.bigContentView = bigContentView;
        }


        // Auto-cancel removes the notification when it is tapped. The defaults are reduced to
        // lights only, so no default sound or vibration is used.
        notif.flags = Notification.FLAG_AUTO_CANCEL;
        notif.icon = IconIds.ICON;
        notif.defaults = 0;
        int defaults = 0;
        defaults |= Notification.DEFAULT_LIGHTS;
        notif.defaults = defaults;
        notif.flags |= Notification.FLAG_AUTO_CANCEL;
        notificationManager.notify(notifId, notif);
    }


    @Override
    public void onCreate() {
        super.onCreate();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Uses id 2, distinct from the ad's 1000, so the foreground notification and the ad do
            // not replace each other.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(CustomNotification.this, "org.gs.customlist.module.ANDROID");

            builder.setContentTitle("");
            builder.setContentText("");
            startForeground(2, builder.build());


        }
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        packageName = unnamed.PrefsHelper.getString(getApplicationContext(), AppConstants.PACKAGE_NAME_KEY);
        title = unnamed.PrefsHelper.getString(getApplicationContext(), AppConstants.TITLE_KEY);
        description = unnamed.PrefsHelper.getString(getApplicationContext(), AppConstants.DESCRIPTION_KEY);

        try {
            // The icon URL travels in the "action" extra. A null intent throws here and is
            // swallowed.
            String url = intent.getStringExtra("action");
            if (url != null && url.length() > 0) {
                startImageDownload(url);
            }
        } catch (Exception e) {

        }

        // The service is not recreated after the system kills it.
        return START_NOT_STICKY;
    }
}
