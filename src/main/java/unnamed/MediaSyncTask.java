/*
 * Queries the media store for videos. After a hide or unhide, it edits the static lists of
 * VideoTabFragment and FolderTabFragment in the background, then sends each tab's handler a
 * message on the main thread. It works on its own copy of the given videos. List membership is
 * decided by VideoItem's path-based equality, so fresh items match listed ones. queryVideos is
 * static and is also used to re-read single files.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Message;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;

import videoplayer.saxplayer.saxvideoplayer.Activity.HiddenVideoActivity;

/**
 * Reads the videos from the media store, and after a hide ("HideData") or an unhide ("UnHideData")
 * brings the Video and Folder tabs' lists in line with where the files now are.
 */
public class MediaSyncTask extends AsyncTask<Void, Void, Void> {
    public Activity activity;
    public ArrayList<VideoItem> videos;
    /**
     * Picks the branch in doInBackground. Any other value changes no list, but both tabs still get
     * their message.
     */
    public String type;

    /**
     * The list is copied: the callers pass the shared selection, which they clear straight after.
     */
    public MediaSyncTask(Activity activity, ArrayList<VideoItem> videos, String type) {
        this.activity = activity;
        this.videos = new ArrayList<>(videos);
        this.type = type;
    }

    /**
     * The media store's videos matching the selection (null for all), leaving out the hidden folder.
     */
    public static ArrayList<VideoItem> queryVideos(Context context, String selection, String[] selectionArgs) {
        ArrayList<VideoItem> videos = new ArrayList<>();
        // The loop reads columns by index, so this order must match those indexes 0 to 6.
        String[] projection = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.DURATION, MediaStore.Video.Media.DATE_TAKEN,
                MediaStore.Video.Media.DATE_MODIFIED};
        // The separator is appended so that only files inside the hidden folder match, not files
        // in a sibling folder whose name merely starts with the same text.
        String hiddenFolder = HiddenVideoActivity.hiddenFolder().getAbsolutePath() + File.separator;
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection, selection, selectionArgs, null);
        // A null cursor yields an empty list and not an exception.
        if (cursor == null) return videos;
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(1);
                // Rows without a path are skipped, and so is every file under the hidden folder.
                // This keeps hidden videos out of the normal tabs.
                if (path == null || path.startsWith(hiddenFolder)) continue;
                File file = new File(path);
                VideoItem video = new VideoItem();
                video.setUri(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)));
                video.setPath(path);
                // DISPLAY_NAME can be null, and then the last path segment is used.
                video.setName(cursor.getString(2) != null ? cursor.getString(2) : file.getName());
                video.setSize(cursor.getString(3));
                video.setDuration(cursor.getString(4));
                video.setDateTaken(cursor.getLong(5));
                video.setDateModified(cursor.getLong(6));
                // The parent directory's own name is the key into FolderTabFragment.folderVideos.
                // For example, a path ending in Movies/a.mp4 gives Movies.
                video.setFolderName(file.getParentFile().getName());
                videos.add(video);
            }
        } finally {
            // The finally block closes the cursor even when reading a row throws.
            cursor.close();
        }
        return videos;
    }

    @Override
    public Void doInBackground(Void... voids) {
        if ("HideData".equals(type)) {
            for (VideoItem video : videos) {
                // A video whose move failed is still in its folder and stays listed.
                if (new File(video.getPath()).exists()) continue;
                // remove matches on path, so the copied item removes the one the tab lists.
                VideoTabFragment.videoList.remove(video);
                ArrayList<VideoItem> folder = FolderTabFragment.folderVideos.get(video.getFolderName());
                // A folder with no entry in the map is skipped.
                if (folder != null) folder.remove(video);
            }
        } else if ("UnHideData".equals(type)) {
            // Read once and used for every re-sort below.
            String sortType = PrefUtils.getString(activity, PrefKeys.SORT_TYPE);
            for (VideoItem video : videos) {
                // UnhideTask clears the hidden mark only on the videos it moved back.
                if (video.isHidden()) continue;
                // Re-querying by exact path gives the moved-back file its current media store id,
                // uri and dates. If the media store has no row for it yet, nothing is added.
                for (VideoItem restored : queryVideos(activity, MediaStore.Video.Media.DATA + "=?", new String[]{video.getPath()})) {
                    // The contains check keeps a path from being listed twice when the same video
                    // is restored again.
                    if (!VideoTabFragment.videoList.contains(restored)) {
                        VideoTabFragment.videoList.add(restored);
                    }
                    ArrayList<VideoItem> folder = FolderTabFragment.folderVideos.get(restored.getFolderName());
                    // A folder that had no entry, for example one emptied by an earlier hide, gets
                    // a new list in the map.
                    if (folder == null) {
                        folder = new ArrayList<>();
                        FolderTabFragment.folderVideos.put(restored.getFolderName(), folder);
                    }
                    if (!folder.contains(restored)) {
                        folder.add(restored);
                        // Only a folder that gained an item is re-sorted.
                        SortVideosTask.sort(folder, sortType);
                    }
                }
            }
            // Sorted once after the loop rather than after each insert.
            SortVideosTask.sort(VideoTabFragment.videoList, sortType);
        }
        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        // onPostExecute runs on the main thread once doInBackground has returned. Each tab's
        // static handler gets an empty message.
        VideoTabFragment.handler.sendMessage(new Message());
        FolderTabFragment.handler.sendMessage(new Message());
    }
}
