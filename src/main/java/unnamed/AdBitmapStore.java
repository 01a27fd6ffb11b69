/*
 * Runs the download off the main thread and publishes the result in the static bitmap, which the
 * ad screens read after the task ends.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import org.gs.customlist.module.apimaster.CustomNotification;

/**
 * Downloads the custom ad's image from the stored URL once per init and keeps it for the offer
 * dialog, the popup and the notification.
 */
public class AdBitmapStore extends AsyncTask<Void, Void, Bitmap> {

    public static Bitmap bitmap;

    public final Context context;

    public AdBitmapStore(Context context) {
        // The application context keeps the task from holding an activity while it runs.
        this.context = context.getApplicationContext();
    }

    @Override
    public Bitmap doInBackground(Void... params) {
        String url = PrefsHelper.getString(context, AppConstants.KEY_CUSTOM_AD_IMAGE_URL);
        if (url == null || url.length() == 0) {
            return null;
        }
        return CustomNotification.downloadBitmap(url);
    }

    @Override
    public void onPostExecute(Bitmap result) {
        // A failed download leaves any earlier bitmap in place, so readers may see null only until
        // the first success.
        if (result != null) {
            bitmap = result;
        }
    }
}
