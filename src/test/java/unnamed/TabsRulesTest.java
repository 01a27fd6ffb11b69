/*
 * Checks the rules behind the video tabs: where ad rows go in the adapters, name filtering, size
 * and duration text, the sort orders, and equality of VideoItem by path. Items are built with
 * paths derived from their names, and a video's type is 1 while an ad row is 2, as types and
 * adRows read them. Ad spacing and ad removal are read from preferences at adapter construction,
 * so each preference write affects only the adapters built after it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import videoplayer.saxplayer.saxvideoplayer.MyApplication;

/** The rules the tabs rest on: ad rows, the filter, sizes and durations, sort orders, equality by path. */
@RunWith(RobolectricTestRunner.class)
public class TabsRulesTest {
    /**
     * The path is built from the name, so two items with the same name are equal under VideoItem's
     * path rule.
     */
    static VideoItem item(String name, long size, long taken, long modified) {
        VideoItem video = new VideoItem();
        video.setName(name);
        video.setPath("/storage/Movies/" + name);
        video.setSize(String.valueOf(size));
        video.setDateTaken(taken);
        video.setDateModified(modified);
        return video;
    }

    /**
     * Item i has size, taken and modified time all equal to i.
     */
    static ArrayList<VideoItem> videos(int count) {
        ArrayList<VideoItem> videos = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            videos.add(item("clip" + i + ".mp4", i, i, i));
        }
        return videos;
    }

    /**
     * Joins each item's type into a string such as "1211211", so the position of every ad row
     * shows at a glance.
     */
    static String types(List<VideoItem> videos) {
        StringBuilder types = new StringBuilder();
        for (VideoItem video : videos) {
            types.append(video.getType());
        }
        return types.toString();
    }

    @Test
    public void onlineAnAdRowGoesAtEveryIndexThatIsOneModuloTheIntervalAndAdFreeHasNone() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        ArrayList<VideoItem> list = videos(45);
        VideoTabAdapter adapter = new VideoTabAdapter(activity, list, null);
        // The default interval is 20: rows 1, 21 and 41 are ads, each pushing the videos after it on.
        assertEquals(48, adapter.getItemCount());
        assertEquals(Arrays.asList(1, 21, 41), adRows(list));
        // adPositions gives the number of ad rows before an adapter position: none before 0, one
        // (at 1) before 20, and three (1, 21, 41) before 47.
        assertEquals(Integer.valueOf(0), adapter.adPositions.get(0));
        assertEquals(Integer.valueOf(1), adapter.adPositions.get(20));
        assertEquals(Integer.valueOf(3), adapter.adPositions.get(47));

        PrefsHelper.putInt(activity, AdConstants.KEY_AD_INTERVAL, 3);
        ArrayList<VideoItem> folder = videos(5);
        new VideoListAdapter(activity, folder, null);
        // With interval 3, ads go at rows 1 and 4, since 1 % 3 == 4 % 3 == 1, giving 5 + 2 = 7
        // rows.
        assertEquals("1211211", types(folder));

        // Once ads are removed, no ad rows are inserted at all.
        PrefsHelper.putBoolean(activity, AdConstants.KEY_ADS_REMOVED, true);
        ArrayList<VideoItem> adFree = videos(5);
        new VideoTabAdapter(activity, adFree, null);
        assertEquals("11111", types(adFree));
    }

    static List<Integer> adRows(List<VideoItem> videos) {
        List<Integer> rows = new ArrayList<>();
        for (int i = 0; i < videos.size(); i++) {
            // A type of 2 marks an ad row.
            if (videos.get(i).getType() == 2) rows.add(i);
        }
        return rows;
    }

    @Test
    public void filterMatchesPartOfTheNameIgnoringCaseAndAnEmptyQueryRestoresAllWithoutAdRows() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        ArrayList<VideoItem> list = new ArrayList<>(Arrays.asList(item("Holiday.mp4", 1, 1, 1),
                item("beach HOLIDAY.mkv", 1, 1, 1), item("work.mp4", 1, 1, 1)));
        VideoTabAdapter adapter = new VideoTabAdapter(activity, list, null);
        // The ad row takes index 1, between the first two videos.
        assertEquals("121", types(list).substring(0, 3));
        adapter.filter("holi");
        // "holi" matches two names regardless of case, and the ad row is left out of the results.
        assertEquals(2, adapter.getItemCount());
        assertTrue(MyApplication.isSearching);
        adapter.filter("zzz");
        assertEquals(0, adapter.getItemCount());
        adapter.filter("");
        // An empty query restores all three videos in the list without ad rows and ends search
        // mode.
        assertEquals("111", types(list));
        assertFalse(MyApplication.isSearching);
    }

    @Test
    public void sizesUseTheLargestUnitAboveOneAndDurationsDoNotWrapHours() {
        VideoTabAdapter adapter = new VideoTabAdapter(Robolectric.buildActivity(Activity.class).get(), new ArrayList<>(), null);
        // A unit is used only when the value is above 1 in it, so exactly 1024 bytes stays in
        // bytes; values show two decimals.
        assertEquals("1024.00 b", adapter.formatSize(1024));
        assertEquals("1.50 kb", adapter.formatSize(1536));
        assertEquals("1024.00 kb", adapter.formatSize(1048576));
        assertEquals("1.50 mb", adapter.formatSize(1572864));
        assertEquals("2.00 gb", adapter.formatSize(2L << 30));
        assertEquals("3.00 tb", adapter.formatSize(3L << 40));
        // Durations drop the leftover milliseconds, so 999 ms is 00:00:00.
        assertEquals("00:00:00", adapter.formatDuration(999));
        assertEquals("00:01:05", adapter.formatDuration(65000));
        assertEquals("01:02:05", adapter.formatDuration(3725000));
        // Hours do not wrap at a day: 90,000,000 ms is 25 h.
        assertEquals("25:00:00", adapter.formatDuration(90000000));
    }

    @Test
    public void sortOrdersByNameBothWaysLargestNewestTakenAndNewestModified() {
        // Each sort key puts the three items in a different order, so a wrong key shows up.
        VideoItem a = item("apple.mp4", 30, 1, 300), b = item("Banana.mp4", 10, 3, 100), c = item("cherry.mp4", 20, 2, 200);
        HashMap<String, List<VideoItem>> expected = new HashMap<>();
        // Name order ignores case: apple, Banana, cherry.
        expected.put("asc", Arrays.asList(a, b, c));
        expected.put("desc", Arrays.asList(c, b, a));
        // Size sorts largest first (30, 20, 10), date by newest taken time (3, 2, 1), and lastDate
        // by newest modified time (300, 200, 100).
        expected.put("size", Arrays.asList(a, c, b));
        expected.put("date", Arrays.asList(b, c, a));
        expected.put("lastDate", Arrays.asList(a, c, b));
        for (String type : expected.keySet()) {
            List<VideoItem> list = new ArrayList<>(Arrays.asList(b, a, c));
            SortVideosTask.sort(list, type);
            assertEquals(type, expected.get(type), list);
        }
        List<VideoItem> unsorted = new ArrayList<>(Arrays.asList(b, a, c));
        SortVideosTask.sort(unsorted, null);
        // A null sort type leaves the list unchanged.
        assertEquals(Arrays.asList(b, a, c), unsorted);
    }

    @Test
    public void videoItemsAreEqualByPathAlone() {
        VideoItem listed = item("clip.mp4", 5, 1, 1);
        VideoItem probe = new VideoItem();
        probe.setPath(listed.getPath());
        // A probe with only the same path is equal to the full item and has the same hash.
        assertEquals(listed, probe);
        assertEquals(listed.hashCode(), probe.hashCode());
        ArrayList<VideoItem> list = new ArrayList<>(Arrays.asList(item("other.mp4", 1, 1, 1), listed));
        // indexOf and remove find the listed item through that path equality.
        assertEquals(1, list.indexOf(probe));
        assertTrue(list.remove(probe));
        assertEquals(1, list.size());
        probe.setPath("/storage/Movies/elsewhere.mp4");
        // Changing the path breaks the equality.
        assertNotEquals(listed, probe);
    }
}
