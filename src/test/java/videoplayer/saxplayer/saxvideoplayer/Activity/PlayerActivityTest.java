/*
 * Drives the player screen under Robolectric and records every MediaPlayer it creates, so the last
 * one recorded is the player in use. The tests check which file that player was given and what
 * state it is in. Playback starts either from a row tapped on the main screen or from a playlist
 * placed in PlayerActivity's static fields before the activity is built. The tests then walk the
 * playlist, pause and resume, open the equalizer and leave with back.
 */
package videoplayer.saxplayer.saxvideoplayer.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import unnamed.VideoItem;
import videoplayer.saxplayer.saxvideoplayer.Device;
import videoplayer.saxplayer.saxvideoplayer.Equalizer.EquilzerActivity;
import videoplayer.saxplayer.saxvideoplayer.R;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {
    /**
     * JUnit builds a new instance for each test, so every test gets an empty list, filled in the
     * order the players are created.
     */
    private final List<MediaPlayer> players = new ArrayList<>();
    private final List<VideoItem> playlist = new ArrayList<>();

    @Before
    public void recordPlayers() {
        // The listener is registered before any activity starts, so no player created during a
        // test is missed.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    private ShadowMediaPlayer playing() {
        // This throws if no player exists yet, so callers use it only after playback has begun.
        return shadowOf(players.get(players.size() - 1));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void tappingAVideoRowPlaysThatVideo() throws Exception {
        File dir = Files.createTempDirectory("videos").toFile();
        Device.makeVideo(dir, "alpha.mp4", 5000, 320, 240);
        Device.makeVideo(dir, "beta.mp4", 65000, 320, 240);
        Device.installVideos(dir);
        Activity main = Device.startApp(true);
        RecyclerView list = main.findViewById(R.id.videoRecyclerView);
        // The list was built online, with an ad row; the network then drops.
        shadowOf(main.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // Rows are matched by name rather than by position, and rows without a videoName view are
        // skipped by the null check.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.videoName);
            if (name != null && name.getText().toString().equals("beta.mp4")) {
                list.getChildAt(i).findViewById(R.id.videoLayout).performClick();
            }
        }
        Device.idle();

        Activity player = Device.next(main);
        Device.idle();
        assertTrue(player instanceof PlayerActivity);
        // alpha.mp4 and beta.mp4 make a two-item playlist, with beta at index 1.
        assertEquals(2, PlayerActivity.playlist.size());
        assertEquals(1, PlayerActivity.playIndex);
        // The expected source is the file under storage's Movies folder, not the temp directory
        // the video was made in.
        File beta = new File(Device.storage(), "Movies/beta.mp4");
        assertEquals(DataSource.toDataSource(beta.getPath()), playing().getDataSource());
        assertTrue(playing().isReallyPlaying());
        assertEquals(2, ((PlayerActivity) player).playerWidget.playState);
        assertEquals("beta.mp4", text(player, R.id.mpw_title));
        // 65000 ms is 65 s, which is shown as minutes and seconds: 01:05.
        assertEquals("01:05", text(player, R.id.mpw_total));
    }

    /** Three described videos a, b, c handed over as the playlist, starting at b. */
    private ActivityController<PlayerActivity> playFromSecond() throws Exception {
        File dir = Files.createTempDirectory("videos").toFile();
        for (String name : new String[]{"a.mp4", "b.mp4", "c.mp4"}) {
            File file = Device.makeVideo(dir, name, 3000, 320, 240);
            Device.describe(file);
            VideoItem item = new VideoItem();
            item.setPath(file.getPath());
            item.setName(name);
            playlist.add(item);
        }
        // The static playlist and the start index, 1 for b, must be set before buildActivity so
        // they are in place when the activity comes up.
        PlayerActivity.setPlaylist(playlist, 1);
        ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class).setup();
        Device.idle();
        return controller;
    }

    private boolean playsItem(ShadowMediaPlayer player, int index) {
        return player.getDataSource().equals(DataSource.toDataSource(playlist.get(index).getPath()));
    }

    @Test
    public void nextAndPreviousMoveThroughThePlaylist() throws Exception {
        PlayerActivity player = playFromSecond().get();
        ShadowMediaPlayer second = playing();
        assertTrue(playsItem(second, 1));

        // The first next goes from index 1 to c at index 2. The title check below shows the second
        // next stays on c rather than wrapping round to a.
        player.findViewById(R.id.mpw_next).performClick();
        player.findViewById(R.id.mpw_next).performClick();
        Device.idle();
        // Leaving b released its player, so that player ends in END.
        assertEquals(ShadowMediaPlayer.State.END, second.getState());
        assertEquals("c.mp4", text(player, R.id.mpw_title));
        assertTrue(playsItem(playing(), 2));
        assertTrue(playing().isReallyPlaying());

        // Three previous clicks from index 2 reach a after two, and the third leaves playback on a
        // at index 0.
        for (int i = 0; i < 3; i++) {
            player.findViewById(R.id.mpw_previous).performClick();
        }
        Device.idle();
        assertEquals("a.mp4", text(player, R.id.mpw_title));
        assertTrue(playsItem(playing(), 0));

        // The end of one video goes on to the next.
        playing().invokeCompletionListener();
        Device.idle();
        assertTrue(playsItem(playing(), 1));
    }

    @Test
    public void pauseReleasesThePlayerOnlyWhilePlaying() throws Exception {
        ActivityController<PlayerActivity> controller = playFromSecond();
        PlayerActivity player = controller.get();
        // The video is already playing after setup, so this click pauses it.
        player.findViewById(R.id.mpw_play).performClick();
        assertEquals(5, player.playerWidget.playState);
        // A player that is only paused is kept through the activity pause and stays in PAUSED.
        controller.pause();
        assertEquals(ShadowMediaPlayer.State.PAUSED, playing().getState());

        controller.resume();
        player.findViewById(R.id.mpw_play).performClick();
        assertTrue(playing().isReallyPlaying());
        // A player that is still playing is released by the activity pause instead.
        controller.pause();
        assertEquals(ShadowMediaPlayer.State.END, playing().getState());

        // Play after the release starts the same video again.
        controller.resume();
        // The released player is replaced by a new one, which is given b, index 1, again.
        player.findViewById(R.id.mpw_play).performClick();
        Device.idle();
        assertEquals(2, player.playerWidget.playState);
        assertTrue(playsItem(playing(), 1));
    }

    @Test
    public void equalizerOpensOnThePlayersSessionAndKeepsIt() throws Exception {
        ActivityController<PlayerActivity> controller = playFromSecond();
        PlayerActivity player = controller.get();
        player.findViewById(R.id.mpw_equalizer).performClick();
        controller.pause();
        Intent intent = shadowOf(player).getNextStartedActivity();
        assertEquals(EquilzerActivity.class.getName(), intent.getComponent().getClassName());
        // The "sessionid" extra must hold the audio session of the last player created; the -1
        // default makes a missing extra fail the test.
        assertEquals(players.get(players.size() - 1).getAudioSessionId(), intent.getIntExtra("sessionid", -1));
        assertEquals(ShadowMediaPlayer.State.PAUSED, playing().getState());
    }

    @Test
    public void backLeavesThePlayerAndOtherKeysKeepTheirDefault() throws Exception {
        PlayerActivity player = playFromSecond().get();
        KeyEvent volumeUp = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP);
        // Volume keys are not consumed here, so they keep their default handling and the activity
        // stays open.
        assertFalse(player.playerWidget.handleKeyDown(KeyEvent.KEYCODE_VOLUME_UP, volumeUp));
        assertFalse(player.isFinishing());

        assertTrue(player.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(player.isFinishing());
        assertEquals(ShadowMediaPlayer.State.END, playing().getState());
    }
}
