/*
 * Hosts an equalizer screen: it reads the audio session id from the launching intent, builds an
 * EqualizerFragment bound to that session with a fixed accent colour, and places it in the eqFrame
 * container.
 */
package videoplayer.saxplayer.saxvideoplayer.Equalizer;

import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import unnamed.EqualizerFragment;

import videoplayer.saxplayer.saxvideoplayer.R;

public class EquilzerActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_equilzer);

        // Falls back to -1 when the launcher put no "sessionid" extra, and the value is passed to
        // the fragment unchanged.
        int sessionId = getIntent().getIntExtra("sessionid", -1);

        EqualizerFragment.Builder builder = EqualizerFragment.builder();
        builder.setColor(Color.parseColor("#4caf50"));
        builder.setSessionId(sessionId);

        EqualizerFragment equalizerFragment = builder.build();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.eqFrame, equalizerFragment);
        fragmentTransaction.commit();
    }
}
