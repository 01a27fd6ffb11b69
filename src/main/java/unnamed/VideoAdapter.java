/*
 * Shows a list of VideoItem records in a RecyclerView: items of type 1 become video rows with
 * thumbnail, name, size and duration, and every other type becomes an ad row. Tapping a video row
 * either toggles its selection or starts the player with the whole list, depending on
 * selectionMode, and a long press turns selection on. Selection is tracked in two places, the flag
 * on each VideoItem and the shared MyApplication.selectedVideos list, and changes are reported
 * through HiddenVideoActivity.selectionChangedHandler. Each row's menu opens a dialog whose
 * actions share, hide, unhide or delete the video, or show its details, with the file work run in
 * AsyncTasks that can signal callbackHandler.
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

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import videoplayer.saxplayer.saxvideoplayer.Activity.HiddenVideoActivity;
import videoplayer.saxplayer.saxvideoplayer.Activity.MainActivity;
import videoplayer.saxplayer.saxvideoplayer.Activity.PlayerActivity;
import videoplayer.saxplayer.saxvideoplayer.MyApplication;
import videoplayer.saxplayer.saxvideoplayer.R;

public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity activity;
    /**
     * True while taps toggle selection instead of starting playback. A long press or a message
     * with what 100 sets it, and it is cleared when the shared selection becomes empty or when a
     * clear message arrives.
     */
    public boolean selectionMode;
    /**
     * The caller's list, kept by reference and passed on to the delete tasks and the player, so
     * the indexes used here must match the rows on screen.
     */
    public ArrayList<VideoItem> videos;
    /**
     * Receives an empty Message when an unhide finishes, and is also handed to the delete tasks.
     */
    public Handler callbackHandler;
    /**
     * Static, so building a new adapter replaces the handler of the previous one; messages sent
     * here act on whichever adapter was built last.
     */
    public static Handler selectionHandler;

    public VideoAdapter(Activity activity, ArrayList<VideoItem> videos, Handler callbackHandler) {
        this.activity = activity;
        this.videos = videos;
        this.callbackHandler = callbackHandler;
        // Handler(Callback) binds to the current thread's Looper, so the adapter has to be
        // constructed on a thread that has one, such as the main thread.
        selectionHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                // A message with what 100 selects every video row. The shared list is emptied
                // first, so repeating select-all adds no duplicates and ad rows never enter it.
                // For a list of [video, ad, video], two items are selected and rows 0 and 2 are
                // rebound.
                if (message.what == 100) {
                    selectionMode = true;
                    MyApplication.selectedVideos.clear();
                    for (int i2 = 0; i2 < videos.size(); i2++) {
                        if (videos.get(i2).getType() == 1) {
                            videos.get(i2).setSelected(true);
                            MyApplication.selectedVideos.add(videos.get(i2));
                            notifyItemChanged(i2);
                        }
                    }
                } else {
                    // Any other what clears the selection. Only rows that are currently selected
                    // are unflagged and rebound, then the shared list is replaced with a new empty
                    // one and the screen is told that the selection changed.
                    for (int i2 = 0; i2 < videos.size(); i2++) {
                        if (videos.get(i2).isSelected()) {
                            videos.get(i2).setSelected(false);
                            notifyItemChanged(i2);
                        }
                    }
                    selectionMode = false;
                    MyApplication.selectedVideos = new ArrayList<>();
                    HiddenVideoActivity.selectionChangedHandler.sendMessage(new Message());
                }
                // Returning false passes the message on to the Handler's own handleMessage, which
                // this Handler does not override.
                return false;
            }
        });
    }

    /**
     * videoPath and videoUri are taken from the row when the menu opens. The hide, unhide and
     * details actions look the item up again by position in videos, so the list must keep its
     * order while the dialog is open.
     */
    public final void showMoreOptions(final String videoPath, final Uri videoUri, final int position) {
        CustomDialog dialog = new CustomDialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_private_moreoption);

        LinearLayout shareLayout = (LinearLayout) dialog.findViewById(R.id.privateshareLayout);
        LinearLayout hideLayout = (LinearLayout) dialog.findViewById(R.id.privatehideLayout);
        LinearLayout unhideLayout = (LinearLayout) dialog.findViewById(R.id.privateunhideLayout);
        LinearLayout deleteLayout = (LinearLayout) dialog.findViewById(R.id.privatedeleteLayout);
        LinearLayout renameLayout = (LinearLayout) dialog.findViewById(R.id.privaterenameLayout);

        // This adapter always shows the unhide entry, whatever visibility the layout gives it.
        unhideLayout.setVisibility(View.VISIBLE);

        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                try {
                    // Shares a content URI from FileProvider under the authority
                    // "<package>.provider". getUriForFile throws IllegalArgumentException for a
                    // path outside the provider's configured roots, and the catch turns that into
                    // a toast.
                    Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(videoPath));
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    intent.setType("video/*");
                    activity.startActivity(Intent.createChooser(intent, "Share with"));
                }catch (Exception e){
                    e.printStackTrace();
                    Toast.makeText(activity, "Can't share this video", Toast.LENGTH_SHORT).show();
                }
            }
        });

        hideLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("Confirmation");
                builder.setMessage("Do you want to Hide this video?")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The shared selection list is reused as the task's input, so any
                                // earlier selection is dropped and replaced by this single video.
                                MyApplication.selectedVideos.clear();
                                MyApplication.selectedVideos.add(videos.get(position));
                                new MainActivity.HideTask(MyApplication.selectedVideos,activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }
                        })
                        .setNegativeButton("Cancel",null)
                        .create().show();
            }
        });

        unhideLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("Confirmation");
                builder.setMessage("Do you want to Unhide this video?")
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            MyApplication.selectedVideos.clear();
                            MyApplication.selectedVideos.add(videos.get(position));
                            // The screen's list is reloaded once the file has left the hidden folder.
                            new MainActivity.UnhideTask(MyApplication.selectedVideos,activity) {
                                @Override
                                public void onPostExecute(Void aVoid) {
                                    super.onPostExecute(aVoid);
                                    callbackHandler.sendMessage(new Message());
                                }
                            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }
                    })
                        .setNegativeButton("Cancel",null)
                        .create().show();

            }
        });

        deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("Confirmation");
                builder.setMessage("Do you want to Delete this video?")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Both delete paths receive the same one-element file list
                                // together with the adapter's videos list and callbackHandler,
                                // tagged "Hidden".
                                ArrayList<File> deleteFileList = new ArrayList<>();
                                deleteFileList.add(new File(videoPath));

                                // On API 30 (R) and later, the delete goes through MediaDeleteTask
                                // with the content URI. The task is stored in the static
                                // MainActivity.pendingDelete, where other code can reach it after
                                // it starts. Older versions delete the File directly.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                    ArrayList<Uri>uris = new ArrayList<>();
                                    uris.add(videoUri);
                                    MainActivity.pendingDelete = new MediaDeleteTask(activity, videos, deleteFileList,uris, callbackHandler,"Hidden");
                                    MainActivity.pendingDelete.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                } else {
                                    new FileDeleteTask(activity, videos, deleteFileList, callbackHandler, "Hidden").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                }
                            }
                        })
                        .setNegativeButton("Cancel",null)
                        .create().show();
            }
        });

        // Despite its id, this entry opens a read-only details dialog. The dialog is filled from
        // the VideoItem and from the file on disk.
        renameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                try {
                    CustomDialog detailDialog = new CustomDialog(activity);
                    detailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    detailDialog.setContentView(R.layout.dialog_private_videodetail);
                    TextView name = (TextView) detailDialog.findViewById(R.id.privatenameDetail);
                    TextView path = (TextView) detailDialog.findViewById(R.id.privatepathDetail);
                    TextView duration = (TextView) detailDialog.findViewById(R.id.privatedurationDetail);
                    TextView size = (TextView) detailDialog.findViewById(R.id.privatesizeDetail);
                    TextView resolution = (TextView) detailDialog.findViewById(R.id.privateresolutionDetail);
                    TextView date = (TextView) detailDialog.findViewById(R.id.privatedateDetail);
                    name.setText("Name : " + videos.get(position).getName());
                    path.setText("Path : " + videos.get(position).getPath());
                    // Long.parseLong throws NumberFormatException on a size or duration that is
                    // not a plain number. The outer catch absorbs it, and the details dialog is
                    // then not shown.
                    size.setText("Size : " + formatSize(Long.parseLong(videos.get(position).getSize())));
                    duration.setText("Duration : " + formatDuration(Long.parseLong(videos.get(position).getDuration())));
                    File f = new File(videos.get(position).getPath());
                    // File.lastModified returns 0 for a missing file, which shows as the Unix
                    // epoch in the device's time zone. The pattern prints, for example, "Mar
                    // 05,2021" in the default locale.
                    String date_modified = new SimpleDateFormat("MMM dd,yyyy").format(new Date(f.lastModified()));
                    date.setText("Date : " + date_modified);

                    MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                    int width, height;
                    try {
                        mediaMetadataRetriever.setDataSource(videos.get(position).getPath());
                        // extractMetadata returns null when there is no video track. Integer.valueOf
                        // then throws and the dialog is not shown; the retriever is released anyway.
                        width = Integer.valueOf(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                        height = Integer.valueOf(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                    } finally {
                        mediaMetadataRetriever.release();
                    }
                    // A 1920 by 1080 video shows as "Resolution :1920*1080".
                    resolution.setText("Resolution :" + width + "*" +height);
                    detailDialog.show();
                }catch (Exception e){e.printStackTrace();}
            }
        });


        dialog.show();
    }

    @SuppressLint("DefaultLocale")
    public final String formatDuration(long duration){
        return (String.format("%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(duration),
                TimeUnit.MILLISECONDS.toMinutes(duration) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(duration)),
                TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration))));
    }

    /**
     * Uses powers of 1024 and picks the largest unit whose value is strictly above 1. For
     * 1,572,864 bytes: kb = 1536 and mb = 1.5, so the result is "1.50 mb". Exactly 1024 bytes
     * gives kb = 1, which is not above 1, so it prints "1024.00 b".
     */
    public final String formatSize(long size){
        double filesize = size;
        double kb = (filesize / 1024), mb = (kb / 1024), gb = (mb / 1024), tb = (gb / 1024);
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        if (tb > 1) {
            return (decimalFormat.format(tb) + " tb");
        } else if (gb > 1) {
            return (decimalFormat.format(gb) + " gb");
        } else if (mb > 1) {
            return (decimalFormat.format(mb) + " mb");
        } else if (kb > 1) {
            return (decimalFormat.format(kb) + " kb");
        } else {
            return (decimalFormat.format(filesize) + " b");
        }
    }

    @Override
    public int getItemCount() {
        // Ad items sit in the same list, so they are counted as rows too.
        return videos.size();
    }

    // View type 1 is a video row, 2 an ad row
    @Override
    public int getItemViewType(int position) {
        if (videos.get(position).getType() == 1)
            return 1;
        else
            return 2;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,  @SuppressLint("RecyclerView") final int position) {
        // Only video rows are bound; ad rows keep their inflated layout as it is.
        if (holder.getItemViewType() == 1) {
            VideoViewHolder videoHolder = (VideoViewHolder) holder;
            ImageView videoThumb = (ImageView) videoHolder.itemView.findViewById(R.id.privatevideoThumb);
            ImageView moreOption = (ImageView) videoHolder.itemView.findViewById(R.id.privatevideolistmoreOption);
            TextView videoName = (TextView) videoHolder.itemView.findViewById(R.id.privatevideoName);
            TextView videoSize = (TextView) videoHolder.itemView.findViewById(R.id.privatevideoSize);
            TextView videoDuration = (TextView) videoHolder.itemView.findViewById(R.id.privatevideoDuration);
            RelativeLayout videoLayout = (RelativeLayout) videoHolder.itemView.findViewById(R.id.privatevideoLayout);
            RelativeLayout selectLayout = (RelativeLayout) videoHolder.itemView.findViewById(R.id.privateselectLayout);
            // Glide loads a frame from the file path, showing the placeholder until it arrives.
            // DiskCacheStrategy.ALL caches both the source data and the resized result on disk.
            Glide.with(activity)
                    .load(videos.get(position).getPath())
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.place_holder))
                    .into(videoThumb);
            videoName.setText(videos.get(position).getName());
            videoSize.setText(formatSize(Long.parseLong(videos.get(position).getSize())));
            try {
                // A missing or non-numeric duration leaves the field empty, not showing the text of
                // the video this recycled view showed before.
                videoDuration.setText(formatDuration(Long.parseLong(videos.get(position).getDuration())));
            } catch (Exception e) {
                videoDuration.setText("");
            }

            // The overlay follows the item's flag, so each notifyItemChanged, which reruns this
            // bind, brings it up to date.
            if (videos.get(position).isSelected()) {
                selectLayout.setVisibility(View.VISIBLE);
            } else {
                selectLayout.setVisibility(View.GONE);
            }

            // A long press enters selection mode and selects this row. It is consumed, so no click
            // follows on release to toggle the row off again.
            videoLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    selectionMode = true;
                    // The isSelected check stops a second long press on the same row from adding
                    // the item to the shared list twice.
                    if (!videos.get(position).isSelected()) {
                        MyApplication.selectedVideos.add(videos.get(position));
                    }
                    videos.get(position).setSelected(true);
                    notifyItemChanged(position);
                    HiddenVideoActivity.selectionChangedHandler.sendMessage(new Message());
                    return true;
                }
            });

            videoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // In selection mode, a tap flips the item's flag and its membership in the
                    // shared list together, so the two stay in step.
                    if (selectionMode) {
                        if (videos.get(position).isSelected()) {
                            MyApplication.selectedVideos.remove(videos.get(position));
                            videos.get(position).setSelected(false);
                            notifyItemChanged(position);
                        } else {
                            MyApplication.selectedVideos.add(videos.get(position));
                            videos.get(position).setSelected(true);
                            notifyItemChanged(position);
                        }
                    } else {
                        // Outside selection mode, the full list, ad items included, is copied into
                        // playlistVideos and passed to the player together with the tapped index.
                        MyApplication.playlistVideos.clear();
                        MyApplication.playlistVideos.addAll(videos);
                        Intent intent = new Intent(activity, PlayerActivity.class);
                        PlayerActivity.setPlaylist(videos,position);
                        activity.startActivity(intent);
                    }
                    // After every tap an empty shared list ends selection mode. This is also
                    // reached after a playback tap with nothing selected, so the screen gets a
                    // selection-changed message then as well.
                    if (MyApplication.selectedVideos.size() == 0) {
                        selectionMode = false;
                        MyApplication.selectedVideos.clear();
                        HiddenVideoActivity.selectionChangedHandler.sendMessage(new Message());
                    }
                }
            });

            moreOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Path and URI are read when the menu is clicked, using the position captured
                    // when the row was bound.
                    showMoreOptions(videos.get(position).getPath(), videos.get(position).getUri(), position);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,  int viewType) {
        // View types 1 and 2 match getItemViewType; any other value throws, so holder is never
        // returned as null.
        RecyclerView.ViewHolder holder = null;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        if (viewType == 1) {
            View view = layoutInflater.inflate(R.layout.itemprivate_videolist, parent, false);
            holder = new VideoViewHolder(view);
        } else if (viewType == 2) {
            View view = layoutInflater.inflate(R.layout.layout_ads, parent, false);
            holder = new AdViewHolder(view);
        }
        else {
            throw new RuntimeException("The type has to be ONE or TWO");
        }
        return holder;
    }

    /**
     * Holds an ad row; no fields are bound to it.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {
        public AdViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds no view references, so onBindViewHolder looks up each child view by id on every bind.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
