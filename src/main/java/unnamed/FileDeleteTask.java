/*
 * Deletes a list of video files on a background thread while a modal progress dialog shows, then
 * prunes the deleted paths from shared in-memory lists and may show an interstitial ad. AsyncTask
 * calls onPreExecute, doInBackground, onProgressUpdate and onPostExecute in that order.
 * doInBackground shrinks files to the ones actually deleted, and onPostExecute reads that pruned
 * list. The type string picks which lists are pruned and which handlers get an empty message.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class FileDeleteTask extends AsyncTask<Void, Integer, Void> {
    public Activity activity;
    /**
     * The constructor stores the caller's list itself, so the removals in doInBackground change
     * the caller's list too.
     */
    public ArrayList<File> files;
    public Handler handler;
    /**
     * Matched case-insensitively against Video, Folder and Hidden; any other value, or null, skips
     * list pruning but still reaches the ad check.
     */
    public String type;
    /**
     * Read only when type is Hidden; a null or empty list skips that pruning.
     */
    public ArrayList<VideoItem> hiddenItems;
    public ProgressDialog progressDialog;

    public FileDeleteTask(Activity activity, ArrayList<VideoItem> hiddenItems, ArrayList<File> files, Handler handler, String type) {
        this.activity = activity;
        this.files = files;
        this.handler = handler;
        this.hiddenItems = hiddenItems;
        this.type = type;
    }

    /**
     * Returns at once if ads were removed. Otherwise it tries an ad with chance 1 in frequency,
     * using the stored int with a default of 2. nextInt(2) gives 0 or 1, so about half of calls
     * try; a frequency of 1 always tries. A stored frequency of 0 or below makes nextInt throw,
     * which the catch in onPostExecute absorbs.
     */
    public void maybeShowAd() {
        if (AdPrefs.getBoolean(this.activity, AdConstants.adsRemovedKey)) {
            return;
        }
        if (!AdPrefs.getBoolean(this.activity, AdConstants.oncePerSessionKey)) {
            int frequency = AdPrefs.getInt(this.activity, AdConstants.frequencyKey, 2);
            if (new Random().nextInt(frequency) != 0) {
                return;
            }
            AdCallback adCallback = new AdCallback() {

                @Override
                public void onAdClosed() {
                }

                @Override
                public void onAdFailed() {
                }

                @Override
                public void onAdShown() {
                    // A static flag, so it lasts for the process and, once the once-per-session
                    // flag is set, blocks every later attempt.
                    AdConstants.interstitialShown = true;
                }
            };
            AdManager.getInstance().setAdCallback(adCallback);
            AdManager.getInstance().showInterstitial();
            return;
        }
        // Once-per-session mode: the same chance and callback as above, but only until an
        // interstitial has been shown.
        if (!AdConstants.interstitialShown) {
            int frequency = AdPrefs.getInt(this.activity, AdConstants.frequencyKey, 2);
            if (new Random().nextInt(frequency) != 0) {
                return;
            }
            AdCallback adCallback = new AdCallback() {

                @Override
                public void onAdClosed() {
                }

                @Override
                public void onAdFailed() {
                }

                @Override
                public void onAdShown() {
                    AdConstants.interstitialShown = true;
                }
            };
            AdManager.getInstance().setAdCallback(adCallback);
            AdManager.getInstance().showInterstitial();
        }
    }

    @Override
    public Void doInBackground(Void ... params) {
        // Each file is deleted from disk and a URI is built for it. Its media store row is removed
        // by path, and observers of that URI are notified. Progress reports the zero-based index.
        // A file that could not be deleted is taken out of files, so its row and list entries stay.
        Uri uri = null;
        int n = 0;
        while (true) {
            if (n >= this.files.size()) {
                return null;
            }
            // Builds a File from the entry's string form, so it points at the same path.
            File file = new File(this.files.get(n).toString());
            if (!file.delete()) {
                // n is not increased after the removal because the next file has shifted into
                // index n. With files a, b, c where b fails, a reports 0, b is removed, and c
                // moves to index 1 and reports 1.
                this.files.remove(n);
                continue;
            }
            // From API 24 a content URI from the FileProvider authority is used; older versions
            // use a plain file URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(this.activity, "videoplayer.saxplayer.saxvideoplayer.provider", file);
            } else {
                uri = Uri.fromFile(file);
            }
            try {
                String selection = "_data=?";
                // The MediaStore video row whose _data column equals the absolute path is deleted;
                // resolver errors are swallowed so one failure does not stop the loop.
                this.activity.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, selection, new String[]{file.getAbsolutePath()});
                this.activity.getContentResolver().notifyChange(uri, null);
            }
            catch (Exception exception) {
                // the media store entry may already be gone
            }
            this.publishProgress(n);
            ++n;
        }
    }

    @Override
    public void onPostExecute(Void result) {
        super.onPostExecute(result);
        try {
            // When the activity is finishing nothing else runs: the dialog is not dismissed, no
            // list is pruned and no ad is tried.
            if (this.activity.isFinishing()) return;
            if (this.progressDialog != null) {
                try {
                    this.progressDialog.dismiss();
                }
                catch (Exception exception) {
                    // the dialog may already be detached
                }
            }
            if (this.type != null) {
                if (this.type.equalsIgnoreCase("Video")) {
                    VideoItem videoItem;
                    // Each match uses a fresh VideoItem holding only the path, so it depends on
                    // how VideoItem.equals compares. remove(Object) drops only the first equal
                    // entry.
                    if (this.files != null && this.files.size() > 0 && VideoTabFragment.videoList != null && VideoTabFragment.videoList.size() > 0) {
                        int i = 0;
                        while (true) {
                            if (i >= this.files.size()) break;
                            videoItem = new VideoItem();
                            videoItem.setPath(this.files.get(i).getAbsolutePath());
                            if (VideoTabFragment.videoList.contains(videoItem)) {
                                VideoTabFragment.videoList.remove(videoItem);
                            }
                            ++i;
                        }
                    }
                    if (this.files != null && this.files.size() > 0 && FolderTabFragment.folderVideos != null && FolderTabFragment.folderVideos.size() > 0) {
                        int i = 0;
                        while (true) {
                            if (i >= this.files.size()) break;
                            // Folder lists are keyed by the parent directory's simple name, not
                            // its full path. If getParentFile returns null, the exception ends the
                            // method through the outer catch.
                            String folderName = this.files.get(i).getParentFile().getName();
                            if (FolderTabFragment.folderVideos.containsKey(folderName)) {
                                ArrayList<VideoItem> folderList = FolderTabFragment.folderVideos.get(folderName);
                                videoItem = new VideoItem();
                                videoItem.setPath(this.files.get(i).getAbsolutePath());
                                if (folderList.contains(videoItem)) {
                                    folderList.remove(videoItem);
                                }
                            }
                            ++i;
                        }
                    }
                    // Empty messages go to the folder tab's static handler and the caller's
                    // handler; no data is attached.
                    FolderTabFragment.handler.sendMessage(new Message());
                    this.handler.sendMessage(new Message());
                } else if (this.type.equalsIgnoreCase("Folder")) {
                    VideoItem videoItem;
                    if (this.files != null && this.files.size() > 0 && FolderTabFragment.folderVideos != null && FolderTabFragment.folderVideos.size() > 0) {
                        int i = 0;
                        while (true) {
                            if (i >= this.files.size()) break;
                            String folderName = this.files.get(i).getParentFile().getName();
                            if (FolderTabFragment.folderVideos.containsKey(folderName)) {
                                ArrayList<VideoItem> folderList = FolderTabFragment.folderVideos.get(folderName);
                                videoItem = new VideoItem();
                                videoItem.setPath(this.files.get(i).getAbsolutePath());
                                if (folderList.contains(videoItem)) {
                                    folderList.remove(videoItem);
                                }
                            }
                            ++i;
                        }
                    }
                    if (this.files != null && this.files.size() > 0 && VideoTabFragment.videoList != null && VideoTabFragment.videoList.size() > 0) {
                        int i = 0;
                        while (true) {
                            if (i >= this.files.size()) break;
                            videoItem = new VideoItem();
                            videoItem.setPath(this.files.get(i).getAbsolutePath());
                            if (VideoTabFragment.videoList.contains(videoItem)) {
                                VideoTabFragment.videoList.remove(videoItem);
                            }
                            ++i;
                        }
                    }
                    VideoTabFragment.handler.sendMessage(new Message());
                    this.handler.sendMessage(new Message());
                } else if (this.type.equalsIgnoreCase("Hidden")) {
                    VideoItem videoItem;
                    if (this.files != null && this.files.size() > 0 && this.hiddenItems != null && this.hiddenItems.size() > 0) {
                        int i = 0;
                        while (true) {
                            if (i >= this.files.size()) break;
                            videoItem = new VideoItem();
                            videoItem.setPath(this.files.get(i).getAbsolutePath());
                            if (this.hiddenItems.contains(videoItem)) {
                                this.hiddenItems.remove(videoItem);
                            }
                            ++i;
                        }
                    }
                    this.handler.sendMessage(new Message());
                }
            }
            // Runs for every type, including null or unmatched ones, as long as nothing above
            // threw.
            this.maybeShowAd();
            return;
        }
        catch (Exception exception) {
            return;
        }
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // The dialog is created before the finishing check, so progressDialog is not null
        // afterwards for onProgressUpdate and onPostExecute, even when it is never shown.
        this.progressDialog = new ProgressDialog(this.activity);
        if (!this.activity.isFinishing() && this.progressDialog != null) {
            this.progressDialog = new ProgressDialog(this.activity);
            // Not cancelable, so the back key cannot dismiss it while deletion runs.
            this.progressDialog.setCancelable(false);
            this.progressDialog.setMessage("Deleting...");
            this.progressDialog.show();
        }
    }

    @Override
    public void onProgressUpdate(Integer ... values) {
        // After the first file the text reads "Deleting... 0", since the value is the index in the
        // pruned list.
        this.progressDialog.setMessage("Deleting... " + values[0]);
        super.onProgressUpdate(values);
    }
}
