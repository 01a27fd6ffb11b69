/*
 * Shows video rows (type 1) mixed with ad placeholder rows (type 2), and drives selection,
 * playback and a per-video options menu. The constructor inserts placeholders into the caller's
 * own list when ads are on and the network is up. Selection lives in selectionMode and the shared
 * MyApplication.selectedVideos. Long press, row taps and the static messageHandler change it, and
 * each exit from selection mode posts to MainActivity.listHandler. A normal tap hands a
 * placeholder-free playlist to PlayerActivity, possibly after an interstitial. The more button
 * opens showMoreOptions with the path, uri and position read at tap time.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import videoplayer.saxplayer.saxvideoplayer.Activity.MainActivity;
import videoplayer.saxplayer.saxvideoplayer.Activity.PlayerActivity;
import videoplayer.saxplayer.saxvideoplayer.MyApplication;
import videoplayer.saxplayer.saxvideoplayer.R;

public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row type of a video; getItemViewType and onCreateViewHolder key on it.
     */
    private static final int ONE = 1;
    /**
     * Row type of an ad placeholder, a VideoItem with only its type set; every type other than ONE
     * is treated as this.
     */
    private static final int TWO = 2;
    /**
     * This is the caller's list itself, not a copy. Placeholder insertion and filter change it in
     * place, and rename and delete tasks receive this same object through getVideos.
     */
    public ArrayList<VideoItem> videos;
    /**
     * Snapshot taken before placeholders are inserted. filter rebuilds videos from it, so filtered
     * results and a cleared query carry none of the placeholders the constructor adds.
     */
    public ArrayList<VideoItem> allVideos;
    /**
     * Gap between placeholders. It is replaced from preferences (default 20) when ads are not
     * removed, so the 6 stays only when ads are removed.
     */
    public int adsInterval = 6;
    /**
     * Maps each index visited during insertion to the number of placeholders inserted up to it.
     * Only its emptiness is read, at tap time, as the sign that placeholders were added.
     */
    public HashMap<Integer, Integer> adOffsets = new HashMap<>();
    /**
     * True while taps toggle selection instead of playing; changed through updateSelectionMode.
     */
    public boolean selectionMode;
    public Activity activity;
    /**
     * Passed to the delete tasks as their handler; the adapter itself never posts to it.
     */
    public Handler callbackHandler;
    /**
     * Static, so it always points at the handler of the most recently constructed adapter. The
     * Handler binds to the looper of the thread running the constructor.
     */
    public static Handler messageHandler;

    public VideoListAdapter(final Activity activity, ArrayList<VideoItem> videos, Handler callbackHandler) {
        this.activity = activity;
        this.videos = videos;
        allVideos = new ArrayList<>(videos);

        // Placeholders are added only when ads have not been removed and the device is online at
        // construction time.
        if (!AdPrefs.getBoolean(activity, AdConstants.adsRemoved)) {
            AdPrefs.setFlag(activity, AdConstants.adListInitialized);

            adsInterval = AdPrefs.getInt(activity, AdConstants.adsIntervalKey, 20);

            if (new NetworkChecker(activity).isConnected()) {
                if (videos != null && videos.size() > 0) {
                    // Drops old ad placeholders and inserts a new one every adsInterval items
                    int offset = 0;
                    // The loop bound reads the growing size, so it also walks items pushed right
                    // by an insertion. With an interval of 20, index 1 gets a placeholder and the
                    // old item 1 moves to 2, and the next placeholder goes in at 21. adOffsets
                    // then holds 0 at index 0, 1 for indexes 1 to 20, and 2 from 21. An interval
                    // of 1 never matches, since index % 1 is 0, and an interval of 0 throws inside
                    // the try, so neither inserts anything.
                    for (int index = 0; index < videos.size(); index++) {
                        if (videos.get(index).getType() == TWO) {
                            // Removing shifts the next item into this index, and the insertion
                            // check below then runs for that index.
                            videos.remove(index);
                        }
                        try {
                            if (index % adsInterval == 1) {
                                VideoItem videoListItemDetails = new VideoItem();
                                videoListItemDetails.setType(TWO);
                                this.videos.add(index, videoListItemDetails);
                                offset++;
                            }
                        } catch (Exception ignored) {

                        }
                        adOffsets.put(index, offset);
                    }
                }
            }
        }

        this.callbackHandler = callbackHandler;
        // Message 100 selects every video, any other message clears the selection
        messageHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Select all marks only video rows. selectedVideos is rebuilt from scratch in list
                // order, so earlier picks are not added twice. Unlike the clear path, this path
                // sends no message to listHandler.
                if (msg.what == 100) {
                    updateSelectionMode(VideoListAdapter.this, true);
                    MyApplication.selectedVideos.clear();
                    for (int i = 0; i < videos.size(); i++) {
                        if (videos.get(i).getType() == ONE) {
                            videos.get(i).setSelected(true);
                            MyApplication.selectedVideos.add(videos.get(i));
                            notifyItemChanged(i);
                        }
                    }
                } else {
                    // Clear redraws only rows that were selected. selectedVideos is replaced by a
                    // new list rather than cleared, so any holder of the old list, such as a
                    // running hide task, keeps its contents.
                    for (int i = 0; i < videos.size(); i++) {
                        if (videos.get(i).isSelected()) {
                            videos.get(i).setSelected(false);
                            notifyItemChanged(i);
                        }
                    }
                    updateSelectionMode(VideoListAdapter.this, false);
                    MyApplication.selectedVideos = new ArrayList<>();
                    MainActivity.listHandler.sendMessage(new Message());
                }
                return false;
            }
        });

    }

    /**
     * Case-insensitive substring match on the name, using the default locale. An empty query
     * restores every item and clears isSearching. A query with no match leaves isSearching as it
     * was. Items whose name lookup throws are skipped.
     */
    public void filter(String charText) {
        // videos is emptied first, so a query that matches nothing shows no rows.
        // notifyDataSetChanged then redraws every row, since positions are not tracked.
        videos.clear();
        if (charText.length() == 0) {
            videos.addAll(allVideos);
            MyApplication.isSearching = false;
        } else {
            for (VideoItem wp : allVideos) {
                try {
                    if (wp.getName().toLowerCase().contains(charText.toLowerCase())) {
                        videos.add(wp);
                        MyApplication.isSearching = true;
                    }
                } catch (Exception ignored) {
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Builds a fresh options dialog for one row. path and uri are fixed values, while hide, unhide
     * and details read videos.get(position) when tapped, so they act on whatever item sits at that
     * index then.
     */
    public final void showMoreOptions(final String path, final Uri uri, final int position) {
        final PrivateOptionsDialog dialog = new PrivateOptionsDialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_videolist_moreoption);
        LinearLayout share = dialog.findViewById(R.id.videolistshareLayout);
        LinearLayout hide = dialog.findViewById(R.id.hideLayout);
        LinearLayout unhide = dialog.findViewById(R.id.unhideLayout);
        LinearLayout rename = dialog.findViewById(R.id.renameLayout);
        LinearLayout delete = dialog.findViewById(R.id.videodeleteLayout);
        LinearLayout details = dialog.findViewById(R.id.folderrenameLayout);
        // The layout offers hide; a video of the Secret tab is offered unhide instead.
        if (videos.get(position).isHidden()) {
            hide.setVisibility(View.GONE);
            unhide.setVisibility(View.VISIBLE);
        }
        share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
                try {
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The stream is the video's media uri, which the receiving app can open.
                    sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    sendIntent.setType("video/*");
                    getActivity(VideoListAdapter.this).startActivity(Intent.createChooser(sendIntent, "Share with"));
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(VideoListAdapter.this), "Can't share this video", Toast.LENGTH_SHORT).show();
                }
            }
        });


        hide.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
                // Hiding runs only after OK in the confirmation; Cancel just closes the alert.
                new AlertDialog.Builder(getActivity(VideoListAdapter.this)).setTitle("Confirmation").setMessage("Do you want to Hide this video?").setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The shared selection is replaced by this single video, dropping any
                        // multi-selection, and that same list object is handed to HideTask.
                        MyApplication.selectedVideos.clear();
                        MyApplication.selectedVideos.add(getVideos(VideoListAdapter.this).get(position));
                        new MainActivity.HideTask(MyApplication.selectedVideos, getActivity(VideoListAdapter.this)).
                                executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                    }
                }).setNegativeButton("Cancel", null).create().show();
            }
        });


        rename.setOnClickListener(new RenameOptionListener(this, dialog, path, position));


        unhide.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
                new AlertDialog.Builder(getActivity(VideoListAdapter.this)).setTitle("Confirmation").setMessage("Do you want to Unhide this video?").setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        MyApplication.selectedVideos.clear();
                        MyApplication.selectedVideos.add(getVideos(VideoListAdapter.this).get(position));
                        new MainActivity.UnhideTask(MyApplication.selectedVideos, getActivity(VideoListAdapter.this)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }).setNegativeButton("Cancel", null).create().show();
            }
        });

        delete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
                new AlertDialog.Builder(getActivity(VideoListAdapter.this)).setTitle("Confirmation").setMessage("Do you want to Delete this video?").setPositiveButton("OK", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialogInterface, int i) {

                        // Delete works from the path and uri fixed when the menu opened, not from
                        // the list.
                        ArrayList<File> deletePaths = new ArrayList<File>();
                        deletePaths.add(new File(path));
                        // From Android 11 (API 30), the media uri goes to MediaDeleteTask, which
                        // is stored in MainActivity.pendingDelete as well as started. Older
                        // versions delete by path through FileDeleteTask. Both tasks get the shown
                        // list and callbackHandler.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            ArrayList<Uri> deleteUris = new ArrayList<>();
                            deleteUris.add(uri);
                            MainActivity.pendingDelete = new MediaDeleteTask(getActivity(VideoListAdapter.this), getVideos(VideoListAdapter.this), deletePaths, deleteUris, getHandler(VideoListAdapter.this), "Folder");
                            MainActivity.pendingDelete.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        } else {
                            new FileDeleteTask(getActivity(VideoListAdapter.this), getVideos(VideoListAdapter.this), deletePaths, getHandler(VideoListAdapter.this), "Folder").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }
                    }
                }).setNegativeButton("Cancel", null).create().show();
            }
        });

        details.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
                try {
                    PrivateOptionsDialog vdDialog = new PrivateOptionsDialog(getActivity(VideoListAdapter.this));
                    vdDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    vdDialog.setContentView(R.layout.dialog_videodetail);
                    TextView _name = (TextView) vdDialog.findViewById(R.id.nameDetail);
                    TextView _path = (TextView) vdDialog.findViewById(R.id.pathDetail);
                    TextView _duration = (TextView) vdDialog.findViewById(R.id.durationDetail);
                    TextView _size = (TextView) vdDialog.findViewById(R.id.sizeDetail);
                    TextView _resolution = (TextView) vdDialog.findViewById(R.id.resolutionDetail);
                    TextView _date = (TextView) vdDialog.findViewById(R.id.dateDetail);
                    _name.setText("Name : " + getVideos(VideoListAdapter.this).get(position).getName());
                    _path.setText("Path : " + getVideos(VideoListAdapter.this).get(position).getPath());
                    // Size and duration must be numeric strings. A parse failure or a missing
                    // width/height (null makes Integer.valueOf throw) lands in the catch, and no
                    // details dialog is shown; the retriever is released either way.
                    _size.setText("Size : " + formatSize(Long.parseLong(getVideos(VideoListAdapter.this).get(position).getSize())));
                    _duration.setText("Duration : " + formatDuration(Long.parseLong(getVideos(VideoListAdapter.this).get(position).getDuration())));
                    File file = new File(getVideos(VideoListAdapter.this).get(position).getPath());
                    // The date comes from the file's last-modified time, written as month
                    // abbreviation, two-digit day and four-digit year in the default locale.
                    _date.setText("Date : " + new SimpleDateFormat("MMM dd,yyyy").format(new Date(file.lastModified())));
                    MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
                    int width, height;
                    try {
                        metaRetriever.setDataSource(getVideos(VideoListAdapter.this).get(position).getPath());
                        width = Integer.valueOf(metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                        height = Integer.valueOf(metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                    } finally {
                        metaRetriever.release();
                    }
                    _resolution.setText("Resolution :" + width + "*" + height);
                    vdDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        dialog.show();
    }


    /**
     * Short-circuits: a missing parent folder or source file returns false without calling
     * renameTo, and renameTo's own false result is passed through. getParentFile returns null for
     * a bare name with no folder, and the call then throws.
     */
    public final boolean doRename(File oldFile, File newFile) {
        return oldFile.getParentFile().exists() && oldFile.exists() && oldFile.renameTo(newFile);
    }

    /**
     * Hours are total hours, and minutes and seconds are remainders. For example, 3,725,000 ms
     * gives 1 h, 62 - 60 = 2 min and 3725 - 3720 = 5 s, so the result is 01:02:05. Hours above 99
     * simply take more digits.
     */
    @SuppressLint("DefaultLocale")
    public final String formatDuration(long duration) {
        return String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(duration), TimeUnit.MILLISECONDS.toMinutes(duration) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(duration)), TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration)));
    }

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
    }

    /**
     * A unit is chosen only when the value in that unit is strictly above 1, checked from tb
     * downward. For example, 1,572,864 bytes is 1.5 mb and prints 1.50 mb, 1,536 prints 1.50 kb,
     * and 500 prints 500.00 b. DecimalFormat uses the default locale, so the decimal separator may
     * be a comma.
     */
    public final String formatSize(long s) {
        double sizeInKB = s / 1024.0d;
        double sizeInMB = sizeInKB / 1024.0d;
        double sizeInGB = sizeInMB / 1024.0d;
        double sizeInTB = sizeInGB / 1024.0d;
        DecimalFormat dec = new DecimalFormat("0.00");
        if (sizeInTB > 1.0d) {
            StringBuilder sb = new StringBuilder();
            sb.append(dec.format(sizeInTB));
            sb.append(" tb");
            return sb.toString();
        } else if (sizeInGB > 1.0d) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append(dec.format(sizeInGB));
            sb2.append(" gb");
            return sb2.toString();
        } else if (sizeInMB > 1.0d) {
            StringBuilder sb3 = new StringBuilder();
            sb3.append(dec.format(sizeInMB));
            sb3.append(" mb");
            return sb3.toString();
        } else if (sizeInKB <= 1.0d) {
            StringBuilder sb4 = new StringBuilder();
            sb4.append(dec.format(s));
            sb4.append(" b");
            return sb4.toString();
        } else {
            StringBuilder sb5 = new StringBuilder();
            sb5.append(dec.format(sizeInKB));
            sb5.append(" kb");
            return sb5.toString();
        }
    }

    @Override
    public int getItemCount() {
        return this.videos.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Any type other than ONE maps to TWO, so onCreateViewHolder's exception branch is never
        // reached through this method.
        if (this.videos.get(position).getType() == ONE) {
            return ONE;
        }
        return TWO;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        if (holder.getItemViewType() == ONE) {
            if ((this.videos == null) || (position >= this.videos.size())) {
                return;
            }
            final VideoViewHolder vh = (VideoViewHolder) holder;
            // Views are looked up on every bind, since VideoViewHolder holds none.
            ImageView imageView = vh.itemView.findViewById(R.id.videoThumb);
            ImageView more = vh.itemView.findViewById(R.id.videolistmoreOption);
            TextView name = vh.itemView.findViewById(R.id.videoName);
            TextView size = vh.itemView.findViewById(R.id.videoSize);
            TextView duration = vh.itemView.findViewById(R.id.videoDuration);
            final RelativeLayout videoLayout = vh.itemView.findViewById(R.id.videoLayout);
            final RelativeLayout selectLayout = vh.itemView.findViewById(R.id.selectLayout);


            try {
                // Glide loads the thumbnail from the file path. Any exception is ignored so that
                // the rest of the row still binds.
                Glide.with(this.activity).load(videos.get(position).getPath()).apply(new RequestOptions().placeholder(R.drawable.place_holder)).into(imageView);
            } catch (Exception e) {
            }
            name.setText(this.videos.get(position).getName());
            try {
                // A value that fails to parse leaves its field empty, not showing the text of the
                // video this recycled view showed before.
                size.setText("" + formatSize(Long.parseLong(this.videos.get(position).getSize())));
            } catch (Exception e) {
                size.setText("");
            }
            try {
                duration.setText("" + formatDuration(Long.parseLong(this.videos.get(position).getDuration())));
            } catch (Exception e) {
                duration.setText("");
            }


            // selectLayout is set both ways because a recycled view keeps the state of the row it
            // showed before.
            if (this.videos.get(position).isSelected()) {
                selectLayout.setVisibility(View.VISIBLE);
            } else {
                selectLayout.setVisibility(View.GONE);
            }

            // Enters selection mode and selects this row. The isSelected check keeps a second long
            // press from adding the same video to selectedVideos twice.
            videoLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    updateSelectionMode(VideoListAdapter.this, true);
                    if (!videos.get(position).isSelected()) {
                        MyApplication.selectedVideos.add(videos.get(position));
                    }
                    videos.get(position).setSelected(true);
                    notifyItemChanged(position);
                    // listHandler is told after every long press, even when the row was already
                    // selected.
                    MainActivity.listHandler.sendMessage(new Message());
                    // Consumed, so no click follows on release to toggle the row off again.
                    return true;
                }
            });

            videoLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {


                    if (isSelectionMode(VideoListAdapter.this)) {

                        // Toggles only when position is still inside the list and the item has a
                        // path. selectedVideos.remove uses equals, so it takes out the first entry
                        // equal to this item.
                        if (getVideos(VideoListAdapter.this) != null && getVideos(VideoListAdapter.this).size() > position) {
                            if (getVideos(VideoListAdapter.this).get(position).isSelected()) {
                                if (getVideos(VideoListAdapter.this).get(position).getPath() != null) {
                                    MyApplication.selectedVideos.remove(getVideos(VideoListAdapter.this).get(position));
                                    getVideos(VideoListAdapter.this).get(position).setSelected(false);
                                    notifyItemChanged(position);
                                }
                            } else {
                                if (getVideos(VideoListAdapter.this).get(position).getPath() != null) {
                                    MyApplication.selectedVideos.add(videos.get(position));
                                    getVideos(VideoListAdapter.this).get(position).setSelected(true);
                                    notifyItemChanged(position);
                                }
                            }
                        }


                    } else {
                        // On the playback path the playlist is a copy of the shown list, so an
                        // active search narrows it to the current results.
                        MyApplication.playlistVideos.clear();
                        int startPosition = position;
                        String path = getVideos(VideoListAdapter.this).get(position).getPath();
                        ArrayList<VideoItem> arrayList = new ArrayList<>(getVideos(VideoListAdapter.this));
                        // adOffsets is filled only when placeholders were inserted, so they are
                        // dropped even if the network has gone since.
                        if (!adOffsets.isEmpty()) {
                            // Ad placeholders are dropped before the list goes to the player
                            if (arrayList.size() > 0) {
                                for (int a = 0; a < arrayList.size(); a++) {
                                    if (arrayList.get(a).getType() == TWO) {
                                        arrayList.remove(a);
                                    }
                                }
                            }

                            // The start index is looked up by a fresh item carrying only the path.
                            // It is found only if VideoItem equality matches on that path, and is
                            // -1 otherwise. A list built without placeholders keeps the adapter
                            // position.
                            VideoItem item = new VideoItem();
                            item.setPath(path);
                            startPosition = arrayList.indexOf(item);
                        }
                        // The playlist reaches PlayerActivity through setPlaylist, not through
                        // intent extras, so it must be set before the activity starts, whether
                        // that happens here or after an ad closes.
                        Intent intent = new Intent(getActivity(VideoListAdapter.this), PlayerActivity.class);
                        PlayerActivity.setPlaylist(arrayList, startPosition);
                        if (!AdPrefs.getBoolean(getActivity(VideoListAdapter.this), AdConstants.adsRemoved)) {
                            startActivityWithAd(intent);
                        } else {
                            getActivity(VideoListAdapter.this).startActivity(intent);
                        }


                    }

                    // Runs after both branches: deselecting the last video ends selection mode,
                    // and a normal play with nothing selected also posts to listHandler.
                    if (MyApplication.selectedVideos.size() == 0) {
                        updateSelectionMode(VideoListAdapter.this, false);
                        MyApplication.selectedVideos.clear();
                        MainActivity.listHandler.sendMessage(new Message());
                    }
                }
            });


            more.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    // Path and uri are read at tap time and passed as fixed values into the menu.
                    openMoreOptions(VideoListAdapter.this, getVideos(VideoListAdapter.this).get(position).getPath(), getVideos(VideoListAdapter.this).get(position).getUri(), position);
                }
            });

        } else {
            // Ad rows need no binding; their banner was requested in AdViewHolder's constructor.
            AdViewHolder adHolder = (AdViewHolder) holder;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ONE) {
            // Both layouts inflate with attachToRoot false, since RecyclerView attaches rows
            // itself.
            View v2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_videolist, parent, false);
            return new VideoViewHolder(v2);
        } else if (viewType == TWO) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_ads, parent, false);
            return new AdViewHolder(v);
        } else {
            throw new RuntimeException("The type has to be ONE or TWO");

        }
    }


    /**
     * Starts intent either at once or after an interstitial, chosen by connectivity, the
     * interstitialEnabled preference and the static interstitialShown flag, which onAdShown sets.
     * When an ad is tried, the callback starts the intent on close or on failure, so the player
     * opens in both cases.
     */
    public void startActivityWithAd(final Intent intent) {
        NetworkChecker nc = new NetworkChecker(activity);
        if (nc.isConnected()) {
            // Enabled branch: once interstitialShown is set, the intent starts directly. Before
            // that, an ad is tried with a chance of 1 in the stored frequency, which defaults to 1
            // and so always tries. The frequency must be positive, because nextInt rejects 0 or
            // less.
            if (AdPrefs.getBoolean(activity, AdConstants.interstitialEnabled)) {
                if (!AdConstants.interstitialShown) {
                    int showProbability = AdPrefs.getInt(activity, AdConstants.interstitialFrequencyKey, 1);
                    if (new Random().nextInt(showProbability) == 0) {
                        final AdCallback callback = new AdCallback() {
                            @Override
                            public void onAdClosed() {
                                getActivity(VideoListAdapter.this).startActivity(intent);
                            }

                            @Override
                            public void onAdShown() {
                                AdConstants.interstitialShown = true;
                            }

                            @Override
                            public void onAdFailed() {
                                getActivity(VideoListAdapter.this).startActivity(intent);
                            }
                        };

                        AdManager.getInstance().setAdCallback(callback);
                        // The callback is registered before showInterstitial, so it is in place
                        // when the ad reports back.
                        AdManager.getInstance().showInterstitial();
                    } else {
                        activity.startActivity(intent);
                    }
                } else {
                    activity.startActivity(intent);
                }
            } else {
                // Other branch: until an ad has been shown the chance is 1 in 1, so the first
                // attempt always tries one. After that it is 1 in the stored frequency, default 3,
                // since nextInt(3) returns 0 for only one of its three values.
                int showProbability = 1;
                if (AdConstants.interstitialShown) {
                    showProbability = AdPrefs.getInt(activity, AdConstants.interstitialFrequencyKey, 3);
                }
                if (new Random().nextInt(showProbability) == 0) {

                    final AdCallback callback = new AdCallback() {
                        @Override
                        public void onAdClosed() {
                            getActivity(VideoListAdapter.this).startActivity(intent);
                        }

                        @Override
                        public void onAdShown() {
                            AdConstants.interstitialShown = true;
                        }

                        @Override
                        public void onAdFailed() {
                            getActivity(VideoListAdapter.this).startActivity(intent);
                        }
                    };

                    AdManager.getInstance().setAdCallback(callback);
                    AdManager.getInstance().showInterstitial();
                } else {
                    activity.startActivity(intent);
                }
            }
        } else {
            // Offline, no ad is tried.
            activity.startActivity(intent);
        }
    }

    /**
     * These static accessors serve the inner listeners and RenameConfirmListener; each one only
     * reads a field or forwards to the instance.
     */
    public static Activity getActivity(VideoListAdapter adapter) {
        return adapter.activity;
    }

    public static void openMoreOptions(VideoListAdapter adapter, String path, Uri uri, int position) {
        adapter.showMoreOptions(path, uri, position);
    }


    public static boolean renameVideoFile(VideoListAdapter adapter, File oldFile, File newFile) {
        return adapter.doRename(oldFile, newFile);
    }

    public static Handler getHandler(VideoListAdapter adapter) {
        return adapter.callbackHandler;
    }

    public static String getFormattedSize(VideoListAdapter adapter, long size) {
        return adapter.formatSize(size);
    }

    public static String getFormattedDuration(VideoListAdapter adapter, long duration) {
        return adapter.formatDuration(duration);
    }

    public static boolean isSelectionMode(VideoListAdapter adapter) {
        return adapter.selectionMode;
    }

    /**
     * Sets only the flag and returns it. Callers clear selectedVideos, redraw rows and message
     * listHandler themselves.
     */
    public static boolean updateSelectionMode(VideoListAdapter adapter, boolean mode) {
        adapter.selectionMode = mode;
        return mode;
    }

    public static ArrayList<VideoItem> getVideos(VideoListAdapter adapter) {
        return adapter.videos;
    }

    /**
     * Requests a banner into adsLayout once, when RecyclerView creates the holder. That banner
     * view is reused for whichever ad row the holder is later recycled into.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {

        public AdViewHolder(View itemView) {
            super(itemView);
            RelativeLayout relativeLayout = (RelativeLayout) itemView.findViewById(R.id.adsLayout);
            AdManager.getInstance().loadBannerAd(null, null, relativeLayout, AdConstants.bannerPosition);

        }
    }

    /**
     * Holds no view references; onBindViewHolder looks up every child itself.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public VideoViewHolder(View itemView) {
            super(itemView);
        }
    }


}
