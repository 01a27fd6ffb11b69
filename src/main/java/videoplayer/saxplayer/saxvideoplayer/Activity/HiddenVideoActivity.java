/*
 * Lists the files of a fixed hidden folder under Downloads as VideoItems and shows them with
 * VideoAdapter, which uses MyApplication.selectedVideos as its selection. Two handlers tie the
 * pieces together: refreshHandler, given to the adapter and the delete tasks, rereads the folder
 * on any message, while the static selectionChangedHandler shows or hides the action buttons as
 * the selection fills or empties. Unhide and delete each ask for confirmation and then run a task
 * on the thread pool; on Android R and later the delete goes through MediaDeleteTask, and the
 * user's answer returns through onActivityResult.
 */
package videoplayer.saxplayer.saxvideoplayer.Activity;

import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import unnamed.FileDeleteTask;
import unnamed.MediaDeleteTask;
import unnamed.VideoAdapter;
import unnamed.VideoItem;

import videoplayer.saxplayer.saxvideoplayer.MyApplication;
import videoplayer.saxplayer.saxvideoplayer.R;

/**
 * The hidden folder screen: the files in Download/vidplayer, listed with VideoAdapter. A selection
 * switches the toolbar to unhide, delete and select all.
 */
public class HiddenVideoActivity extends AppCompatActivity {
    /** Messaged by VideoAdapter whenever the selection starts or ends. */
    public static Handler selectionChangedHandler;
    public ArrayList<VideoItem> videos = new ArrayList<>();
    public VideoAdapter adapter;
    public Handler refreshHandler;
    public TextView emptyText;
    public ImageView unhideButton, deleteButton, selectAllButton;
    public boolean allSelected = false;

