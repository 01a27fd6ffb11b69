/*
 * Sorts the shared static video lists in place on a background thread, using the sort type stored
 * in PrefUtils. Then, on the main thread, it sends an empty message to each tab's handler. The
 * static sort method is also called directly, for example by MediaSyncTask, to re-sort a single
 * list.
 */
package unnamed;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Sorts the Video tab's list and each folder's list by the stored sort type, then has both tabs
 * show the new order.
 */
public class SortVideosTask extends AsyncTask<Void, Void, Void> {
    public Activity activity;

    public SortVideosTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * asc and desc order by name ignoring case, size puts the largest first, date the newest taken
     * and lastDate the newest modified. Any other type, null included, leaves the order as it is.
     */
    public static void sort(List<VideoItem> videos, String type) {
        Comparator<VideoItem> comparator;
        if ("asc".equals(type)) {
            comparator = Comparator.comparing(VideoItem::getName, String.CASE_INSENSITIVE_ORDER);
        } else if ("desc".equals(type)) {
            comparator = Comparator.comparing(VideoItem::getName, String.CASE_INSENSITIVE_ORDER).reversed();
        } else if ("size".equals(type)) {
            // Parsed sizes are compared, and the order is reversed for largest first. For example,
            // "1048576" comes before "2048".
            comparator = Comparator.comparingLong(SortVideosTask::sizeOf).reversed();
        } else if ("date".equals(type)) {
            comparator = Comparator.comparingLong(VideoItem::getDateTaken).reversed();
        } else if ("lastDate".equals(type)) {
            comparator = Comparator.comparingLong(VideoItem::getDateModified).reversed();
        } else {
            // An unknown type returns before any comparison, so the list is not touched.
            return;
        }
        // Collections.sort is stable, so items that compare equal keep their earlier relative
        // order.
        Collections.sort(videos, comparator);
    }

    private static long sizeOf(VideoItem video) {
        try {
            return Long.parseLong(video.getSize());
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public Void doInBackground(Void... voids) {
        String type = PrefUtils.getString(activity, PrefKeys.SORT_TYPE);
        sort(VideoTabFragment.videoList, type);
        // Each folder's list is sorted in place, and the map's keys and entries are not changed.
        for (ArrayList<VideoItem> folder : FolderTabFragment.folderVideos.values()) {
            sort(folder, type);
        }
        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        // onPostExecute runs on the main thread after the sorts have finished.
        VideoTabFragment.handler.sendMessage(new Message());
        FolderTabFragment.handler.sendMessage(new Message());
    }
}
