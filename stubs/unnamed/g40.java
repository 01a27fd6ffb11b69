// Stand-in for Google Mobile Ads MobileAds (obfuscated g40): initialize reports completion on the main looper with no adapters.
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class g40 {

    /** Obfuscated name of MobileAds.initialize(Context, OnInitializationCompleteListener). */
    public static void c(Context context, final j50 listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationComplete(new i50());
            }
        });
    }
}