    /**
     * The path is rebuilt on every call, and nothing here creates the folder, so it may not exist.
     */
    public static File hiddenFolder() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/vidplayer");
    }

    /** The videos in the hidden folder, as the Secret tab and this screen list them. */
    public static ArrayList<VideoItem> hiddenVideos(Context context) {
        ArrayList<VideoItem> videos = new ArrayList<>();
        File[] files = hiddenFolder().listFiles();
        // listFiles gives null when the folder is missing or unreadable; that case yields an empty
        // list rather than an error.
        if (files == null) return videos;
        for (File file : files) {
            // Subfolders are skipped; every plain file is listed, whatever its type.
            if (!file.isFile()) continue;
            VideoItem video = new VideoItem();
            video.setName(file.getName());
            video.setPath(file.getAbsolutePath());
            // Size is kept as the byte count in text, e.g. a 1048576-byte file gives "1048576".
            video.setSize(String.valueOf(file.length()));
            // A plain file has no taken date, so both dates come from its last-modified time.
            video.setDateTaken(file.lastModified());
            video.setDateModified(file.lastModified());
            // Every listed file sits directly in the hidden folder, so this is always "vidplayer".
            video.setFolderName(file.getParentFile().getName());
            // The media store's item uri, as the Video tab's rows carry: a delete request takes no other.
            Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Video.Media._ID}, MediaStore.Video.Media.DATA + "=?", new String[]{file.getAbsolutePath()}, null);
            if (cursor != null) {
                // A file with no matching row in the media store never gets setUri called.
                if (cursor.moveToFirst()) video.setUri(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)));
                cursor.close();
            }
            video.setHidden(true);
            // The duration is the metadata's millisecond value as text; a file the retriever
            // cannot open throws, and the item is still listed without a duration.
            try {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                retriever.setDataSource(file.getAbsolutePath());
                video.setDuration(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                retriever.release();
            } catch (Exception ignored) {
            }
            videos.add(video);
        }
        return videos;
    }

    /** Refills the list from the hidden folder, keeping the list object the adapter holds. */
    public void loadVideos() {
        videos.clear();
        videos.addAll(hiddenVideos(this));
        // The empty notice is recomputed on every reload, so it appears once the last file leaves
        // the folder.
        emptyText.setVisibility(videos.isEmpty() ? View.VISIBLE : View.GONE);
        // adapter is still null on the first call from onCreate, which runs before the adapter is
        // built.
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hidden_video);
        emptyText = findViewById(R.id.hiddenEmpty);
        unhideButton = findViewById(R.id.hiddenUnhide);
        deleteButton = findViewById(R.id.hiddenDelete);
        selectAllButton = findViewById(R.id.hiddenSelectAll);
        RecyclerView recyclerView = findViewById(R.id.hiddenRecyclerView);

        // Any message reloads the list: after a delete or an unhide the files have left the folder.
        refreshHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                loadVideos();
                return false;
            }
        });
        selectionChangedHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Any selected item shows all three buttons; an empty selection hides them and
                // resets the select-all toggle so the next tap selects all again.
                int visibility = MyApplication.selectedVideos.size() != 0 ? View.VISIBLE : View.GONE;
                unhideButton.setVisibility(visibility);
                deleteButton.setVisibility(visibility);
                selectAllButton.setVisibility(visibility);
                if (visibility == View.GONE) {
                    allSelected = false;
                    selectAllButton.setImageResource(R.drawable.ic_unselectall);
                }
                return false;
            }
        });

        // The selection is static and shared across screens, so anything left from another screen
        // is dropped before this list is shown.
        MyApplication.selectedVideos.clear();
        loadVideos();
        // The adapter gets the same list object that loadVideos refills, which is why a reload
        // only needs notifyDataSetChanged.
        adapter = new VideoAdapter(this, videos, refreshHandler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        findViewById(R.id.hiddenBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        selectAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // allSelected tracks the button, not the adapter; selectionChangedHandler sets it
                // back to false when the selection empties some other way.
                allSelected = !allSelected;
                selectAllButton.setImageResource(allSelected ? R.drawable.ic_selectall : R.drawable.ic_unselectall);
                Message message = new Message();
                // what 100 selects every row; an empty message clears the selection.
                if (allSelected) message.what = 100;
                VideoAdapter.selectionHandler.sendMessage(message);
            }
        });
        unhideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(HiddenVideoActivity.this).setTitle("Confirmation")
                        .setMessage("Do you want to Unhide the video?")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The task works on the shared selection; once it finishes, the
                                // adapter is told to clear the selection and then the folder is
                                // reread.
                                new MainActivity.UnhideTask(MyApplication.selectedVideos, HiddenVideoActivity.this) {
                                    @Override
                                    public void onPostExecute(Void aVoid) {
                                        super.onPostExecute(aVoid);
                                        VideoAdapter.selectionHandler.sendMessage(new Message());
                                        refreshHandler.sendMessage(new Message());
                                    }
                                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }
                        }).setNegativeButton("Cancel", null).create().show();
            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(HiddenVideoActivity.this).setTitle("Confirmation")
                        .setMessage("Do you want to Delete the video?")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Files and uris are gathered from the selection before the
                                // adapter is messaged to clear it.
                                ArrayList<File> files = new ArrayList<>();
                                ArrayList<Uri> uris = new ArrayList<>();
                                for (VideoItem item : MyApplication.selectedVideos) {
                                    files.add(new File(item.getPath()));
                                    uris.add(item.getUri());
                                }
                                VideoAdapter.selectionHandler.sendMessage(new Message());
                                // The R-and-later task is stored in the static
                                // MainActivity.pendingDelete so that onActivityResult can reach it
                                // after the user answers the delete request.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                    MainActivity.pendingDelete = new MediaDeleteTask(HiddenVideoActivity.this, videos, files, uris, refreshHandler, "Hidden");
                                    MainActivity.pendingDelete.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                } else {
                                    new FileDeleteTask(HiddenVideoActivity.this, videos, files, refreshHandler, "Hidden").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                }
                            }
                        }).setNegativeButton("Cancel", null).create().show();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scoped delete's confirmation comes back here when it was asked from this screen.
        if (requestCode == 10011 && MainActivity.pendingDelete != null) {
            // OK lets the task drop the deleted items from the list; any other result only closes
            // its progress dialog.
            if (resultCode == RESULT_OK) MainActivity.pendingDelete.removeDeletedItems();
            else MainActivity.pendingDelete.dismissProgressDialog();
        }
    }
}
