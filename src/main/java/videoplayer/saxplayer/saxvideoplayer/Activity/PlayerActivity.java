/*
 * Shows a full-screen player for one entry of a playlist kept in static fields, which callers fill
 * through setPlaylist before this activity starts. onCreate hands the chosen item's path and the
 * item itself to the widget, then gives the widget the whole list and index. Key events go to the
 * widget first. On regaining focus the system bars are hidden again, and pausing during playback
 * releases the player.
 */
package videoplayer.saxplayer.saxvideoplayer.Activity;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;
import java.util.List;

import unnamed.VideoItem;

import videoplayer.saxplayer.saxvideoplayer.R;
import videoplayer.saxplayer.saxvideoplayer.xvideoplayer.MxVideoPlayerWidget;

public class PlayerActivity extends AppCompatActivity {
    /**
     * Static, so the list and index outlive any one activity and are shared by every instance;
     * onCreate reads whatever was set last.
     */
    public static List<VideoItem> playlist;
    public static int playIndex;
    public MxVideoPlayerWidget playerWidget;


    public PlayerActivity() {
        new HashMap<>();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_player);
        playerWidget = findViewById(R.id.mpw_video_player);

        // A playlist or index that names no video is reported, and the player closes.
        try {
            playerWidget.setUp(playlist.get(playIndex).getPath(), 2, playlist.get(playIndex));
        } catch (Exception e) {
            Toast.makeText(this, "Can't play this video", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // Reached only after setUp succeeded, because the catch returns.
        playerWidget.setPlaylist(playlist,playIndex);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The || short-circuits, so the default handling runs only when the widget returns false;
        // the same holds for key-up.
        return playerWidget.handleKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return playerWidget.handleKeyUp(keyCode, event) || super.onKeyUp(keyCode, event);
    }

    public void onPause() {
        super.onPause();
        // Playback is released on pause only while playing; in other states the widget is left as
        // it is.
        if (playerWidget.playState == MxVideoPlayerWidget.STATE_PLAYING) {
            playerWidget.release();
        }
    }

    public void onBackPressed() {
        super.onBackPressed();
    }
    public static void setPlaylist(List<VideoItem> playlist,int index) {
        PlayerActivity.playlist = playlist;
        PlayerActivity.playIndex = index;
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus gain, so the bars are hidden again after a dialog or a return to the
        // activity.
        if (hasFocus) {
            hideSystemUi();
        }
    }


    // Hides the status and navigation bars in immersive sticky mode
    public final void hideSystemUi() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(3846);
        }
    }
}
