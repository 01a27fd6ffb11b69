/*
 * Builds the settings screen. It shows a banner ad when ads are not turned off and the network is
 * up, sets the two toggle icons from stored booleans, and gives each row a click handler. The
 * screen-lock and hide-video rows flip their stored flag and icon only once a lock pattern has
 * been saved. Without a saved pattern, they and the hidden-folder row open the security question
 * screen and close this one. Other rows share the app with an image written to external storage,
 * open its store page, or start a mail composer.
 */
package videoplayer.saxplayer.saxvideoplayer.Activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.AdConstants;
import unnamed.AdManager;
import unnamed.AdPrefs;
import unnamed.NetworkChecker;
import unnamed.PrefKeys;
import unnamed.PrefUtils;

import videoplayer.saxplayer.saxvideoplayer.R;
import videoplayer.saxplayer.saxvideoplayer.Security.ForgotPassword;
import videoplayer.saxplayer.saxvideoplayer.Security.SecurityQuestion;

public class SettingActivity extends AppCompatActivity {

    public ImageView screenToggle, hideToggle;
    /**
     * Static pass-through to isAppInstalled, called from the feedback click handler.
     */
    public static boolean isPackageInstalled(SettingActivity settingActivity, String packageName) {
        return settingActivity.isAppInstalled(packageName);
    }

    public final void loadBannerAd() {
        try {
            // The ad loads only when the ads-disabled flag is unset and a connection exists. Any
            // exception is swallowed, so an ad failure never stops the screen from being built.
            if (!AdPrefs.isFlagSet(getApplicationContext(), AdConstants.KEY_ADS_DISABLED)) {
                NetworkChecker networkChecker = new NetworkChecker(getApplicationContext());
                if (networkChecker.isConnected()) {
                    AdManager.getInstance().loadNativeAdForConfig(getResources().getString(R.string.google_banner),
                            getResources().getString(R.string.facebook_native_banner), (RelativeLayout) findViewById(R.id.folderadsLayout1));
                }
            }
        } catch (Exception ignored) {
        }
    }


