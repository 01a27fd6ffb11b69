/*
 * Fills a shared static video list from the media store, sorts it by the saved sort choice and
 * shows it in a RecyclerView through VideoTabAdapter. onCreateView installs the static handler
 * before loading and showing, so the adapter is always built with the current handler. Other code
 * reaches this tab through that static handler and the static videoList.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import videoplayer.saxplayer.saxvideoplayer.Activity.MainActivity;
import videoplayer.saxplayer.saxvideoplayer.MyApplication;
import videoplayer.saxplayer.saxvideoplayer.R;

/**
 * The Video tab: every video of the media store, in the stored sort order. handler filters the
 * list on a what 1000 message (the query in obj) and shows videoList again on any other.
 */
public class VideoTabFragment extends Fragment {
    public static ArrayList<VideoItem> videoList = new ArrayList<>();
    public static Handler handler;
    public RecyclerView recyclerView;
    public VideoTabAdapter adapter;

    /**
     * Reads the videos and groups them into the Folder tab's folders.
     */
    public static void loadVideos(Context context) {
        videoList.clear();
        // Clearing and refilling keeps the one static list object instead of replacing it, so any
        // reference already held to videoList stays valid.
        videoList.addAll(MediaSyncTask.queryVideos(context, null, null));
        SortVideosTask.sort(videoList, PrefUtils.getString(context, PrefKeys.SORT_TYPE));
        FolderTabFragment.groupFolders();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video, container, false);
        recyclerView = view.findViewById(R.id.videoRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Each new view replaces the static handler, so messages sent through
        // VideoTabFragment.handler afterwards reach the adapter of the newest view.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 1000) {
                    adapter.filter((String) msg.obj);
                } else {
                    showVideos();
                }
                return false;
            }
        });
        loadVideos(getActivity());
        showVideos();
        return view;
    }

    /**
     * A new adapter over a copy of videoList (the adapter adds its ad rows to the list it gets),
     * with nothing selected.
     */
    public void showVideos() {
        for (VideoItem video : videoList) {
            video.setSelected(false);
        }
        // MainActivity is messaged only when there was a selection to drop, not on every rebuild.
        if (MyApplication.selectedVideos.size() != 0) {
            MyApplication.selectedVideos.clear();
            MainActivity.listHandler.sendMessage(new Message());
        }
        adapter = new VideoTabAdapter(getActivity(), new ArrayList<>(videoList), handler);
        recyclerView.setAdapter(adapter);
    }
}
