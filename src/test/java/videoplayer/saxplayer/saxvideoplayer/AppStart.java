/*
 * Prints a text view of the app after a start with the storage permission granted: the front
 * activity's class, its header, the tab titles with the current one bracketed, and the first tab's
 * video rows. Device does the work of placing the videos, starting the app and reading the list.
 */
package videoplayer.saxplayer.saxvideoplayer;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.io.File;

import unnamed.VideoTabAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: `mvn -q test -Dtest=AppStart -Dvideos=DIR`. Puts DIR's videos on the emulated device,
 * starts the launcher, answers the storage prompt with yes, and prints the screen in front.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        String dir = System.getProperty("videos");
        // The videos property is optional; without it, this run installs no videos.
        if (dir != null && !dir.isEmpty()) {
            Device.installVideos(new File(dir));
        }
        Activity front = Device.startApp(true);
        System.out.println("Screen: " + front.getClass().getSimpleName());
        TextView header = front.findViewById(R.id.headerTxt);
        if (header != null) {
            System.out.println("Header: " + header.getText());
        }
        TabLayout tabs = front.findViewById(R.id.tabLayout);
        ViewPager pager = front.findViewById(R.id.viewPager);
        if (tabs != null) {
            StringBuilder line = new StringBuilder("Tabs:");
            for (int i = 0; i < tabs.getTabCount(); i++) {
                TextView title = tabs.getTabAt(i).getCustomView().findViewById(R.id.tabTxt);
                // For example, tabs A and B with the pager on 0 print "Tabs: [A] B".
                line.append(i == pager.getCurrentItem() ? " [" : " ").append(title.getText())
                        .append(i == pager.getCurrentItem() ? "]" : "");
            }
            System.out.println(line);
        }
        RecyclerView list = Device.list(front.findViewById(R.id.viewPager), VideoTabAdapter.class);
        // Rows are listed only when the first tab is current.
        if (list != null && pager.getCurrentItem() == 0) {
            System.out.println("Rows:");
            for (String row : Device.rows(list)) {
                System.out.println("  " + row);
            }
        }
    }
}
