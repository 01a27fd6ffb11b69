/*
 * Drives one MediaPlayer at a time through a small state machine in playState: setUp moves it to
 * preparing, onPrepared starts playback, togglePlay switches between playing and paused, and
 * completion or an error stops it. The SurfaceHolder callbacks attach the display whenever the
 * surface exists, so setUp may run before or after the surface is created. A self-reposting
 * runnable refreshes the seek bar and time every 500 ms while playing. The seek bar counts in
 * milliseconds because its maximum is set to the duration. Previous, next and automatic advance
 * walk the list given to setPlaylist.
 */
package videoplayer.saxplayer.saxvideoplayer.xvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.List;
import java.util.Locale;

import unnamed.VideoItem;

import videoplayer.saxplayer.saxvideoplayer.Equalizer.EquilzerActivity;
import videoplayer.saxplayer.saxvideoplayer.R;

/**
 * The player screen's view: plays a video of the playlist with MediaPlayer on a SurfaceView, with
 * title, elapsed/total time, play/pause, a seek bar, previous/next and the equalizer.
 */
public class MxVideoPlayerWidget extends FrameLayout implements SurfaceHolder.Callback,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnVideoSizeChangedListener, SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 2;
    private static final int STATE_PAUSED = 5;
    private static final int STATE_COMPLETE = 6;
    private static final int STATE_ERROR = 7;

    /**
     * Read from outside the class; only STATE_PLAYING is public, so that is the value callers can
     * compare against.
     */
    public int playState = STATE_IDLE;
    private MediaPlayer mediaPlayer;
    private String path;
    private int screen;
    private VideoItem item;
    private List<VideoItem> playlist;
    private int playIndex;

    private final SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    private final TextView title, current, total;
    private final SeekBar seekBar;
    private final Button play;

    /**
     * Runs only while playing and stops reposting itself on the first tick after a pause,
     * completion, error or release.
     */
    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && playState == STATE_PLAYING) {
                showProgress(mediaPlayer.getCurrentPosition());
                postDelayed(this, 500);
            }
        }
    };

    public MxVideoPlayerWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.mx_video_player, this, true);
        surfaceView = findViewById(R.id.mpw_surface);
        title = findViewById(R.id.mpw_title);
        current = findViewById(R.id.mpw_current);
        total = findViewById(R.id.mpw_total);
        seekBar = findViewById(R.id.mpw_seek);
        play = findViewById(R.id.mpw_play);
        surfaceView.getHolder().addCallback(this);
        seekBar.setOnSeekBarChangeListener(this);
        play.setOnClickListener(this);
        findViewById(R.id.mpw_next).setOnClickListener(this);
        findViewById(R.id.mpw_previous).setOnClickListener(this);
        findViewById(R.id.mpw_equalizer).setOnClickListener(this);
    }

    /** Plays path from its start; screen 2 is full screen, the only mode the app uses. */
    public void setUp(String path, int screen, VideoItem item) {
        // Releasing first frees the previous player and its progress updates before a new player
        // is created for this path.
        release();
        this.path = path;
        this.screen = screen;
        this.item = item;
        // item must be non-null, since its name is read straight away.
        title.setText(item.getName());
        showProgress(0);
        total.setText(formatTime(0));
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        // If the surface does not exist yet, surfaceCreated attaches it once it does.
        if (surfaceHolder != null) {
            mediaPlayer.setDisplay(surfaceHolder);
        }
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();
            playState = STATE_PREPARING;
        } catch (Exception e) {
            playState = STATE_ERROR;
        }
    }

    /**
     * Without a playlist, next, previous and automatic advance do nothing.
     */
    public void setPlaylist(List<VideoItem> playlist, int index) {
        this.playlist = playlist;
        this.playIndex = index;
    }

    /**
     * Can be called repeatedly: the player is touched only while mediaPlayer is non-null, and the
     * state always returns to idle with the button showing play.
     */
    public void release() {
        removeCallbacks(progressUpdater);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        playState = STATE_IDLE;
        play.setText(R.string.player_play);
    }

    /** Back leaves the player and the play/pause key toggles; other keys are left to the caller. */
    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        // Releases before finishing so playback stops at once; the cast requires the widget to sit
        // in an Activity's context.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            release();
            ((Activity) getContext()).finish();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE || keyCode == KeyEvent.KEYCODE_HEADSETHOOK) {
            togglePlay();
            return true;
        }
        return false;
    }

    public boolean handleKeyUp(int keyCode, KeyEvent event) {
        // Consumes the up events of the same keys handleKeyDown handles, so the caller does not
        // act on them a second time.
        return keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
                || keyCode == KeyEvent.KEYCODE_HEADSETHOOK;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.mpw_play) {
            togglePlay();
        } else if (id == R.id.mpw_next) {
            playAt(playIndex + 1);
        } else if (id == R.id.mpw_previous) {
            playAt(playIndex - 1);
        } else if (id == R.id.mpw_equalizer && mediaPlayer != null) {
            // Paused first, so the activity's onPause keeps the player and its audio session.
            if (playState == STATE_PLAYING) {
                togglePlay();
            }
            Intent intent = new Intent(getContext(), EquilzerActivity.class);
            // The equalizer activity receives this player's audio session id under "sessionid".
            intent.putExtra("sessionid", mediaPlayer.getAudioSessionId());
            getContext().startActivity(intent);
        }
    }

    private void togglePlay() {
        // From idle, complete or error, a press restarts the current path from the beginning;
        // presses while preparing are ignored.
        if (playState == STATE_PLAYING) {
            mediaPlayer.pause();
            playState = STATE_PAUSED;
            play.setText(R.string.player_play);
        } else if (playState == STATE_PAUSED) {
            start();
        } else if (playState != STATE_PREPARING && path != null) {
            setUp(path, screen, item);
        }
    }

    private void start() {
        mediaPlayer.start();
        playState = STATE_PLAYING;
        play.setText(R.string.player_pause);
        // Removing before posting keeps a single update chain, even when start runs while one is
        // already queued.
        removeCallbacks(progressUpdater);
        post(progressUpdater);
    }

    private void playAt(int index) {
        // Indices outside the playlist are ignored, so the last video's completion just stops and
        // previous on the first video does nothing.
        if (playlist != null && index >= 0 && index < playlist.size()) {
            playIndex = index;
            setUp(playlist.get(index).getPath(), screen, playlist.get(index));
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Durations are in milliseconds, so the seek bar's progress maps straight to seekTo
        // positions.
        seekBar.setMax(mp.getDuration());
        total.setText(formatTime(mp.getDuration()));
        start();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        removeCallbacks(progressUpdater);
        playState = STATE_COMPLETE;
        play.setText(R.string.player_play);
        showProgress(mp.getDuration());
        // Advances to the next entry automatically; past the end, playAt does nothing and the
        // state stays complete.
        playAt(playIndex + 1);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        removeCallbacks(progressUpdater);
        playState = STATE_ERROR;
        play.setText(R.string.player_play);
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // Zero sizes are skipped because the scale cannot be computed before both the video and
        // the layout size are known.
        if (width == 0 || height == 0 || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Fits the video inside the widget while keeping its aspect: a 1920x1080 video in a
        // 1080x1920 widget gets scale min(0.5625, 1.78) = 0.5625 and a 1080x607 surface.
        float scale = Math.min(getWidth() / (float) width, getHeight() / (float) height);
        ViewGroup.LayoutParams params = surfaceView.getLayoutParams();
        params.width = (int) (width * scale);
        params.height = (int) (height * scale);
        surfaceView.setLayoutParams(params);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags seek, so showProgress's own setProgress calls do not loop back into
        // seekTo; seeks are ignored while idle or preparing, after completion and after an error.
        if (fromUser && (playState == STATE_PLAYING || playState == STATE_PAUSED)) {
            mediaPlayer.seekTo(progress);
            current.setText(formatTime(progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The player keeps running without a display until a new surface arrives in
        // surfaceCreated.
        surfaceHolder = null;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(null);
        }
    }

    private void showProgress(int position) {
        seekBar.setProgress(position);
        current.setText(formatTime(position));
    }

    static String formatTime(int millis) {
        // Counts whole seconds and shows hours only from one hour up: 65000 ms gives "01:05" and
        // 3725000 ms gives "01:02:05".
        int seconds = millis / 1000;
        if (seconds >= 3600) {
            return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
