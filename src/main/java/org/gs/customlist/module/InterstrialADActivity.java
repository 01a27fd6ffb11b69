/*
 * Shows a full-screen ad for another app. The launching intent must carry "appname", "packagename"
 * and "desc" extras. If a bitmap was placed in AdBitmapStore before launch, it becomes the screen
 * background. The close button ends the screen, and a tap on the install area opens that package's
 * store page. The shared bitmap and the extras are the only inputs, so callers must set both
 * before starting the activity.
 */
package org.gs.customlist.module;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.AdBitmapStore;
import unnamed.AdLayoutResources;
import unnamed.AdViewIds;

/*
Activity showing a custom interstitial ad.
* */
public class InterstrialADActivity extends AppCompatActivity {

    public ImageView closeButton;
    public RelativeLayout installLayout;
    public RelativeLayout backgroundLayout;
    /**
     * This placeholder is replaced in onCreate by the "packagename" extra, which is null when the
     * extra is absent; the install click handler checks for that.
     */
    public String packageName = "Package Name";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AdLayoutResources.activityInterstitialAd);
        LinearLayout container = (LinearLayout) findViewById(AdViewIds.container);
        LinearLayout bannerContainer = (LinearLayout) findViewById(AdViewIds.bannerContainer);
        ImageView bannerIcon = (ImageView) findViewById(AdViewIds.bannerIcon);
        LinearLayout textLayout = (LinearLayout) findViewById(AdViewIds.textLayout);
        TextView appName = (TextView) findViewById(AdViewIds.appName);
        RatingBar ratingBar = (RatingBar) findViewById(AdViewIds.ratingBar);
        TextView appDescription = (TextView) findViewById(AdViewIds.appDescription);
        TextView tapToInstall = (TextView) findViewById(AdViewIds.tapToInstall);

           closeButton = (ImageView) findViewById(AdViewIds.closeButton);
           backgroundLayout = (RelativeLayout) findViewById(AdViewIds.backgroundLayout);
           installLayout = (RelativeLayout) findViewById(AdViewIds.installLayout);

        // Any exception while building or applying the background is swallowed, so the ad still
        // shows without the image.
        try {
            if (AdBitmapStore.bitmap != null) {
                BitmapDrawable background = new BitmapDrawable(getResources(), AdBitmapStore.bitmap);
                // setBackground exists only from API 16 (Jelly Bean); older devices need the older
                // setBackgroundDrawable.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    backgroundLayout.setBackground(background);
                } else {
                    backgroundLayout.setBackgroundDrawable(background);
                }
            }


        } catch (Exception e) {

        }


        String appname = getIntent().getStringExtra("appname");
         // Overwrites the field that the install click handler reads later, so the handler sees
         // the value from the intent, not the placeholder.
         packageName = getIntent().getStringExtra("packagename");
        String desc = getIntent().getStringExtra("desc");
        appName.setText(appname);
        appDescription.setText(desc);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InterstrialADActivity.this.finish();
            }
        });


        installLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(packageName!=null){
                    // Example: packagename "com.example.app" gives a details URL ending in
                    // "&id=com.example.app", with the URL-encoded referrer utm_source=customAd
                    // ahead of it.
                    String storeUrl = "https://play.google.com/store/apps/details?referrer=utm_source%3DcustomAd&id="+packageName;
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(storeUrl));
                    startActivity(intent);
                }
            }
        });
    }
}
