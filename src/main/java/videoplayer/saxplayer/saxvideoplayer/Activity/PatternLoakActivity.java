/*
 * Shows the pattern lock and, when the drawn pattern's MD5 matches the stored LOCK_PATTERN value,
 * opens the screen named by the "Activity" extra and closes itself. MaterialLockView reports each
 * finished stroke to the listener set in onCreate. On a match the listener switches the view to
 * Correct mode and starts the target. Otherwise it switches to Wrong mode and clears the grid half
 * a second later.
 */
package videoplayer.saxplayer.saxvideoplayer.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import unnamed.PrefKeys;
import unnamed.PrefUtils;

import videoplayer.saxplayer.saxvideoplayer.R;
import videoplayer.saxplayer.saxvideoplayer.Utils.MaterialLockView;

/**
 * The lock screen. The "Activity" extra names what the stored pattern opens: "MainActivity" or
 * "HiddenFolder" (HiddenVideoActivity).
 */
public class PatternLoakActivity extends AppCompatActivity {
    public MaterialLockView lockView;
    public TextView statusText;
    public String target;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pattern_lock);
        // A missing extra leaves target null, which falls through to MainActivity below.
        target = getIntent().getStringExtra("Activity");
        statusText = findViewById(R.id.patternStatus);
        lockView = findViewById(R.id.patternLockView);
        lockView.setOnPatternListener(new MaterialLockView.PatternListener() {
            @Override
            public void onPatternStart() {
                statusText.setText("Pattern Recognizing..");
            }

            @Override
            public void onPatternComplete(List<MaterialLockView.Cell> cells, String patternMD5) {
                // patternToMD5 yields lowercase hex, so the case-insensitive compare also matches
                // a stored value written in uppercase hex.
                if (patternMD5.equalsIgnoreCase(PrefUtils.getString(getApplicationContext(), PrefKeys.LOCK_PATTERN))) {
                    lockView.setDisplayMode(MaterialLockView.DisplayMode.Correct);
                    if ("HiddenFolder".equals(target)) {
                        startActivity(new Intent(PatternLoakActivity.this, HiddenVideoActivity.class));
                    } else {
                        startActivity(new Intent(PatternLoakActivity.this, MainActivity.class));
                    }
                    // Finishing removes the lock screen from the back stack, so Back from the
                    // opened screen does not return here.
                    finish();
                } else {
                    lockView.setDisplayMode(MaterialLockView.DisplayMode.Wrong);
                    statusText.setText("Wrong Pattern, Try Again");
                    // The wrong pattern stays drawn in red for 500 ms before resetPattern clears
                    // it and restores Correct mode; a new touch within that time resets it sooner.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            lockView.resetPattern();
                        }
                    }, 500);
                }
            }
        });
    }
}
