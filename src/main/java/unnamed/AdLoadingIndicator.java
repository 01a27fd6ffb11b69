/*
 * A progress dialog with a fixed message.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * Shown over the screen for the stored delay before an interstitial.
 */
public class AdLoadingIndicator extends ProgressDialog {

    public AdLoadingIndicator(Activity activity) {
        super(activity);
        setMessage("Loading Ad...");
        // Not cancelable, so the back key cannot dismiss it.
        setCancelable(false);
    }
}