    public final boolean isAppInstalled(String packageName) {
        PackageManager packageManager = getPackageManager();
        try {
            // A missing package throws NameNotFoundException, which is the false path. Other
            // exceptions are not caught here.
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_setting);

        loadBannerAd();

        screenToggle = findViewById(R.id.screenToggleButton);
        hideToggle = findViewById(R.id.hideToggleButton);

        // The icons reflect the stored values when the screen opens; after that, the click
        // handlers keep each icon and its preference in step.
        if (PrefUtils.getBoolean(this, PrefKeys.SCREEN_LOCK))
            screenToggle.setImageResource(R.drawable.ic_on);
        else screenToggle.setImageResource(R.drawable.ic_off);

        if (PrefUtils.getBoolean(this, PrefKeys.HIDE_VIDEO))
            hideToggle.setImageResource(R.drawable.ic_on);
        else hideToggle.setImageResource(R.drawable.ic_off);


        findViewById(R.id.backArrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        findViewById(R.id.hiddenFolderLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {



                // A non-null saved pattern is the gate for every lock-related row. With it, the
                // hidden folder is reached through the pattern screen, tagged with the extra
                // "Activity" set to "HiddenFolder".
                if (PrefUtils.getString(SettingActivity.this, PrefKeys.LOCK_PATTERN) != null) {

                    startActivity(new Intent(SettingActivity.this, PatternLoakActivity.class).putExtra("Activity", "HiddenFolder"));
                } else {

                    // Without a pattern, the user goes to the security question screen and this
                    // screen finishes, so returning does not land back here.
                    startActivity(new Intent(SettingActivity.this, SecurityQuestion.class));
                    finish();
                }

            }
        });

        findViewById(R.id.forgetPassword).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SettingActivity.this,ForgotPassword.class));
                finish();
            }
        });

        findViewById(R.id.hideVideoLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PrefUtils.getString(SettingActivity.this, PrefKeys.LOCK_PATTERN) != null) {

                    // Reads the current flag and writes its opposite, with the icon to match.
                    // Tapping twice, for example, goes false to true to false.
                    if (!PrefUtils.getBoolean(SettingActivity.this,PrefKeys.HIDE_VIDEO)) {

                        PrefUtils.putBoolean(SettingActivity.this, PrefKeys.HIDE_VIDEO, true);

                        hideToggle.setImageResource(R.drawable.ic_on);
                    } else {
                        hideToggle.setImageResource(R.drawable.ic_off);

                        PrefUtils.putBoolean(SettingActivity.this, PrefKeys.HIDE_VIDEO, false);
                    }
                } else {

                    startActivity(new Intent(SettingActivity.this, SecurityQuestion.class));
                    finish();
                }
            }
        });

        findViewById(R.id.screenLockLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PrefUtils.getString(SettingActivity.this, PrefKeys.LOCK_PATTERN) != null) {

                    // Same toggle as the hide-video row, applied to the screen-lock flag that the
                    // splash screen reads when choosing its next screen.
                    if (!PrefUtils.getBoolean(SettingActivity.this,PrefKeys.SCREEN_LOCK)) {

                        PrefUtils.putBoolean(SettingActivity.this, PrefKeys.SCREEN_LOCK, true);
                        screenToggle.setImageResource(R.drawable.ic_on);

                    } else {
                        screenToggle.setImageResource(R.drawable.ic_off);

                        PrefUtils.putBoolean(SettingActivity.this, PrefKeys.SCREEN_LOCK, false);
                    }
                } else {

                    startActivity(new Intent(SettingActivity.this, SecurityQuestion.class));
                    finish();
                }
            }
        });

        LinearLayout shareApp = findViewById(R.id.shareLayout);
        LinearLayout rateApp = findViewById(R.id.rateLayout);
        LinearLayout moreApp = findViewById(R.id.moreLayout);
        LinearLayout feedback = findViewById(R.id.feedbackLayout);
        LinearLayout privacy = findViewById(R.id.policyLayout);

        shareApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bitmap source = BitmapFactory.decodeResource(getResources(), R.drawable.ic_video);

                // The path is the external storage root, then "/.temp/", then the package name
                // followed by "Share.png". For package "a.b" it ends in "/.temp/a.bShare.png".
                File file = new File(Environment.getExternalStorageDirectory().toString() + "/.temp/"
                        + getPackageName() + "Share.png");
                File folder = new File(file.getParent());
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                // An existing file is reused as it is, so the image is written once and later
                // shares skip the encoding.
                if (!file.exists()) {
                    try {
                        FileOutputStream fOut = new FileOutputStream(file);
                        source.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                        fOut.flush();
                        fOut.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A file that could not be written is not shared; the text still is.
                        file.delete();
                    }
                }
                // The authority is the package name plus ".provider", and it must match a provider
                // the app declares for this path.
                Uri uriForFile = FileProvider.getUriForFile(SettingActivity.this, getPackageName() + ".provider", file);

                Intent intent = new Intent("android.intent.action.SEND");
                // NEW_TASK is set on the inner send intent; the chooser is what gets started.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (file.exists()) {
                    intent.putExtra("android.intent.extra.STREAM", uriForFile);
                }
                intent.putExtra("android.intent.extra.TEXT", "Hey please check this application \n" + "https://play.google.com/store/apps/details?id=" + getPackageName());
                // The type follows the earlier outcome: a PNG when the file exists, otherwise
                // plain text carrying only the message and store link.
                intent.setType(file.exists() ? "image/png" : "text/plain");
                startActivity(Intent.createChooser(intent, "Share with"));

            }
        });
        rateApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The store link is built from the package name; for package "a.b" it ends in
                // "details?id=a.b".
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));

            }
        });

        moreApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Mail is composed only when the Gmail package is present. SENDTO with a "mailto:"
                // URI limits the handlers to email apps.
                if (isPackageInstalled(SettingActivity.this,"com.google.android.gm")) {
                    Intent intent = new Intent("android.intent.action.SENDTO");
                    intent.setData(Uri.parse("mailto:"));
                    intent.putExtra("android.intent.extra.EMAIL", new String[]{""});
                    intent.putExtra("android.intent.extra.SUBJECT", getString(R.string.app_name));
                    // When no activity resolves the intent, nothing is started and no message is
                    // shown.
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }
                } else {
                    Toast toast = Toast.makeText(getApplicationContext(), "mail app not installed", Toast.LENGTH_LONG);
                    toast.show();
                }

            }
        });

        privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });


    }
}
