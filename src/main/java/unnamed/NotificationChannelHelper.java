/*
 * Registers a default-importance notification channel named Offers as a side effect of
 * construction, and the object keeps nothing.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * Creates the channel that CustomNotification posts on.
 */
@TargetApi(Build.VERSION_CODES.O)
public class NotificationChannelHelper {

    /**
     * Posting a notification on this channel needs exactly this id.
     */
    public static final String CHANNEL_ID = "org.gs.customlist.module.ANDROID";

    public NotificationChannelHelper(Context context) {
        // NotificationChannel exists only from API 26. @TargetApi just silences lint, so callers
        // must check the version.
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Offers",
                NotificationManager.IMPORTANCE_DEFAULT);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel again with an existing id does not reset the user's settings for it.
        manager.createNotificationChannel(channel);
    }
}
