package videoplayer.saxplayer.saxvideoplayer;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.io.File;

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
                line.append(i == pager.getCurrentItem() ? " [" : " ").append(title.getText())
                        .append(i == pager.getCurrentItem() ? "]" : "");
            }
            System.out.println(line);
        }
        RecyclerView list = findList(front.getWindow().getDecorView());
        if (list != null) {
            RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
            System.out.println("Rows: " + adapter.getItemCount());
            for (int i = 0; i < adapter.getItemCount(); i++) {
                RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
                adapter.bindViewHolder(holder, i);
                TextView name = holder.itemView.findViewById(R.id.videoName);
                if (name == null) {
                    System.out.println("  (ad row)");
                    continue;
                }
                TextView size = holder.itemView.findViewById(R.id.videoSize);
                TextView duration = holder.itemView.findViewById(R.id.videoDuration);
                System.out.println("  " + name.getText() + " | " + size.getText() + " | " + duration.getText());
            }
        }
    }

    /** The first shown RecyclerView: the current tab's list. */
    private static RecyclerView findList(View view) {
        if (view.getVisibility() != View.VISIBLE || !view.isShown()) {
            return null;
        }
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
