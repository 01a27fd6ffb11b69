/*
 * Asks the system to delete media through an AsyncTask. onPreExecute shows a non-cancelable
 * progress dialog. doInBackground collects the given content URIs, publishing each index, then
 * launches MediaStore's delete confirmation under request code 10011. removeDeletedItems is a
 * separate public step, not called by the task itself. It dismisses the dialog and drops the
 * deleted files from the static lists held by VideoTabFragment and FolderTabFragment, or from
 * mediaItems. It then messages the handlers and may show an interstitial ad. The lists are shared
 * by reference, so the removals are seen by their owners.
 */
package unnamed;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.IntentSender;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MediaDeleteTask extends AsyncTask<Void, Integer, Void> {
    /**
     * Pruned only when mediaType is "Hidden"; it is the caller's own list, not a copy.
     */
    public ArrayList<VideoItem> mediaItems;
    /**
     * Compared case-insensitively with "Video", "Folder" and "Hidden"; null or any other value
     * skips all pruning.
     */
    public String mediaType = null;
    public Activity activity;
    public ProgressDialog progressDialog;
    public Handler handler;
    /**
     * Deleted files; their absolute paths and parent folder names drive the pruning in
     * removeDeletedItems.
     */
    public ArrayList<File> files = new ArrayList<>();
    /**
     * Content URIs passed to the system delete request.
     */
    public ArrayList<Uri> uris = new ArrayList<>();

    public MediaDeleteTask(Activity activity, ArrayList<VideoItem> mediaItems, ArrayList<File> files, ArrayList<Uri> uris, Handler handler, String mediaType) {
        this.activity = activity;
        this.files = files;
        this.handler = handler;
        this.mediaItems = mediaItems;
        this.mediaType = mediaType;
        this.uris = uris;
    }

    /**
     * Any exception is swallowed; nothing happens if the activity is finishing or no dialog was
     * created.
     */
    public void dismissProgressDialog() {
        try {
            if (!activity.isFinishing() && progressDialog != null) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    public void removeDeletedItems() {
        try {
            if (!activity.isFinishing()) {
                if (progressDialog != null) {
                    try {
                        progressDialog.dismiss();
                    } catch (Exception e) {
                    }
                }
                if (mediaType != null) {
                    if (mediaType.equalsIgnoreCase("Video")) {
                        // Matching works only if VideoItem.equals recognises an item that carries
                        // just its path.
                        if (files != null && files.size() > 0 && VideoTabFragment.videoList != null && VideoTabFragment.videoList.size() > 0) {
                            for (int j = 0; j < files.size(); j++) {
                                VideoItem mediaItem = new VideoItem();
                                mediaItem.setPath(files.get(j).getAbsolutePath());
                                if (VideoTabFragment.videoList.contains(mediaItem)) {
                                    VideoTabFragment.videoList.remove(mediaItem);
                                }
                            }
                        }
                        // folderVideos is keyed by the parent directory's name alone, e.g.
                        // /storage/Movies/a.mp4 gives key "Movies".
                        if (files != null && files.size() > 0 && FolderTabFragment.folderVideos != null && FolderTabFragment.folderVideos.size() > 0) {
                            for (int j = 0; j < files.size(); j++) {
                                // A file with no parent throws here; the outer catch then ends the
                                // method, skipping the messages and the ad.
                                String folderName = files.get(j).getParentFile().getName();
                                if (FolderTabFragment.folderVideos.containsKey(folderName)) {
                                    ArrayList<VideoItem> mediaFiles = FolderTabFragment.folderVideos.get(folderName);
                                    VideoItem mediaItem = new VideoItem();
                                    mediaItem.setPath(files.get(j).getAbsolutePath());
                                    if (mediaFiles.contains(mediaItem)) {
                                        mediaFiles.remove(mediaItem);
                                    }
                                }
                            }
                        }
                        // Empty messages signal the other tab's handler and then this task's
                        // handler.
                        FolderTabFragment.handler.sendMessage(new Message());
                        handler.sendMessage(new Message());
                    } else if (mediaType.equalsIgnoreCase("Folder")) {
                        if (files != null && files.size() > 0 && FolderTabFragment.folderVideos != null && FolderTabFragment.folderVideos.size() > 0) {
                            for (int j = 0; j < files.size(); j++) {
                                String folderName = files.get(j).getParentFile().getName();
                                if (FolderTabFragment.folderVideos.containsKey(folderName)) {
                                    ArrayList<VideoItem> mediaFiles = FolderTabFragment.folderVideos.get(folderName);
                                    VideoItem mediaItem = new VideoItem();
                                    mediaItem.setPath(files.get(j).getAbsolutePath());
                                    if (mediaFiles.contains(mediaItem)) {
                                        mediaFiles.remove(mediaItem);
                                    }
                                }
                            }
                        }

                        if (files != null && files.size() > 0 && VideoTabFragment.videoList != null && VideoTabFragment.videoList.size() > 0) {
                            for (int j = 0; j < files.size(); j++) {
                                VideoItem mediaItem = new VideoItem();
                                mediaItem.setPath(files.get(j).getAbsolutePath());
                                if (VideoTabFragment.videoList.contains(mediaItem)) {
                                    VideoTabFragment.videoList.remove(mediaItem);
                                }
                            }
                        }
                        VideoTabFragment.handler.sendMessage(new Message());
                        handler.sendMessage(new Message());
                    } else if (mediaType.equalsIgnoreCase("Hidden")) {
                        if (files != null && files.size() > 0 && mediaItems != null && mediaItems.size() > 0) {
                            for (int j = 0; j < files.size(); j++) {
                                VideoItem mediaItem = new VideoItem();
                                mediaItem.setPath(files.get(j).getAbsolutePath());
                                if (mediaItems.contains(mediaItem)) {
                                    mediaItems.remove(mediaItem);
                                }
                            }
                        }
                        handler.sendMessage(new Message());
                    }
                }
                // Reached for every mediaType, including null, unless an exception was thrown
                // earlier.
                maybeShowAd();
            }
        } catch (Exception e) {
        }
    }

    public void maybeShowAd() {
        // NO_ADS_KEY turns ads off. With LIMIT_ONCE_KEY, no further ad is tried once onAdShown has
        // set interstitialShown.
        if (AdPrefs.getBoolean(activity, AdConstants.NO_ADS_KEY)) {

        } else if (AdPrefs.getBoolean(activity, AdConstants.LIMIT_ONCE_KEY)) {
            if (!AdConstants.interstitialShown) {
                // Default frequency is 2; nextInt(frequency) == 0 has chance 1/frequency, e.g. 2
                // gives 50% and 4 gives 25%. A value of zero or less makes nextInt throw.
                int frequency = AdPrefs.getInt(activity, AdConstants.AD_FREQUENCY_KEY, 2);
                if (new Random().nextInt(frequency) == 0) {
                    // Setting interstitialShown in onAdShown is what blocks later attempts under
                    // LIMIT_ONCE_KEY.
                    AdCallback adCallback = new AdCallback() {
                        @Override
                        public void onAdShown() {
                            AdConstants.interstitialShown = true;
                        }

                        @Override
                        public void onAdLoaded() {
                        }

                        @Override
                        public void onAdFailed() {
                        }
                    };
                    // The callback is registered before showInterstitial so that it receives this
                    // ad's events.
                    AdManager.getInstance().setAdCallback(adCallback);
                    AdManager.getInstance().showInterstitial();
                }
            }
        } else {
            // Without the limit the flag is still set when an ad shows, but this branch never
            // checks it.
            int frequency = AdPrefs.getInt(activity, AdConstants.AD_FREQUENCY_KEY, 2);
            if (new Random().nextInt(frequency) == 0) {
                AdCallback adCallback = new AdCallback() {
                    @Override
                    public void onAdShown() {
                        AdConstants.interstitialShown = true;
                    }

                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdFailed() {
                    }
                };
                AdManager.getInstance().setAdCallback(adCallback);
                AdManager.getInstance().showInterstitial();
            }
        }
    }

    /**
     * createDeleteRequest, available from Android 11 (API 30), builds a system dialog for the user
     * to confirm deleting the URIs. The outcome reaches the activity's result callback with
     * request code 10011.
     */
    public final void requestDelete(List<Uri> uris) throws IntentSender.SendIntentException {
        final PendingIntent pi = MediaStore.createDeleteRequest(activity.getContentResolver(), uris);
        activity.startIntentSenderForResult(pi.getIntentSender(), 10011, null, 0, 0, 0, null);
    }

    @Override
    public Void doInBackground(Void... params) {
        // Progress values run from 0 to n-1; with no URIs nothing is published and an empty list
        // is still requested.
        List<Uri> deletableUris = new ArrayList<>();
        for (int i = 0; i < uris.size(); i++) {

            deletableUris.add(uris.get(i));
            publishProgress(i);
        }


        try {
            requestDelete(deletableUris);
        } catch (IntentSender.SendIntentException e) {
            // The failure is only printed, so the task still finishes normally.
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        // Does nothing extra; dismissing the dialog and pruning are left to the public methods.
        super.onPostExecute(aVoid);
    }


    @Override
    public void onProgressUpdate(Integer... progress) {
        // Shows the zero-based index, so three URIs display "Deleting... 0", then 1, then 2.
        // progressDialog is always non-null here because onPreExecute creates one.
        this.progressDialog.setMessage("Deleting... " + progress[0]);
        super.onProgressUpdate(progress);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();

        // Creating a dialog first means the null check below depends only on isFinishing. When the
        // activity is not finishing, a second dialog replaces this one before it is shown.
        this.progressDialog = new ProgressDialog(this.activity);
        if (!this.activity.isFinishing() && this.progressDialog != null) {
            this.progressDialog = new ProgressDialog(this.activity);
            this.progressDialog.setCancelable(false);
            this.progressDialog.setMessage("Deleting...");
            this.progressDialog.show();
        }
    }
}
