/*
 * Adapts a list of VideoItem rows for a RecyclerView. When ads are on and the device is online,
 * the constructor inserts ad placeholder rows into the caller's own list. In selection mode a tap
 * toggles the row in MyApplication.selectedVideos; otherwise it hands a playlist without
 * placeholders to PlayerActivity, possibly after an interstitial. A per-row dialog offers share,
 * hide, unhide, rename, delete and details, and passes the file work to background tasks along
 * with the adapter's list and actionHandler. The static updateHandler lets other screens select
 * every row or clear the selection.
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

/**
 * Shows video rows (type 1) and ad placeholder rows (type 2) mixed in one list. Selection state is
 * shared with the rest of the app through MyApplication.selectedVideos.
 */
public class VideoTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for Glide, dialogs, toasts and starting activities. Row views are inflated from the
     * parent's context instead.
     */
    public Activity activity;
    /**
     * The handler the creator passed in. It is given unchanged to the delete tasks.
     */
    public Handler actionHandler;
    public static Handler updateHandler;
    /**
     * Decides what a tap does: toggle the row when true, play the video when false.
     */
    public boolean selectionMode;

    /**
     * The caller's list object, which holds the placeholders and is cleared and refilled by
     * filter. Everything that indexes rows reads this list.
     */
    public ArrayList<VideoItem> videos;
    /**
     * The snapshot that filter searches, so a search can always widen again.
     */
    public ArrayList<VideoItem> allVideos;

    /**
     * Stays 0 when ads have been removed, and then no placeholder logic runs.
     */
    public int adInterval = 0;
    /**
     * Only whether it is empty is read in this class. Emptiness marks a list that had placeholders
     * inserted.
     */
    public HashMap<Integer, Integer> adPositions = new HashMap<>();


    public VideoTabAdapter(Activity activity, ArrayList<VideoItem> videos, Handler handler) {
        this.activity = activity;
        this.videos = videos;
        // The copy is taken before any placeholder is inserted, so allVideos holds only videos and
        // filter never brings ad rows back. The insertions below change the caller's list, because
        // videos is that same object.
        this.allVideos = new ArrayList<>(videos);

        if (!AdPrefs.getBoolean(activity, AdConstants.KEY_ADS_REMOVED)) {
            AdPrefs.getString(activity, AdConstants.KEY_AD_CONFIG);


            // Defaults to 20 when no interval is stored.
            adInterval = AdPrefs.getInt(activity, AdConstants.KEY_AD_INTERVAL, 20);

            // When offline, no placeholder is inserted and adPositions stays empty, so taps pass
            // positions to the player unchanged.
            if (new NetworkChecker(activity).isConnected()) {
                if (videos != null && videos.size() > 0) {
                    int index = 0;
                    int adCount = 0;
                    // insert an ad placeholder item every adInterval positions
                    for (index = 0; index < videos.size(); index++) {
                        try {
                            // The test runs against the growing list, so each insertion pushes the
                            // current video one slot on and the loop reaches it again. With
                            // adInterval 20, placeholders land at 1, 21, 41 and so on. An interval
                            // of 1 never matches, and 0 makes the modulo throw; the empty catch
                            // swallows that, so no placeholder is added.
                            if (index % adInterval == 1) {
                                // The placeholder gets no path, which is how the delete and toggle
                                // paths tell it apart by path checks.
                                VideoItem placeholder = new VideoItem();
                                placeholder.setType(2);
                                // Inserting at index shifts every later row, including the video
                                // that was at index, one place down.
                                this.videos.add(index, placeholder);
                                adCount++;
                            }
                        } catch (Exception e) {
                        }
                        // Records for every index how many placeholders sit at or before it. With
                        // interval 20, index 0 maps to 0, indexes 1 to 20 map to 1, and index 21
                        // maps to 2.
                        adPositions.put(index, adCount);
                    }

                }
            }
        }
        actionHandler = handler;

        // The field is static, so only the most recently built adapter answers these messages.
        // Message 100 selects every video row; any other value clears the selection, leaves
        // selection mode and pings MainActivity.listHandler.
        updateHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 100) {

                    // Select all also turns selection mode on, so the next tap toggles a row
                    // instead of playing it.
                    setSelectionEnabled(true);
                    // Cleared first, so sending 100 twice does not list any video twice.
                    MyApplication.selectedVideos.clear();
                    // Only the visible list is walked. While a search is active, select all picks
                    // only the matching rows.
                    for (int i = 0; i < videos.size(); i++) {
                        // Only type 1 rows are selected, which keeps ad placeholders out of
                        // selectedVideos.
                        if (videos.get(i).getType() == 1) {
                            videos.get(i).setSelected(true);
                            MyApplication.selectedVideos.add(videos.get(i));
                            // Each changed row is redrawn on its own instead of rebinding the
                            // whole list.
                            notifyItemChanged(i);
                        }
                    }

                } else {
                    for (int i = 0; i < videos.size(); i++) {
                        if (videos.get(i).isSelected() == true) {
                            videos.get(i).setSelected(false);
                            notifyItemChanged(i);
                        }
                    }
                    setSelectionEnabled(false);
                    // A new list replaces the old one, so anything still holding the previous list
                    // keeps its old contents.
                    MyApplication.selectedVideos = new ArrayList<>();
                    MainActivity.listHandler.sendMessage(new Message());
                }

                // Returning false lets the Handler also run its own handleMessage, which does
                // nothing on a plain Handler.
                return false;
            }
        });
    }

    /**
     * Rebuilds the visible list from allVideos, and placeholders are not reinserted. An empty
     * string restores every video and clears the searching flag. Matching ignores case, and items
     * whose name check throws are skipped.
     */
    public void filter(String charText) {
        // videos is the caller's list, so the caller also sees the filtered contents.
        videos.clear();
        if (charText.length() == 0) {
            videos.addAll(allVideos);
            MyApplication.isSearching = false;
        } else {
            MyApplication.isSearching = true;
            for (VideoItem video : allVideos) {
                try {
                    if (video.getName().toLowerCase().contains(charText.toLowerCase())) {
                        videos.add(video);
                    }
                } catch (Exception e) {
                }
            }
        }
        // Rows may move anywhere, so the whole list is redrawn rather than single items.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any type other than 1 is shown as an ad row.
        if (videos.get(position).getType() == 1) {
            return 1;
        } else {
            return 2;
        }

    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int i) {
        // The switch is on the holder's view type, so each cast matches the holder that
        // onCreateViewHolder built for that type.
        switch (holder.getItemViewType()) {
            case 1:
                // Guards against a position beyond the current list.
                if (videos != null && i < videos.size()) {
                    VideoViewHolder privateViewHolder = (VideoViewHolder) holder;
                    // The views are looked up on every bind, since VideoViewHolder caches none.
                    ImageView thumbImage = (ImageView) privateViewHolder.itemView.findViewById(R.id.videoThumb);
                    ImageView moreOption = (ImageView) privateViewHolder.itemView.findViewById(R.id.videolistmoreOption);
                    TextView videoName = (TextView) privateViewHolder.itemView.findViewById(R.id.videoName);
                    TextView videoSize = (TextView) privateViewHolder.itemView.findViewById(R.id.videoSize);
                    TextView videoDuration = (TextView) privateViewHolder.itemView.findViewById(R.id.videoDuration);
                    RelativeLayout videoLayout = (RelativeLayout) privateViewHolder.itemView.findViewById(R.id.videoLayout);
                    RelativeLayout selectLayout = (RelativeLayout) privateViewHolder.itemView.findViewById(R.id.selectLayout);
                    try {
                        // Thumbnail failures are ignored so the rest of the row still binds.
                        Glide.with(activity).load(videos.get(i).getPath()).apply(new RequestOptions().placeholder(R.drawable.place_holder)).into((thumbImage));
                    } catch (Exception e) {
                    }

                    videoName.setText(videos.get(i).getName());

                    try {
                        // Size and duration arrive as numeric strings. A value that fails to parse
                        // leaves its field empty, not the text the recycled view showed before.
                        videoSize.setText("" + formatSize(Long.parseLong(videos.get(i).getSize())));
                    } catch (Exception e) {
                        videoSize.setText("");
                    }
                    try {
                        videoDuration.setText("" + formatDuration(Long.parseLong(videos.get(i).getDuration())));
                    } catch (Exception e) {
                        videoDuration.setText("");
                    }

                    // Visibility is set in both branches because holders are recycled. A row that
                    // set only VISIBLE would keep the previous row's overlay.
                    if (videos.get(i).isSelected()) {
                        selectLayout.setVisibility(View.VISIBLE);
                    } else {
                        selectLayout.setVisibility(View.GONE);
                    }

                    // A long press enters selection mode with this row selected and asks
                    // MainActivity to refresh. It is consumed, so no click follows on release to
                    // toggle the row off again.
                    videoLayout.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            setSelectionEnabled(true);
                            // A row that is already selected is not added a second time.
                            if (!videos.get(i).isSelected()) {
                                MyApplication.selectedVideos.add(videos.get(i));
                            }
                            videos.get(i).setSelected(true);
                            notifyItemChanged(i);
                            MainActivity.listHandler.sendMessage(new Message());
                            return true;
                        }
                    });

                    videoLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Rows with a null path cannot be toggled.
                            if (selectionMode) {
                                if (videos.get(i).isSelected()) {
                                    if (videos.get(i).getPath() != null) {
                                        // remove matches on path, so it finds the entry even when
                                        // it is a different object with the same path.
                                        MyApplication.selectedVideos.remove(videos.get(i));
                                        videos.get(i).setSelected(false);
                                        notifyItemChanged(i);
                                    }
                                } else {
                                    if (videos.get(i).getPath() != null) {
                                        MyApplication.selectedVideos.add(videos.get(i));
                                        videos.get(i).setSelected(true);
                                        notifyItemChanged(i);
                                    }
                                }
                            } else {

                                MyApplication.playlistVideos.clear();


                                // When no placeholders were inserted, the tapped position already
                                // indexes the playlist directly.
                                int startPosition = i;
                                String path = videos.get(i).getPath();
                                // A copy, so removing placeholders for the player leaves the
                                // displayed rows untouched.
                                ArrayList<VideoItem> actualVideos = new ArrayList<>(videos);
                                // Placeholders are stripped and the start index is recomputed
                                // whenever they were inserted (adPositions is filled only then),
                                // even if the network has gone since; a list built without them
                                // and the tapped index are passed on unchanged.
                                if (!adPositions.isEmpty()) {

                                    // drop ad placeholder items before handing the list to the player
                                    if (actualVideos.size() > 0) {
                                        for (int j = 0; j < actualVideos.size(); j++) {
                                            if (actualVideos.get(j).getType() == 2) {
                                                actualVideos.remove(j);
                                            }
                                        }
                                    }
                                    VideoItem item = new VideoItem();
                                    // VideoItem.equals compares paths, so indexOf returns the
                                    // tapped video's place in the stripped list. For example, with
                                    // placeholders at 1 and 21, a tap on row 5 gives 4.
                                    item.setPath(path);

                                    // indexOf finds the tapped video only if VideoItem equality
                                    // matches on path; otherwise the player is given -1 as its
                                    // start index.
                                    startPosition = actualVideos.indexOf(item);
                                }

                                Intent intent = new Intent(activity, PlayerActivity.class);
                                // The playlist is handed over statically before the activity
                                // starts.
                                PlayerActivity.setPlaylist(actualVideos, startPosition);
                                // Users who removed ads go straight to the player; everyone else
                                // may see an interstitial first.
                                if (!AdPrefs.getBoolean(activity, AdConstants.KEY_ADS_REMOVED)) {
                                    startActivityWithAd(intent);
                                } else {
                                    activity.startActivity(intent);
                                }
                            }
                            // This runs after every tap, playback included, so an empty selection
                            // always ends selection mode and refreshes MainActivity.
                            if (MyApplication.selectedVideos.size() == 0) {
                                setSelectionEnabled(false);
                                MyApplication.selectedVideos.clear();
                                MainActivity.listHandler.sendMessage(new Message());
                            }
                        }
                    });

                    moreOption.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog gets the path, uri and position as they were when this
                            // row was bound.
                            showOptionsDialog(videos.get(i).getPath(), videos.get(i).getUri(), i);
                        }
                    });
                }
                break;

            case 2:
                // Ad rows need no binding because the banner is loaded once, when the holder is
                // created.
                AdViewHolder privateViewHolder = (AdViewHolder) holder;


                break;

        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {

        // Never returned as null, because both known types assign it and any other type throws.
        RecyclerView.ViewHolder viewHolder = null;

        switch (viewType) {
            case 1:
                View v1 = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_videolist,
                        parent,
                        false);
                viewHolder = new VideoViewHolder(v1);
                break;

            case 2:
                View v2 = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.layout_ads,
                        parent,
                        false);
                viewHolder = new AdViewHolder(v2);
                break;


            default:
                // getItemViewType only returns 1 or 2, so any other value is rejected here.
                throw new RuntimeException("The type has to be ONE or TWO");
        }
        return viewHolder;


    }


    /**
     * Holds no fields, because onBindViewHolder looks the views up itself.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public VideoViewHolder(View v) {
            super(v);


        }
    }

    /**
     * The banner is requested in the constructor, so a recycled ad holder keeps the banner it
     * first loaded.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {
        public AdViewHolder(View v) {
            super(v);
            RelativeLayout adsLayout = (RelativeLayout) v.findViewById(R.id.adsLayout);
            // Every new ad holder requests a banner into its own adsLayout once.
            AdManager.getInstance().loadBannerAd(null, null, adsLayout, AdConstants.BANNER_AD_KEY);
        }
    }

    /**
     * path, uri and position are fixed when the dialog opens, and every action below uses those
     * captured values.
     */
    public final void showOptionsDialog(String path, Uri uri, int position) {

        CustomDialog moreDialog = new CustomDialog(activity);
        // The title feature has to be requested before setContentView, or the platform throws.
        moreDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        moreDialog.setContentView(R.layout.dialog_videolist_moreoption);
        LinearLayout shareLayout = (LinearLayout) moreDialog.findViewById(R.id.videolistshareLayout);
        LinearLayout hideLayout = (LinearLayout) moreDialog.findViewById(R.id.hideLayout);
        LinearLayout unhideLayout = (LinearLayout) moreDialog.findViewById(R.id.unhideLayout);
        LinearLayout renameLayout = (LinearLayout) moreDialog.findViewById(R.id.renameLayout);
        LinearLayout deleteLayout = (LinearLayout) moreDialog.findViewById(R.id.videodeleteLayout);
        LinearLayout detailLayout = (LinearLayout) moreDialog.findViewById(R.id.folderrenameLayout);


        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each action first closes the options dialog, so the chooser, confirmation or
                // detail dialog is not shown beneath it.
                moreDialog.dismiss();
                try {

                    Intent share = new Intent(android.content.Intent.ACTION_SEND);
                    share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The stream is the video's media uri, which the receiving app can open.
                    share.putExtra(Intent.EXTRA_STREAM, uri);
                    share.setType("video/*");
                    activity.startActivity(Intent.createChooser(share, "Share with"));
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(activity, "Can't share this video", Toast.LENGTH_SHORT).show();
                }

            }
        });

        hideLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreDialog.dismiss();
                // Nothing happens until the user confirms, and Cancel just closes the dialog.
                AlertDialog dialog = new AlertDialog.Builder(activity).setTitle("Confirmation").setMessage("Do you want to Hide this video?").setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {


                        // The shared selection list carries this single video into the task and
                        // discards any earlier selection.
                        MyApplication.selectedVideos.clear();
                        // The row is read when OK is pressed, using the position captured when the
                        // dialog opened.
                        MyApplication.selectedVideos.add(videos.get(position));
                        // THREAD_POOL_EXECUTOR runs the task in parallel instead of queuing it
                        // behind other AsyncTasks on the default serial executor.
                        new MainActivity.HideTask(MyApplication.selectedVideos, activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                    }
                }).setNegativeButton("Cancel", null).create();
                dialog.show();
            }
        });

        unhideLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreDialog.dismiss();
                AlertDialog dialog = new AlertDialog.Builder(activity).setTitle("Confirmation").setMessage("Do you want to Unhide this video?").setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {


                        MyApplication.selectedVideos.clear();
                        MyApplication.selectedVideos.add(videos.get(position));
                        new MainActivity.UnhideTask(MyApplication.selectedVideos, activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                    }
                }).setNegativeButton("Cancel", null).create();
                dialog.show();
            }
        });

        // Renaming is left to RenameClickListener. It gets this adapter, so it can reach the list
        // and renameFile, plus the dialog, the path and the position.
        renameLayout.setOnClickListener(new RenameClickListener(this, moreDialog, path, position));

        deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreDialog.dismiss();

                AlertDialog dialog = new AlertDialog.Builder(activity).setTitle("Confirmation").setMessage("Do you want to Delete this video?").setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A one-element list, because the delete tasks take lists.
                        ArrayList<File> files = new ArrayList<>();
                        files.add(new File(path));

                        // From API 30 the content Uri is passed to MediaDeleteTask along with the
                        // file; older versions delete by file alone.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            ArrayList<Uri> uris = new ArrayList<>();
                            uris.add(uri);
                            MainActivity.pendingDelete = new MediaDeleteTask(activity, videos, files, uris, actionHandler, "Video");
                            MainActivity.pendingDelete.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }else{
                            // Gets the same list, handler and "Video" tag as the newer branch,
                            // only without uris.
                            new FileDeleteTask(activity, videos, files, actionHandler, "Video").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }

                    }
                }).setNegativeButton("Cancel", null).create();
                dialog.show();
            }
        });

        detailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreDialog.dismiss();

                // Any failure in here skips the detail dialog entirely, including a missing width
                // or height in the metadata.
                try {
                    CustomDialog detailDialog = new CustomDialog(activity);
                    detailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    detailDialog.setContentView(R.layout.dialog_videodetail);
                    TextView name = (TextView) detailDialog.findViewById(R.id.nameDetail);
                    TextView location = (TextView) detailDialog.findViewById(R.id.pathDetail);
                    TextView duration = (TextView) detailDialog.findViewById(R.id.durationDetail);
                    TextView size = (TextView) detailDialog.findViewById(R.id.sizeDetail);
                    TextView resolution = (TextView) detailDialog.findViewById(R.id.resolutionDetail);
                    TextView date = (TextView) detailDialog.findViewById(R.id.dateDetail);


                    // Every value is read from the list again, using the position captured when
                    // the dialog opened.
                    name.setText("Name : " + videos.get(position).getName());
                    location.setText("Path : " + videos.get(position).getPath());
                    size.setText("Size : " + formatSize(Long.parseLong(videos.get(position).getSize())));
                    duration.setText("Duration : " + formatDuration(Long.parseLong(videos.get(position).getDuration())));
                    File file = new File(videos.get(position).getPath());
                    // lastModified returns 0 for a missing file, so the epoch date is printed.
                    Date lastModDate = new Date(file.lastModified());
                    // The pattern gives a short month name, a two-digit day, a comma and a
                    // four-digit year, with no space after the comma. Month names follow the
                    // default locale.
                    SimpleDateFormat sdf = new SimpleDateFormat("MMM dd,yyyy");


                    date.setText("Date : " + sdf.format(lastModDate));


                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    int width, height;
                    try {
                        retriever.setDataSource(videos.get(position).getPath());
                        width = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                        height = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                    } finally {
                        // Released also when the metadata lacks a width or height.
                        retriever.release();
                    }
                    // Width and height are joined by an asterisk, as in Resolution :1920*1080.
                    resolution.setText("Resolution :" + width + "*" + height);


                    detailDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });

        // Shown only after every action has been wired.
        moreDialog.show();
    }

    /**
     * Returns true only when the parent folder exists, the file exists and renameTo succeeds,
     * checked in that order. A path with no parent throws here.
     */
    public final boolean renameFile(File from, File to) {
        // && short-circuits, so renameTo is tried only after both existence checks pass.
        return from.getParentFile().exists() && from.exists() && from.renameTo(to);
    }

    /**
     * Hours are not wrapped at 24. For example, 3,725,000 ms gives 01:02:05 and 90,000,000 ms
     * gives 25:00:00.
     */
    @SuppressLint("DefaultLocale")
    public final String formatDuration(final long duration) {
        // Each field is the total in its unit minus what the larger unit already counts. That is
        // why only the hours field can grow past two digits.
        return String.format(
                "%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(duration),
                TimeUnit.MILLISECONDS.toMinutes(duration)
                        - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours((duration))),
                TimeUnit.MILLISECONDS.toSeconds(duration)
                        - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((duration))));
    }

    public void setSelectionEnabled(boolean b) {
        selectionMode = b;
    }

    /**
     * Units step by 1024 and a unit is used only when its value is strictly above 1. So 1024 bytes
     * shows as 1024.00 b and 1,572,864 bytes as 1.50 mb. The decimal separator follows the default
     * locale.
     */
    public final String formatSize(long size) {
        // Dividing by 1024.0 forces floating-point division, so the fractions are kept.
        double kiloByte = size / 1024.0;
        double megaByte = kiloByte / 1024;
        double gigaByte = megaByte / 1024;
        double teraByte = gigaByte / 1024;
        String result1 = "";
        // Always two decimals, so 1536 bytes gives 1.50 kb and 500 bytes gives 500.00 b.
        DecimalFormat df = new DecimalFormat("0.00");
        if (teraByte > 1) {
            result1 = df.format(teraByte);
            result1 += " tb";

        } else if (gigaByte > 1) {
            result1 = df.format(gigaByte);
            result1 += " gb";

        } else if (megaByte > 1) {
            result1 = df.format(megaByte);
            result1 += " mb";

        } else if (kiloByte > 1) {
            result1 = df.format(kiloByte);
            result1 += " kb";

        } else {
            result1 = df.format((double) size);
            result1 += " b";

        }
        return result1;
    }

    /**
     * The intent is always started, either at once or from the ad's closed or failed callback. The
     * stored frequency must be positive, because Random.nextInt rejects bounds below 1.
     */
    public void startActivityWithAd(Intent intent) {
        // When offline, no ad is tried and the player opens at once.
        if (new NetworkChecker(activity).isConnected()) {
            // Both default to 1, and nextInt(1) always returns 0, so an ad is always attempted
            // until a stored value replaces them.
            int showAfter = 1;
            int randomLimit = 1;

            // In show-once mode, before any ad has been shown there is one chance in the stored
            // frequency (default 1, so always). After that, no ad is shown.
            if (AdPrefs.getBoolean(activity, AdConstants.KEY_SHOW_AD_ONCE)) {
                if (!AdConstants.interstitialShown) {
                    showAfter = AdPrefs.getInt(activity, AdConstants.KEY_AD_FREQUENCY, 1);

                    Random r = new Random();
                    // nextInt(n) returns 0 to n-1, so key 0 comes up once in n tries. A frequency
                    // of 4 shows an ad on about one tap in four.
                    int key = r.nextInt(showAfter);
                    if (key == 0) {
                        // The callback is what starts the intent on the ad path, so it must be in
                        // place before showInterstitial.
                        AdCallback callback = new AdCallback() {
                            @Override
                            public void onAdShown() {
                                // interstitialShown is static, so it is shared by every adapter instance.
                                AdConstants.interstitialShown = true;
                            }

                            @Override
                            public void onAdClosed() {
                                // Starting the activity after the ad closes puts the player on
                                // screen only once the ad is gone.
                                activity.startActivity(intent);
                            }

                            @Override
                            public void onAdFailed() {
                                activity.startActivity(intent);
                            }
                        };
                        // AdManager is a single shared instance, so this replaces whatever
                        // callback an earlier show left behind.
                        AdManager.getInstance().setAdCallback(callback);
                        AdManager.getInstance().showInterstitial();
                    } else {
                        activity.startActivity(intent);
                    }
                } else {
                    activity.startActivity(intent);
                }
            } else {
                // Otherwise the first launch always shows an ad. Once one has been shown, the
                // chance drops to one in the stored frequency (default 3).
                if (AdConstants.interstitialShown) {
                    randomLimit = AdPrefs.getInt(activity, AdConstants.KEY_AD_FREQUENCY, 3);
                }
                Random r = new Random();
                // randomLimit is still 1 here unless an ad has already been shown, which is why
                // the first launch always tries an ad.
                int key = r.nextInt(randomLimit);
                if (key == 0) {
                    AdCallback callback = new AdCallback() {
                        @Override
                        public void onAdShown() {
                            AdConstants.interstitialShown = true;
                        }

                        @Override
                        public void onAdClosed() {
                            activity.startActivity(intent);
                        }

                        @Override
                        public void onAdFailed() {
                            activity.startActivity(intent);
                        }
                    };
                    // Same as above: the callback is set on the shared AdManager before showing,
                    // replacing any earlier one.
                    AdManager.getInstance().setAdCallback(callback);
                    AdManager.getInstance().showInterstitial();
                } else {
                    activity.startActivity(intent);
                }
            }
        } else {
            activity.startActivity(intent);
        }
    }
}
