/*
 * Lets the user set a new unlock pattern by drawing it twice. onCreate binds the views, then
 * installs the pattern listener, then tries to load an ad banner. The listener uses lockView,
 * statusText and titleText from initViews, so that order matters. The hash of the first completed
 * pattern is held in firstPattern. A matching second draw stores it under PrefKeys.PASSWORD and
 * moves on to MainActivity, while a mismatch flashes the wrong state and clears the grid.
 */
package videoplayer.saxplayer.saxvideoplayer.Security;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import unnamed.AdManager;
import unnamed.NetworkChecker;
import unnamed.PrefKeys;
import unnamed.PrefUtils;

import videoplayer.saxplayer.saxvideoplayer.Activity.MainActivity;
import videoplayer.saxplayer.saxvideoplayer.R;
import videoplayer.saxplayer.saxvideoplayer.Utils.MaterialLockView;

public class ChangePassword extends AppCompatActivity {
    /**
     * Hash of the first draw. While it is null, the next completed pattern counts as the first
     * one, so this field drives the two-step flow.
     */
    public String firstPattern = null;
    public ImageView backButton;
    public MaterialLockView lockView;
    public TextView titleText, statusText;

    public final void setupPatternListener() {
        lockView.setOnPatternListener(new MaterialLockView.PatternListener() {
            @Override
            public void onPatternComplete(List<MaterialLockView.Cell> cells, String patternMD5) {
                if (firstPattern == null) {
                    lockView.setDisplayMode(MaterialLockView.DisplayMode.Correct);
                    statusText.setText("Redraw Your Pattern");
                    firstPattern = patternMD5;
                    lockView.resetPattern();
                } else if (firstPattern != null) {
                    // Hashes are compared ignoring case. On a mismatch firstPattern is kept, so
                    // the user only has to redraw the confirmation, not start over.
                    if (firstPattern.equalsIgnoreCase(patternMD5)) {
                        lockView.setDisplayMode(MaterialLockView.DisplayMode.Correct);
                        PrefUtils.putString(getApplicationContext(), PrefKeys.PASSWORD, patternMD5);
                        startActivity(new Intent(ChangePassword.this, MainActivity.class));
                        finish();
                    } else {
                        lockView.setDisplayMode(MaterialLockView.DisplayMode.Wrong);
                        // The wrong pattern stays visible for 500 ms before the grid is cleared
                        // for another try.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                lockView.resetPattern();
                            }
                        }, 500);
                    }
                }
                super.onPatternComplete(cells, patternMD5);
            }

            @Override
            public void onPatternStart() {
                super.onPatternStart();
                titleText.setText("Pattern Recognizing..");
            }
        });
    }

    /**
     * Shows the ad only when there is a network connection, and any exception while loading is
     * caught so the screen still works without it.
     */
    public final void loadBanner() {
        try {
            if (new NetworkChecker(getApplicationContext()).isConnected()) {
                RelativeLayout adLayout = findViewById(R.id.folderadsLayout1);
                AdManager.getInstance().loadNativeAdForConfig(getResources().getString(R.string.google_banner), getResources().getString(R.string.facebook_native_banner), adLayout);
            }
        } catch (Exception e) {

        }
    }

    public final void initViews() {
        statusText = (TextView) findViewById(R.id.txt);
        TextView subTitle = (TextView) findViewById(R.id.txt_subtitle);
        lockView = (MaterialLockView) findViewById(R.id.changepattern_lock);
        backButton = findViewById(R.id.passwordback);
        titleText = (TextView) findViewById(R.id.txt_title);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChangePassword.this.onBackPressed();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        initViews();
        setupPatternListener();
        loadBanner();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the held first draw means a recreated screen starts the two-step entry again.
        this.firstPattern = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar Up button closes the screen without saving anything.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
