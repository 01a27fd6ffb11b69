/*
 * Starts the app through its splash screen with one described video in the public Movies folder.
 * It then checks that the main screen shows its title and that the video tab lists that video; the
 * tab is found inside the view pager by its adapter type.
 */
package videoplayer.saxplayer.saxvideoplayer.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.VideoTabAdapter;
import videoplayer.saxplayer.saxvideoplayer.Device;
import videoplayer.saxplayer.saxvideoplayer.R;

@RunWith(RobolectricTestRunner.class)
public class AppLaunchTest {
    @Test
    public void splashOpensMainWhoseVideoTabListsTheServedVideo() throws Exception {
        Device.describe(Device.makeVideo(new File(Device.storage(), Environment.DIRECTORY_MOVIES), "Holiday.mp4", 65000, 640, 360));

        Activity front = Device.startApp(true);

        assertTrue(front instanceof MainActivity);
        assertEquals("Video Player", ((TextView) front.findViewById(R.id.headerTxt)).getText().toString());
        RecyclerView list = Device.list(front.findViewById(R.id.viewPager), VideoTabAdapter.class);
        // A row reads as name, size and duration, and the 65000 ms duration is 65 s, which is
        // shown as 00:01:05.
        assertEquals("[Holiday.mp4 | 240.00 b | 00:01:05]", Device.rows(list).toString());
    }
}
